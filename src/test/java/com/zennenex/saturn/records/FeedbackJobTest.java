package com.zennenex.saturn.records;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.FeedbackActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.ViewMyFeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My feedback and giving feedback, and the feedback-reply notification. */
public class FeedbackJobTest extends RecordsJobTestCase {

    private ViewMyFeedbackActivity mine;
    private RecyclerView list;

    private void openMyFeedback() {
        mine = start(tapMoreTabRow(openMain(), R.id.linearLayout_menu_feedback));
        list = mine.findViewById(R.id.recyclerView_feedback);
        waitUntil("feedback listed", () -> list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void feedbackGivenIsStoredAndAddedOnTop() throws Exception {
        openMyFeedback();
        assertEquals(Arrays.asList("App | 3 days ago | Map takes long to load | Response | Yesterday | Thanks, we have made the map faster."),
                shown(list));

        ((View) fieldValue(mine, "extendedFloatingActionButton")).performClick();
        ShadowActivity.IntentForResult request = shadowOf(mine).getNextStartedActivityForResult();
        FeedbackActivity give = start(request.intent);
        give.findViewById(R.id.linearLayout_happy).performClick();
        pickFromDropDown(give.findViewById(R.id.dropDown_feedback_type), 2);
        type(give, R.id.edt_feedback_remark, "Payments arrive on time");
        View submit = give.findViewById(R.id.btn_submit_feedback);
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitUntil("feedback sent", give::isFinishing);

        Map<String, String> stored = server.feedbacks.get(server.feedbacks.size() - 1);
        assertEquals("AUD001 Payment Happy Payments arrive on time",
                stored.get("USER_CODE") + " " + stored.get("TYPE") + " " + stored.get("USER_EXPERIENCE") + " " + stored.get("REMARK"));
        shadowOf(mine).receiveResult(request.intent, shadowOf(give).getResultCode(), shadowOf(give).getResultIntent());
        assertTrue(shown(list).get(0), shown(list).get(0).matches("Payment \\| \\d min\\. ago \\| Payments arrive on time"));
        assertEquals(2, shown(list).size());
    }

    @Test
    public void submitWaitsForAnEmojiATypeAndARemarkOfFiveCharacters() {
        FeedbackActivity give = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View submit = give.findViewById(R.id.btn_submit_feedback);
        TextView remark = give.findViewById(R.id.edt_feedback_remark);
        TextInputLayout remarkLayout = give.findViewById(R.id.inputLayout_feedback_remark);
        remark.setText("Slow map");
        pickFromDropDown(give.findViewById(R.id.dropDown_feedback_type), 0);
        assertFalse(submit.isEnabled());
        give.findViewById(R.id.linearLayout_sad).performClick();
        assertTrue(submit.isEnabled());
        remark.setText("Slow");
        assertFalse(submit.isEnabled());
        assertEquals("Remark must have at-least 5 characters", remarkLayout.getError().toString());
        remark.setText("      ");
        assertEquals("This field can't just have blank spaces", remarkLayout.getError().toString());
        assertFalse(submit.isEnabled());
    }

    @Test
    public void mainNotifiesEachFeedbackReplyOnce() {
        signedIn("AUD001");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("reply notified", () -> notifications.getNotification(100) != null);
        Notification reply = notifications.getNotification(100);
        assertEquals("Feedback update", reply.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Our team has replied you for: 'Map takes long to load' given on " + day(3) + ".",
                reply.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ViewMyFeedbackActivity.class.getName(),
                shadowOf(reply.contentIntent).getSavedIntent().getComponent().getClassName());

        manager.cancel(100);
        main.pause().resume();
        letASecondPass();
        assertNull(notifications.getNotification(100));

        server.feedbacks.get(0).put("RESPONSE_CREATED_ON", server.feedbacks.get(0).get("CREATED_ON").replace("12:00:00 AM", "11:00:00 AM"));
        main.pause().resume();
        waitUntil("new reply notified", () -> notifications.getNotification(100) != null);
        assertEquals("Our team has replied you for the feedback: 'Map takes long to load' given on " + day(3) + ".",
                notifications.getNotification(100).extras.getString(Notification.EXTRA_TEXT));
    }
}

/*
 * Drives the answer screen of a started audit under Robolectric. tap clicks a checklist row and
 * returns the intent it started for result, and start opens that intent as the question screen.
 * Each test then picks an option, presets and photos, submits, and waits until the screen
 * finishes. Results are checked in three places: the Room row for the question and attempt, the
 * fake server's answers keyed "attempt/question", and its images keyed "audit/" plus the name each
 * IMG field sent.
 */
package com.zennenex.saturn.audit;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.model.CheckListQuestionAnswer;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.AuditQuestionActivity;
import com.zennenex.saturn.ui.activity.CheckListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnswerJobTest extends AuditJobTestCase {

    /**
     * Option buttons in reading order. Only the visible ones are joined, so this order fixes each
     * expected string: the fourth button, read after No, gives "Yes/No/Not Applicable".
     */
    private static final int[] OPTIONS = {R.id.btn_audit_test_option_1, R.id.btn_audit_test_option_2, R.id.btn_audit_test_option_3,
            R.id.btn_audit_test_option_yes, R.id.btn_audit_test_option_no, R.id.btn_audit_test_option_4};

    /** An answer with a preset response and two photos is saved in Room, uploaded, and the checklist row shows it. */
    @Test
    public void answersAQuestionWithPresetResponseAndPhotos() throws Exception {
        CheckListActivity checklist = openChecklist();
        RecyclerView list = checklist.findViewById(R.id.recyclerview);
        // Position 3 comes after the "Store front" header and two questions, so this opens Q3, the
        // question looked up in Room and on the server below.
        ShadowActivity.IntentForResult opened = tap(checklist, 3);
        AuditQuestionActivity question = start(opened.intent);

        assertEquals("Are the window displays as per the planogram?", text(question, R.id.txtView_question_text));
        WebView info = question.findViewById(R.id.webView_question_info);
        assertEquals("<p>Compare with the planogram sheet.</p>", shadowOf(info).getLastLoadDataWithBaseURL().data);
        assertNotNull(shadowOf(info).getJavascriptInterface("MyApp"));
        // The shadow WebView does not run its client callbacks itself, so the test calls
        // onPageFinished by hand and then expects the info view to be visible.
        shadowOf(info).getWebViewClient().onPageFinished(info, "");
        assertEquals(View.VISIBLE, info.getVisibility());

        question.findViewById(R.id.btn_audit_test_option_2).performClick();
        // Picking index 0 fills the response field with that preset. Picking "Others" instead
        // leaves the field empty, as the next test shows.
        assertEquals(Arrays.asList("Some products missing", "Others"), pickPreset(0));
        assertEquals("Some products missing", text(question, R.id.edt_audit_question_response_text));
        // The preset already fills the response, so the missing photo alone keeps submit disabled.
        assertFalse("a photo is mandatory for this option", question.findViewById(R.id.btn_submit).isEnabled());
        addPhoto(question);
        addPhoto(question);
        assertTrue(question.findViewById(R.id.btn_submit).isEnabled());
        type(question, R.id.edt_audit_question_comment_text, "Spring display");
        question.findViewById(R.id.btn_submit).performClick();

        waitFor("the upload", question::isFinishing);
        assertEquals("Success: Image saved", ShadowToast.getTextOfLatestToast());
        CheckListQuestionAnswer stored = DB.getInstance(app).checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId("Q3", "ATT-201");
        assertEquals("Partially Compliance", stored.getAns_type());
        // The row's uploading status reads 2 after this successful upload, while the refused
        // upload in the next test but one leaves 3.
        assertEquals(2, stored.getUploadingStatus());
        assertNotNull(stored.getImg2());
        Map<String, String> sent = server.answers.get("ATT-201/Q3");
        assertEquals("Partially Compliance", sent.get("ANS_TYPE"));
        assertEquals("5", sent.get("ANSWER_WEIGHT"));
        assertEquals("Some products missing", sent.get("RESPONSE"));
        assertEquals("Spring display", sent.get("ADDITIONAL_RESPONSE"));
        assertNotNull(server.images.get("audit/" + sent.get("IMG1")));
        assertNotNull(server.images.get("audit/" + sent.get("IMG2")));

        // Results are not passed on between activities started one by one, so the question's
        // result code and intent are handed to the checklist before its row is checked.
        ShadowActivity result = shadowOf(question);
        shadowOf(checklist).receiveResult(opened.intent, result.getResultCode(), result.getResultIntent());
        View row = boundRow(list, 3);
        assertEquals(View.VISIBLE, row.findViewById(R.id.linearLayout_hidden).getVisibility());
        assertTrue(row.findViewById(R.id.imgImage_added_status).isSelected());
    }

    /** Each answer type shows its own options. */
    @Test
    public void showsTheOptionsOfEachAnswerType() {
        CheckListActivity checklist = openChecklist();
        List<String> shown = new ArrayList<>();
        // Positions 0 and 4 are the "Store front" and "Billing" section headers, so these seven
        // positions are the questions Q1 to Q7 in list order.
        for (int position : new int[]{1, 2, 3, 5, 6, 7, 8}) {
            AuditQuestionActivity question = start(tap(checklist, position).intent);
            StringBuilder options = new StringBuilder();
            for (int option : OPTIONS) {
                if (question.findViewById(option).getVisibility() == View.VISIBLE) {
                    options.append(options.length() == 0 ? "" : "/").append(text(question, option));
                }
            }
            shown.add(options.toString());
        }
        // Each expected string matches a position above. For example, position 1 (Q1) shows only
        // Yes/No, and position 3 (Q3) shows all four compliance options.
        assertEquals(Arrays.asList("Yes/No", "Yes/No/Not Applicable",
                "Compliance/Partially Compliance/Non Compliance/Not Applicable", "Compliance/Partially Compliance/Non Compliance",
                "Compliance/Non Compliance/Not Applicable", "Compliance/Non Compliance", "Compliance/Partially Compliance/Not Applicable"), shown);
    }

    /** The chosen option decides whether a response (5+ characters) and a photo are needed; a failed upload is recorded. */
    @Test
    public void requiresWhatTheChosenOptionAsksAndRecordsAFailedUpload() throws Exception {
        CheckListActivity checklist = openChecklist();
        AuditQuestionActivity question = start(tap(checklist, 1).intent);
        View save = question.findViewById(R.id.btn_submit);
        assertFalse(save.isEnabled());

        question.findViewById(R.id.btn_audit_test_option_no).performClick();
        // Index 2 is "Others", which leaves the response empty so that it has to be typed.
        assertEquals(Arrays.asList("Light not working", "Board is dirty", "Others"), pickPreset(2));
        assertEquals("", text(question, R.id.edt_audit_question_response_text));
        EditText response = question.findViewById(R.id.edt_audit_question_response_text);
        // A typed response needs at least five characters. "Dim" has three and keeps save
        // disabled; "Left bulb fused" passes that check and leaves only the photo missing.
        response.setText("Dim");
        assertFalse(save.isEnabled());
        response.setText("Left bulb fused");
        assertFalse("a photo is mandatory for No", save.isEnabled());
        addPhoto(question);
        assertTrue(save.isEnabled());

        question.findViewById(R.id.btn_audit_test_option_yes).performClick();
        assertFalse("Yes has no presets", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(save.isEnabled());

        // Moving the server's attempt status off STARTED makes it refuse the answer. Room then
        // keeps Yes with status 3, and the screen still finishes with RESULT_OK.
        server.attempts.get("ATT-201").put("STATUS", "ACCEPTED");
        save.performClick();
        waitFor("the upload", question::isFinishing);
        assertEquals("Failure: This audit is not in progress", ShadowToast.getTextOfLatestToast());
        CheckListQuestionAnswer stored = DB.getInstance(app).checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId("Q1", "ATT-201");
        assertEquals("Yes", stored.getAns_type());
        assertEquals(3, stored.getUploadingStatus());
        assertEquals(Activity.RESULT_OK, shadowOf(question).getResultCode());
    }

    /** Ten photos at most; an edited answer keeps its Room row and comment, and every photo is uploaded. */
    @Test
    public void takesTenPhotosAtMostAndUploadsThemAll() throws Exception {
        String[] photos = new String[10];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = photo("Q5_" + (i + 1)).getPath();
        }
        // Ten photos fill the slots setImg1 to setImg10 through storeAnswer's reflection, so the
        // screen opens with its image list full.
        storeAnswer("ATT-201", "Q5", "Compliance", photos);
        CheckListActivity checklist = openChecklist();
        AuditQuestionActivity question = start(tap(checklist, 6).intent);

        shadowOf(app).clearNextStartedActivities();
        RecyclerView images = question.findViewById(R.id.recyclerView_add_images);
        // As in addPhoto, the placeholder of a freshly created holder of view type 0 is clicked.
        // With ten photos this shows a toast and opens no camera.
        images.getAdapter().createViewHolder(images, 0).itemView.findViewById(R.id.imgView_add_image_placeHolder).performClick();
        assertEquals("Reached maximum images", ShadowToast.getTextOfLatestToast());
        assertNull("no camera opened", shadowOf(question).getNextStartedActivityForResult());

        question.findViewById(R.id.btn_submit).performClick();
        waitFor("the upload", question::isFinishing);
        // A single Room row for the attempt shows that saving updated the stored answer rather
        // than inserting a second one.
        assertEquals(1, DB.getInstance(app).checkListQuestionAnswerDao().getCheckListAnswerByAttemptId("ATT-201").length);
        Map<String, String> sent = server.answers.get("ATT-201/Q5");
        assertEquals("the comment kept", "Checked with the manager", sent.get("ADDITIONAL_RESPONSE"));
        for (int i = 1; i <= 10; i++) {
            assertNotNull("photo " + i, server.images.get("audit/" + sent.get("IMG" + i)));
        }
    }

    /**
     * Binds and clicks the row, then returns the intent the checklist started for result. Callers
     * keep it both to open the question screen and to hand the result back.
     */
    private ShadowActivity.IntentForResult tap(CheckListActivity checklist, int position) {
        boundRow(checklist.findViewById(R.id.recyclerview), position).performClick();
        return shadowOf(checklist).getNextStartedActivityForResult();
    }

    /**
     * Clicks the placeholder of a new, unbound view holder of type 0, then calls takePhoto on the
     * same screen.
     */
    private void addPhoto(AuditQuestionActivity question) throws Exception {
        RecyclerView images = question.findViewById(R.id.recyclerView_add_images);
        images.getAdapter().createViewHolder(images, 0).itemView.findViewById(R.id.imgView_add_image_placeHolder).performClick();
        takePhoto(question);
    }

    /** Picks a preset response from the dialog the option opened; returns the choices it offered. */
    private static List<String> pickPreset(int choice) {
        // The latest dialog must be the AlertDialog that the option click opened; any other kind
        // fails the cast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = ((AlertDialog) dialog).getListView();
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            offered.add(choices.getAdapter().getItem(i).toString());
        }
        // The click passes no view and uses the index as both position and id. settle then runs
        // the queued main-thread work, so the response field is filled before returning.
        choices.performItemClick(null, choice, choice);
        settle();
        return offered;
    }
}

/*
 * Feeds Firebase Messaging callbacks straight to the app's messaging service, built by
 * Robolectric, and reads the results from preferences and the notification manager. A new token
 * must be saved, and each data message carrying "title" and "body" must post its own notification
 * that opens MainActivity.
 */
package com.zennenex.saturn.background;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.service.SaturnFMServices;
import com.zennenex.saturn.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, handed to the service as Firebase Messaging would. */
public class PushJobTest extends JobTestCase {

    @Test
    public void tokenIsStoredAndDataMessageOpensMain() {
        SaturnFMServices service = Robolectric.setupService(SaturnFMServices.class);
        service.onNewToken("token-2");
        // The token must reach preferences at once, with no network step.
        assertEquals("token-2", new SPrefManager(app).getFirebaseToken());

        service.onMessageReceived(new RemoteMessage.Builder("saturn@fcm.googleapis.com")
                .addData("title", "Audit approved").addData("body", "AUD-107 passed QC").build());
        // Index 0 is the only notification active at this point.
        Notification shown = app.getSystemService(NotificationManager.class).getActiveNotifications()[0].getNotification();
        assertEquals("Audit approved", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("AUD-107 passed QC", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        service.onMessageReceived(new RemoteMessage.Builder("saturn@fcm.googleapis.com")
                .addData("title", "New audit").addData("body", "AUD-108 near you").build());
        // A second message must add a notification rather than replace the first, so each one
        // needs its own id.
        assertEquals("the first stays", 2, app.getSystemService(NotificationManager.class).getActiveNotifications().length);
    }
}

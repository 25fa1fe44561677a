/*
 * Handles Firebase Cloud Messaging events. Each new registration token is stored in shared
 * preferences, and each incoming message's data payload becomes a notification. Its title and body
 * come from the "title" and "body" keys, and tapping it opens MainActivity.
 */
package com.zennenex.saturn.service;

import android.content.Intent;
import android.util.Log;

import com.zennenex.saturn.helper.NotificationHelper;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class SaturnFMServices extends FirebaseMessagingService {

    public static final String TAG = SaturnFMServices.class.getSimpleName();

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        SPrefManager sPrefManager = new SPrefManager(SaturnFMServices.this);
        // Stored through SPrefManager so other code can read the current token later.
        sPrefManager.setFirebaseToken(token);
        Log.i(TAG, "onNewToken: " + token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.i(TAG, "onMessageReceived: " + remoteMessage.toString());

        try {

            Map<String, String> payload = remoteMessage.getData();
            NotificationHelper notificationHelper = new NotificationHelper(this);
            // The id comes from generateUniqueId rather than a fixed constant. A missing "title"
            // or "body" key passes null.
            notificationHelper.showNotification(payload.get("title"), payload.get("body"),
                    true, new Intent(this, MainActivity.class),
                    notificationHelper.generateUniqueId());

        } catch (Exception e) {
            // Any failure while building the notification is only logged, and that message shows
            // nothing.
            Log.i(TAG, "ERROR: " + e.getLocalizedMessage());
        }
    }
}

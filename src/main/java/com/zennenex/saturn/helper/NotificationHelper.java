package com.zennenex.saturn.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zennenex.saturn.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Contains utility functions for posting a notification
 * in manageable and relevant way.
 */

public class NotificationHelper extends ContextWrapper {

    /**
     * Fixed ids are 1, 2, 3 and 100. Generated ids start at 101, so they never collide with the
     * fixed ones. The counter belongs to each instance, and every new helper starts again at 101.
     */
    public static final int NOTIFICATION_ID_AUDIT_STATUS_UPDATE = 2;
    public static final int NOTIFICATION_ID_FOR_DAILY_PENDING_AUDIT = 3;
    public static final int NOTIFICATION_ID_ON_GOING_AUDIT_STATUS_UPDATE = 1;


    private NotificationManager notificationManager;
    private NotificationChannel notificationChannel;

    public static final int NOTIFICATION_ID_FEEDBACK_UPDATE = 100;

    private static AtomicInteger uniqueNotificationIdGenerator = new AtomicInteger(101);

    private static AtomicInteger pendingIntentRequestCodeGenerator = new AtomicInteger(0);

    private String NOTIFICATION_CHANNEL_ID = "CHANNEL_SOLITARY";

    private Context context;

    public NotificationHelper(Context context) {
        super(context);
        this.context = context;
        notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created here so it exists before anything is posted to it. Creating it
        // again with the same values has no effect.
        makeNotificationChannel();
    }

    /*
     * Generates a new integer every time this function is called.
     *
     * Can be used to generate a unique notification id for each
     * new notification.
     */
    public int generateUniqueId(){
        return uniqueNotificationIdGenerator.getAndIncrement();
    }

    //Returns a notification manager instance.
    public NotificationManager getNotificationManager(){
        return notificationManager;
    }

    //Make notification channel according to the api level.
    public void makeNotificationChannel(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "IRIS Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setShowBadge(true);
            // The channel is silent. From Android O on, channel settings govern sound, so the
            // sound flag in buildNotification only takes effect on older versions.
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    //Builds a notification according to the parameters passed.
    public Notification buildNotification(String title, String message,
                                           boolean sound, Intent intent){
        // Every notification gets its own request code, so intents that differ only in extras
        // keep separate PendingIntents and each notification opens with its own extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                pendingIntentRequestCodeGenerator.getAndIncrement(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,
                NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.drawable.saturn)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setColor(context.getResources().getColor(R.color.bt_accent))
                .setSmallIcon(R.drawable.saturn, 80)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        if(sound){
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        return notificationBuilder.build();
    }

    // Show notification according to the notification id, title, message, intent etc.
    public void showNotification(String title, String message,
                                 boolean sound, Intent intent,
                                 int notificationId){
        Notification notification = buildNotification(title,message,sound,intent);
        notificationManager.notify(notificationId, notification);
    }

    // Update notification according to the notification id, title, message, intent etc.
    public void updateNotification(String title, String message,
                                 boolean sound, Intent intent,
                                 int notificationId){
        Notification notification = buildNotification(title,message,sound,intent);
        notificationManager.notify(notificationId, notification);
    }

}

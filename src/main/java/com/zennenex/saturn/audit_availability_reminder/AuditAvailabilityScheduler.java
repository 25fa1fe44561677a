/*
 * Registers, replaces and cancels the repeating daily alarms that wake the reminder receiver. Each
 * alarm is keyed by a time-of-day string, which selects the pending intent's request code and is
 * parsed into today's trigger time. Callers pass one of the two public time constants.
 */
package com.zennenex.saturn.audit_availability_reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.Util;

import java.util.Calendar;

public class AuditAvailabilityScheduler {

    private static final String TAG = AuditAvailabilityScheduler.class.getSimpleName();
    public static final String ACTION_AUDIT_AVAILABILITY = "com.zennenex.saturn.audit_availability_reminder.ACTION_AUDIT_AVAILABILITY";

    /**
     * These strings must fit the "hh:mm a" pattern that scheduleDaily parses, and their distinct
     * hash codes keep the two alarms' request codes apart.
     */
    public static final String SCHEDULE_FOR_8_AM = "8:00 AM";
    public static final String SCHEDULE_FOR_2_PM = "2:00 PM";

    /**
     * Cancel and schedule must build the same intent and request code so the system matches them
     * as one alarm. Each time of day has its own request code, so the two daily alarms stay apart.
     */
    private static PendingIntent createPendingIntent(final Context context, String timeStr) {
        final Intent intent = new Intent(context, AuditAvailabilityAlarmBroadcastReceiver.class);
        intent.setAction(ACTION_AUDIT_AVAILABILITY);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        // The request code is a fixed offset plus the string's hash, so equal strings always give
        // equal codes.
        return PendingIntent.getBroadcast(
                context,
                3573 + timeStr.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    /**
     * Cancelling first drops the registration whose trigger time was computed under the old clock.
     */
    public static void cancelAndRescheduleDaily(Context context, String timeStr) {
        cancelAlarm(context, timeStr);
        scheduleDaily(context, timeStr);
    }

    public static void scheduleDaily(Context context, String timeStr) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = createPendingIntent(context, timeStr);
        Calendar calendar = Util.getTodayTimeCalendar(timeStr, "hh:mm a");
        // A time already past today moves to tomorrow; e.g. at 10:15 AM the 8:00 AM alarm first
        // fires tomorrow at 8:00, while the 2:00 PM alarm still fires today.
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        Log.i(TAG, "scheduleDaily: " + FancyTime.formatDate(calendar, "MM/dd/yyyy hh:mm:ss a"));
        if (alarmManager != null) {
            // repeat every 24 hours
            alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent
            );
        } else {
            Log.i(TAG, "scheduleDaily: AlarmManager is null");
        }
    }

    /**
     * Rebuilds the same pending intent as scheduleDaily, so only the alarm for this time string is
     * cancelled.
     */
    public static void cancelAlarm(Context context, String timeStr) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(createPendingIntent(context, timeStr));
        }
    }
}

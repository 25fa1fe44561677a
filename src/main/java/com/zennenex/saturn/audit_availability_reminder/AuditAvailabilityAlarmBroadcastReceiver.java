/*
 * Receives alarm and system broadcasts for the audit reminder. The reminder action starts the
 * background check job. Boot completion or a clock change cancels and re-registers both daily
 * alarms.
 */
package com.zennenex.saturn.audit_availability_reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AuditAvailabilityAlarmBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = AuditAvailabilityAlarmBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            Log.i(TAG, "onReceive: " + intent.getAction());
            // Any other action, or a null context, is ignored; the action string must match the
            // one the scheduler sets on its pending intent.
            if (AuditAvailabilityScheduler.ACTION_AUDIT_AVAILABILITY.equals(intent.getAction())) {
                CheckAuditAvailabilityJob.startJob(context);
            } else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) || Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
                // reschedule, make sure to cancel first because of date/time change
                AuditAvailabilityScheduler.cancelAndRescheduleDaily(context, AuditAvailabilityScheduler.SCHEDULE_FOR_8_AM);
                AuditAvailabilityScheduler.cancelAndRescheduleDaily(context, AuditAvailabilityScheduler.SCHEDULE_FOR_2_PM);
            }
        }
    }
}

/*
 * Follows the nearby-audit reminder through each stage. Opening MainActivity, a boot or a clock
 * change must leave two repeating daily alarms, at 08:00 and 14:00. Firing an alarm schedules
 * CheckAuditAvailabilityJob; starting that job starts CheckAuditAvailabilityService, which is
 * given a location and stops itself once the check is done. A notification whose title starts with
 * "There're" must appear only when the fake server has audits near that location. runJob starts
 * the job and its service by hand with location allowed, dailyAlarms turns the alarm manager's
 * alarms into sorted "HH:mm" strings, and nearbyNotifications picks out the reminder
 * notifications.
 */
package com.zennenex.saturn.background;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.audit_availability_reminder.CheckAuditAvailabilityJob;
import com.zennenex.saturn.audit_availability_reminder.CheckAuditAvailabilityService;
import com.zennenex.saturn.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The twice-daily check for audits near the auditor. */
public class ReminderJobTest extends JobTestCase {

    @Test
    public void alarmRunsJobThatPostsNearbyAuditCount() throws Exception {
        signedIn("AUD001");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("[08:00, 14:00]", dailyAlarms().toString());

        // send() on the first alarm's PendingIntent plays the alarm going off; the job is
        // scheduled in the background, hence the wait.
        shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().get(0).operation.send();
        waitUntil("job scheduled", () -> !app.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
        JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertEquals(CheckAuditAvailabilityJob.class.getName(), job.getService().getClassName());
        // Robolectric does not run pending jobs, so runJob starts the job and then the service it
        // asks for.
        CheckAuditAvailabilityService service = runJob();
        // These coordinates are expected to have two audits of the fake server nearby, hence the
        // count of 2 in the title.
        deliverLocation(service, "locManager", 19.076, 72.8777);
        waitUntil("check done", () -> shadowOf(service).isStoppedBySelf());
        Notification posted = nearbyNotifications().get(0);
        assertEquals("There're 2 audit available nearby", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noNotificationWhenNoAuditIsNearby() throws Exception {
        signedIn("AUD001");
        CheckAuditAvailabilityService service = runJob();
        // Far from every audit on the fake server, so the service must finish without posting a
        // reminder.
        deliverLocation(service, "locManager", 28.61, 77.21);
        waitUntil("check done", () -> shadowOf(service).isStoppedBySelf());
        assertTrue(nearbyNotifications().isEmpty());
    }

    @Test
    public void bootAndClockChangeRescheduleBothAlarms() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot receiver sets the alarms asynchronously; the test waits until both are there.
        waitUntil("alarms after boot", () -> dailyAlarms().size() == 2);
        assertEquals("[08:00, 14:00]", dailyAlarms().toString());
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        idle();
        // Still exactly two entries after a clock change, so rescheduling replaces the alarms
        // instead of adding more.
        assertEquals("[08:00, 14:00]", dailyAlarms().toString());
    }

    /** The hours of the daily alarms set, earliest first. */
    private List<String> dailyAlarms() {
        List<String> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Every alarm must repeat once a day, not just fire once.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // Hours are read in the JVM's default time zone.
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            times.add(String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        }
        // Sorting makes the result independent of the order the alarms were set in.
        Collections.sort(times);
        return times;
    }

    /** Runs the job and the service it starts, with location allowed and GPS on. */
    private CheckAuditAvailabilityService runJob() {
        allowLocation();
        // onStartJob is called directly with null params, and the job is judged only by the
        // service it starts next.
        Robolectric.setupService(CheckAuditAvailabilityJob.class).onStartJob(null);
        Intent start = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(CheckAuditAvailabilityService.class, start).create().startCommand(0, 1).get();
    }

    private List<Notification> nearbyNotifications() {
        List<Notification> found = new ArrayList<>();
        for (StatusBarNotification n : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            // Only notifications titled "There're..." count, so any other notification is ignored.
            if (n.getNotification().extras.getString(Notification.EXTRA_TITLE).startsWith("There're")) {
                found.add(n.getNotification());
            }
        }
        return found;
    }
}

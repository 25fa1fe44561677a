package com.zennenex.saturn.audit;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.service.AuditVerificationWaitTimeService;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.WaitingTimerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WaitingTimerJobTest extends AuditJobTestCase {

    private WaitingTimerActivity timer;
    private AuditVerificationWaitTimeService service;

    /** What ending ATT-204 left: the attempt waiting for QC and the time it took. */
    @Before
    public void auditJustEnded() {
        SPrefManager prefs = new SPrefManager(app);
        prefs.setActiveAttempId("ATT-204");
        prefs.setAttempCompletedIn("24:10 mins");
    }

    /** The service counts down and polls QC; the screen follows its broadcasts and lets go once QC approves. */
    @Test
    public void waitsForQcAndShowsTheApproval() {
        startWaiting();
        assertEquals("24:10 mins", text(R.id.txtView_audit_completed_in));
        Notification ongoing = shadowOf(service).getLastForegroundNotification();
        assertEquals("Your audit is under verification", ongoing.extras.getString(Notification.EXTRA_TITLE));
        waitFor("the first QC status", () -> text(R.id.txtView_audit_verification_status).equals("Audit still under process"));
        timer.onBackPressed();
        assertFalse("back is blocked while waiting", timer.isFinishing());

        String shown = text(R.id.txtView_remaining_sec); // mm:ss; the wait above has moved the clock on
        int left = Integer.parseInt(shown.substring(0, 2)) * 60 + Integer.parseInt(shown.substring(3)) - 10;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(String.format(Locale.US, "%02d:%02d", left / 60, left % 60), text(R.id.txtView_remaining_sec));
        assertEquals("the time left is kept", left * 1000L, new SPrefManager(app).getVerifyingWaitingTimeLeft());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor("QC's approval", () -> text(R.id.txtView_audit_verification_status).equals("Audit approved"));
        assertEquals("QC APPROVED", server.attempts.get("ATT-204").get("STATUS"));
        waitFor("the service to stop", () -> shadowOf(service).isStoppedBySelf());
        assertTrue(timer.findViewById(R.id.btn_go_to_dashboard).isEnabled());
        timer.onBackPressed();
        assertTrue(timer.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStartedClassName());
    }

    /** A rejection ends the wait too, and its notification opens the screen with the result. */
    @Test
    public void postsTheRejectionAndItsNotificationShowsIt() {
        server.attempts.get("ATT-204").put("STATUS", "QC REJECT");
        startWaiting();
        waitFor("QC's rejection", () -> text(R.id.txtView_audit_verification_status).equals("Audit rejected"));
        waitFor("the service to stop", () -> shadowOf(service).isStoppedBySelf());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification result = shadowOf(notifications).getNotification(2);
        assertEquals("QC Verification Status: QC REJECT", result.extras.getString(Notification.EXTRA_TEXT));

        Intent tapped = shadowOf(result.contentIntent).getSavedIntent();
        timer = start(tapped);
        assertEquals("Audit rejected", text(R.id.txtView_audit_verification_status));
        assertTrue(timer.findViewById(R.id.btn_go_to_dashboard).isEnabled());
    }

    /** When the five minutes pass without a decision, the screen says so and lets the auditor leave. */
    @Test
    public void endsTheWaitWhenTimeIsOverWithoutDecision() {
        server.qcPollsToDecide = 0;
        startWaiting();
        // A reply handled while the clock runs makes the later ticks late, so each poll's reply (on OkHttp's
        // threads, hence the copy of the synchronized list of sent broadcasts) is awaited before the clock runs
        // the 30 s to the next poll; the tenth run ends the wait.
        for (int poll = 1; poll <= 10; poll++) {
            int replies = poll;
            waitUntil("the reply to poll " + poll, () -> List.copyOf(shadowOf(app).getBroadcastIntents()).stream()
                    .filter(sent -> sent.hasExtra(AuditVerificationWaitTimeService.EXTRA_IS_VERIFIED_BY_QC)).count() == replies);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        }
        waitFor("the end of the wait", () -> text(R.id.txtView_audit_verification_status).equals("Audit still under verification"));
        assertEquals("COMPLETED", server.attempts.get("ATT-204").get("STATUS"));
        assertEquals(-1, new SPrefManager(app).getVerifyingWaitingTimeLeft());
        timer.onBackPressed();
        assertTrue(timer.isFinishing());
    }

    /** Opens the waiting screen and runs the service it starts, as the system would. */
    private void startWaiting() {
        timer = Robolectric.buildActivity(WaitingTimerActivity.class).setup().get();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AuditVerificationWaitTimeService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(AuditVerificationWaitTimeService.class, started).create().startCommand(0, 1).get();
    }

    private String text(int id) {
        return text(timer, id);
    }
}

/*
 * Drives the start of today's audit. openStartAudit picks the "Start audit" action for today's
 * audit. The test then feeds in a location and both photos, confirms, and checks the fake server's
 * attempt map and the schedule row in Room. The second test makes the server refuse by moving the
 * promise date, then restores the date.
 */
package com.zennenex.saturn.audit;

import android.content.Intent;
import android.location.Geocoder;
import android.widget.TextView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.CheckListActivity;
import com.zennenex.saturn.ui.activity.StartAuditActivity;

import org.junit.Test;
import org.mockito.MockedConstruction;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAuditJobTest extends AuditJobTestCase {

    private static final String SITE_ADDRESS = "221 Ranade Road, Dadar West, Mumbai";

    /** Dashboard → today's audit → Start audit → address, site photo, selfie, bus number → started, checklist opens. */
    @Test
    public void startsTodaysAuditAtTheSite() throws Exception {
        StartAuditActivity start = openStartAudit();
        TextView address = start.findViewById(R.id.txtView_start_audit_current_address);
        // Every Geocoder built inside the try is mocked to name the site's address, and the
        // mocking ends when the try closes. The location goes in through the activity's
        // myLocManager field.
        try (MockedConstruction<Geocoder> geocoder = geocoderNaming((lat, lng) -> SITE_ADDRESS)) {
            deliverLocation(start, "myLocManager", 19.0179, 72.8477);
            waitUntil("the site's address", () -> SITE_ADDRESS.equals(address.getText().toString()));
        }
        // Start stays disabled until both the site photo and the selfie are taken.
        assertFalse(start.findViewById(R.id.btn_start_audit).isEnabled());
        takeBothPhotos(start);
        assertTrue(start.findViewById(R.id.btn_start_audit).isEnabled());
        type(start, R.id.busNo_edittext, "MH01AB1234");
        start.findViewById(R.id.btn_start_audit).performClick();
        confirm(start);

        // waitUntil polls without advancing the main looper's clock, unlike waitFor.
        waitUntil("the checklist", start::isFinishing);
        Intent checklist = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckListActivity.class.getName(), checklist.getComponent().getClassName());
        Map<String, String> attempt = server.attempts.get("ATT-201");
        assertEquals("STARTED", attempt.get("STATUS"));
        assertEquals("MH01AB1234", attempt.get("BUS_NO"));
        assertEquals(SITE_ADDRESS, attempt.get("AUDIT_ADDRESS"));
        // The latitude reaches the server as the string "19.0179".
        assertEquals("19.0179", attempt.get("AUDIT_LAT"));
        assertNotNull(server.images.get("audit/" + attempt.get("SITE_IMG")));
        assertNotNull(server.images.get("audit/" + attempt.get("SELFIE_IMG")));
        assertEquals("STARTED", DB.getInstance(app).scheduleAuditDao().getScheduleAuditById("ATT-201").getSTATUS());
    }

    /** A refused start shows the server's message and changes nothing; an audit the server already started goes on. */
    @Test
    public void showsARefusedStartAndGoesOnWithOneAlreadyStarted() throws Exception {
        StartAuditActivity start = openStartAudit();
        takeBothPhotos(start);
        Map<String, String> attempt = server.attempts.get("ATT-201");
        // Today's promise date is kept so it can be put back after the refusal.
        String today = attempt.get("PROMISEDATE");
        attempt.put("PROMISEDATE", "1/1/2000 12:00:00 AM");
        start.findViewById(R.id.btn_start_audit).performClick();
        confirm(start);
        // The refusal counts as handled once start is enabled again and a snackbar is showing.
        waitFor("the refusal", () -> start.findViewById(R.id.btn_start_audit).isEnabled() && start.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("An audit can only be started on its promise date",
                text(start, com.google.android.material.R.id.snackbar_text));
        // No selfie reached the server and Room still says ASSIGNED, so the refused start changed
        // nothing.
        assertNull(attempt.get("SELFIE_IMG"));
        assertEquals("ASSIGNED", DB.getInstance(app).scheduleAuditDao().getScheduleAuditById("ATT-201").getSTATUS());

        attempt.put("PROMISEDATE", today);
        // With the server already STARTED, the start still goes through: it shows an "already
        // started" toast, uploads the selfie and moves Room to STARTED.
        attempt.put("STATUS", "STARTED");
        start.findViewById(R.id.btn_start_audit).performClick();
        confirm(start);
        waitUntil("the checklist", start::isFinishing);
        assertEquals("Audit is already started", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.images.get("audit/" + attempt.get("SELFIE_IMG")));
        assertEquals("STARTED", DB.getInstance(app).scheduleAuditDao().getScheduleAuditById("ATT-201").getSTATUS());
    }

    /** Dashboard → today's audit → "Start audit" action. */
    private StartAuditActivity openStartAudit() {
        // The inner start opens today's audit from the dashboard; the outer start opens the screen
        // that its "Start audit" action launches.
        return start(chooseAction(start(tapTodaysAudit()), "Start audit"));
    }

    private void takeBothPhotos(StartAuditActivity start) throws Exception {
        // Each photo is one tap on its image view followed by one takePhoto.
        start.findViewById(R.id.imgView_add_rest_image).performClick();
        takePhoto(start);
        start.findViewById(R.id.imgView_add_selfie_rest_image).performClick();
        takePhoto(start);
    }
}

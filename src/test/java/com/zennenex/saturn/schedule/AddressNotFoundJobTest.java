/*
 * Runs the address-not-found job end to end against the test server. The geocoder names the site,
 * and a location fix yields driving and walking route chips. The contact button leads to a call
 * placed through CallingActivity, then a photo and comment are confirmed. Finally it checks the
 * server's attempt record, the uploaded image and the return to MainActivity.
 */
package com.zennenex.saturn.schedule;

import android.content.Intent;

import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.AddressNotFoundActivity;
import com.zennenex.saturn.ui.activity.CallingActivity;
import com.zennenex.saturn.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The auditor cannot find the site, routes and calls, then reports it with a photo and a comment. */
public class AddressNotFoundJobTest extends ScheduleJobTestCase {

    @Test
    public void addressNotFoundIsReportedWithRoutesCallAndPhoto() throws Exception {
        AddressNotFoundActivity notFound = start(chooseAction(todaysAudit(), "Address not found"));
        // The geocoder names every point through place, so the text must read "Near
        // 19.0178,72.8478".
        waitUntil("the site's address", () -> place(19.0178, 72.8478).equals(text(notFound.findViewById(R.id.txtView_address_not_found_dest_address))));

        // Straight lines to the site at 30 km/h driving and 5 km/h walking, as the directions replacement answers.
        mapReady(notFound.findViewById(R.id.mapView));
        deliverLocation(notFound, "myLocManager", 19.076, 72.8777);
        // 7.2 km at 30 km/h is 0.24 h, or 14.4 minutes, shown as 14 mins.
        waitUntil("the driving route", () -> "7.2 km - 14 mins".equals(text(notFound.findViewById(R.id.chip_car_direction))));
        notFound.findViewById(R.id.chip_walk_direction).performClick();
        // A second fix is delivered after the walk chip is chosen. 7.2 km at 5 km/h is 1.44 h, or
        // 86.4 minutes, shown as 1 hour 26 mins.
        deliverLocation(notFound, "myLocManager", 19.076, 72.8777);
        waitUntil("the walking route", () -> "7.2 km - 1 hour 26 mins".equals(text(notFound.findViewById(R.id.chip_walk_direction))));

        notFound.findViewById(R.id.imgBtn_address_not_found_poc_contact).performClick();
        // The contact button only starts CallingActivity; starting that activity from the captured
        // intent is what makes the server record one call.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(CallingActivity.class.getName(), call.getComponent().getClassName());
        start(call);
        waitUntil("the call placed", () -> server.calls.size() == 1);
        assertEquals("9876543210", server.calls.get(0).get("FROM"));
        assertEquals("+919820044001", server.calls.get(0).get("TO"));

        notFound.findViewById(R.id.imageView_add_image_address_not_found).performClick();
        takePhoto(notFound);
        type(notFound, R.id.edt_address_not_found_comment, "No such shop at this address");
        // Confirm stays disabled until the auditor's own address is resolved, so the test waits
        // for it rather than clicking at once.
        waitUntil("the auditor's address", () -> notFound.findViewById(R.id.btn_confirm_address_not_found).isEnabled());
        notFound.findViewById(R.id.btn_confirm_address_not_found).performClick();
        confirm(notFound);

        waitUntil("the report", notFound::isFinishing);
        assertEquals("Address not found is reported", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStartedClassName());
        Map<String, String> attempt = server.attempts.get("ATT-201");
        assertEquals("ADDRESS NOT FOUND", attempt.get("STATUS"));
        assertEquals("No such shop at this address", attempt.get("REMARK"));
        // The reported address is the auditor's fix, not the site: place(19.076, 72.8777), with
        // the longitude kept as text.
        assertEquals(place(19.076, 72.8777), attempt.get("AUDIT_ADDRESS"));
        assertEquals("72.8777", attempt.get("AUDIT_LONG"));
        assertNotNull(server.images.get("audit/" + attempt.get("SITE_IMG")));
    }
}

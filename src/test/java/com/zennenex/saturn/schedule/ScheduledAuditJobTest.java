/*
 * Robolectric tests for the screen that shows one scheduled audit, each opening it on today's
 * seeded audit through todaysAudit. The first test reads the site fields. It then hands the map
 * view and a location fix to the activity and polls until the distance text and the auditor's
 * address appear, checking that the mocked map got a route line and a site marker, and finally
 * presses call. The second test opens each action's screen from a fresh copy of the activity, then
 * checks the shorter action list offered for attempt ATT-208.
 */
package com.zennenex.saturn.schedule;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.AddressNotFoundActivity;
import com.zennenex.saturn.ui.activity.CancelAuditActivity;
import com.zennenex.saturn.ui.activity.PostponedAuditActivity;
import com.zennenex.saturn.ui.activity.StartAuditActivity;
import com.zennenex.saturn.ui.activity.ViewMyScheduledActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

/** A scheduled audit's details, route, call and the actions it offers. */
public class ScheduledAuditJobTest extends ScheduleJobTestCase {

    @Test
    public void scheduledAuditShowsDetailsRouteAndCall() throws Exception {
        ViewMyScheduledActivity scheduled = todaysAudit();
        assertEquals("Dadar Electronics (R-1004)", text(scheduled.findViewById(R.id.txtView_view_my_schedule_site_name)));
        assertEquals("221 Ranade Road, Dadar West, Mumbai", text(scheduled.findViewById(R.id.txtView_view_my_schedule_site_address)));
        assertEquals("11:00 AM to 09:30 PM", text(scheduled.findViewById(R.id.txtView_view_my_schedule_open_close_time)));
        // The promise date shown follows the clock, so the expected text is today formatted with
        // the same "dd MMM yyyy" pattern rather than a fixed date.
        assertEquals(FancyTime.formatDate(Calendar.getInstance(), "dd MMM yyyy"), text(scheduled.findViewById(R.id.txtView_view_my_schedule_date)));
        assertEquals("Check the display shelves first", text(scheduled.findViewById(R.id.txtView_view_my_schedule_epoc_note)));

        mapReady(scheduled.findViewById(R.id.mapView));
        // This position is the route's origin, and the address check below expects place() of the
        // same pair.
        deliverLocation(scheduled, "myLocManager", 19.076, 72.8777);
        // Straight line to the site at 30 km/h, as the directions replacement answers.
        waitUntil("the route", () -> "7.2 km - 14 mins".equals(text(scheduled.findViewById(R.id.txtView_distance_time))));
        // This is checked only after the wait above, so the route reply has been handled by then;
        // the polyline's points are not checked.
        verify(map).addPolyline(any());
        // The address field is filled later than the fix, so it too is polled; myAddress reads it
        // from the activity each time the condition runs.
        waitUntil("the auditor's address", () -> place(19.076, 72.8777).equals(myAddress(scheduled)));
        // The marker title is the bare site name, without the " (R-1004)" suffix that the heading
        // checked at the top carries.
        verify(map).addMarker(argThat(marker -> marker.getTitle().equals("Dadar Electronics")));

        scheduled.findViewById(R.id.imgBtn_call).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so nothing is dialled and
        // no call permission is needed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The scheme-specific part is the intent data after its scheme, that is, the bare number
        // with its +91 prefix kept.
        assertEquals("+919820044001", dial.getData().getSchemeSpecificPart());
    }

    /** Today all four actions are offered, each opening its screen; a later audit can only be cancelled or postponed. */
    @Test
    public void actionsOpenTheirScreens() throws Exception {
        ViewMyScheduledActivity scheduled = todaysAudit();
        // The order matters, because index i of this list is paired with screens[i] in the loop
        // below.
        assertEquals(Arrays.asList("Start audit", "Cancel Audit", "Postpone Audit", "Address not found"), actions(scheduled));
        Class<?>[] screens = {StartAuditActivity.class, CancelAuditActivity.class, PostponedAuditActivity.class, AddressNotFoundActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Choosing an action finishes the activity, as the isFinishing check shows, so each
            // pass starts a new one from the same intent.
            ViewMyScheduledActivity again = start(scheduled.getIntent());
            Intent opened = chooseAction(again, actions(again).get(i));
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertTrue(again.isFinishing());
        }

        // The attempt is read by id from the app's local DB and passed in the extra the screen
        // reads, so the test case's setup must already have stored ATT-208.
        Intent later = new Intent(app, ViewMyScheduledActivity.class).putExtra(ViewMyScheduledActivity.EXTRA_SCHEDULE_AUDIT_DATA,
                DB.getInstance(app).scheduleAuditDao().getScheduleAuditById("ATT-208"));
        assertEquals(Arrays.asList("Cancel Audit", "Postpone Audit"), actions(start(later)));
    }

    /**
     * Returns the labels in adapter order; the cast holds only while the dropdown's items are
     * strings.
     */
    private static List<String> actions(ViewMyScheduledActivity scheduled) {
        ListAdapter adapter = ((AutoCompleteTextView) scheduled.findViewById(R.id.dropdown_audit_action)).getAdapter();
        String[] labels = new String[adapter.getCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (String) adapter.getItem(i);
        }
        return Arrays.asList(labels);
    }

    /**
     * Any failure to read the field becomes an AssertionError, so this method throws no checked
     * exception and can be called inside the waitUntil condition.
     */
    private static String myAddress(ViewMyScheduledActivity scheduled) {
        try {
            return (String) fieldValue(scheduled, "myAddress");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Drives the map tab with a mocked GoogleMap handed straight to the map fragment. A location fix
 * loads nearby audits into area and date lists and adds markers through the mock. A captured
 * marker-click listener then offers an audit to accept. Acceptance is checked on the server, in
 * Room's checklist questions, in the result returned to MainActivity and on the dashboard. A
 * second test covers an audit that another auditor already holds.
 */
package com.zennenex.saturn.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.model.AuditOnMap;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.AcceptAuditActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.fragment.MapFragment;

import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

/** The map tab offers the audits near the auditor; one is accepted for a promise date. */
public class MapAcceptJobTest extends ScheduleJobTestCase {

    /**
     * Position of the Andheri audit, shared by the marker check, the camera zoom and the marker
     * click.
     */
    private static final LatLng ANDHERI = new LatLng(19.1197, 72.8464);

    @Test
    public void mapOffersNearbyAuditsAndAcceptingOneSchedulesIt() throws Exception {
        MainActivity main = dashboard(1);
        main.findViewById(R.id.menu_map).performClick();
        settle();
        // mapFragment is read from MainActivity by field name and given the mock map. The
        // marker-click listener it registers is captured so a click can be played later.
        MapFragment mapFragment = (MapFragment) fieldValue(main, "mapFragment");
        mapFragment.onMapReady(map);
        ArgumentCaptor<GoogleMap.OnMarkerClickListener> markerClicks = ArgumentCaptor.forClass(GoogleMap.OnMarkerClickListener.class);
        verify(map).setOnMarkerClickListener(markerClicks.capture());
        deliverLocation(mapFragment, "myLocManager", 19.076, 72.8777);
        RecyclerView areas = main.findViewById(R.id.recyclerView_bottom_panel_areaWise);
        RecyclerView days = main.findViewById(R.id.recyclerView_bottom_panel_dateWise);
        waitUntil("the audits near the auditor", () -> areas.getAdapter().getItemCount() == 3);
        // AUD-101 (Andheri, today to +10) and AUD-102 (Bandra, +1 to +7); Pune is too far, the rest are taken.
        assertEquals(12, days.getAdapter().getItemCount());
        // Exactly two markers are added, one per nearby audit.
        verify(map, times(2)).addMarker(any());

        // Clearing the recorded calls lets the next checks count only what the area tap does: one
        // marker at ANDHERI and a zoom-15 camera move there.
        clearInvocations(map);
        rowShowing(areas, "Andheri").performClick();
        verify(map).addMarker(argThat(marker -> marker.getPosition().equals(ANDHERI)));
        verify(map, times(1)).addMarker(any());
        cameraUpdates.verify(() -> CameraUpdateFactory.newLatLngZoom(ANDHERI, 15f));

        // The mock marker only needs its position, so the click selects the audits at ANDHERI.
        Marker marker = mock(Marker.class);
        when(marker.getPosition()).thenReturn(ANDHERI);
        markerClicks.getValue().onMarkerClick(marker);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cardView_marker_audits).getVisibility());
        row(main.findViewById(R.id.recyclerView_marker_audits), 0).findViewById(R.id.btn_marker_schedule).performClick();

        // The schedule button starts AcceptAuditActivity for a result; the request is kept so that
        // result can be handed back later.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        AcceptAuditActivity accept = start(request.intent);
        assertEquals("Andheri Fresh Mart", text(accept.findViewById(R.id.txtView_schedule_my_audit_site_name)));
        RecyclerView promiseDates = accept.findViewById(R.id.recyclerView_schedule_audit_choose_promise_date);
        // Eleven promise dates cover AUD-101's window from today through today + 10.
        assertEquals(11, promiseDates.getAdapter().getItemCount());
        // Row 0 is today, so the new attempt's promise date must equal that of ATT-201, today's
        // audit.
        row(promiseDates, 0).performClick();
        accept.findViewById(R.id.btn_accept).performClick();
        confirm(accept);
        waitUntil("the audit accepted", accept::isFinishing);

        Map<String, String> attempt = server.attempts.values().stream().filter(a -> a.get("AUDIT_ID").equals("AUD-101")).findFirst().get();
        assertEquals("AUD001", attempt.get("AUDITOR_ID"));
        assertEquals("ACCEPTED", attempt.get("STATUS"));
        assertEquals(server.attempts.get("ATT-201").get("PROMISEDATE"), attempt.get("PROMISEDATE"));
        // Accepting downloads the checklist, so Room must hold as many CL-1 questions as the
        // server has.
        long questions = server.questions.stream().filter(q -> q.get("CHECK_LIST_ID").equals("CL-1")).count();
        assertEquals(questions, DB.getInstance(app).checkListQuestionDao().getCheckListQuestionsByCheckListId("CL-1").length);
        assertEquals(Activity.RESULT_OK, shadowOf(accept).getResultCode());

        // Back on the map the accepted audit is no longer offered, and the dashboard lists it for today.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(accept).getResultIntent());
        // Receiving the result reloads the map; the accepted audit drops out, leaving two area
        // rows.
        waitUntil("the map reloaded", () -> areas.getAdapter().getItemCount() == 2);
        main.findViewById(R.id.menu_dashboard).performClick();
        RecyclerView todays = main.findViewById(R.id.recyclerView_my_schedule);
        // The dashboard then lists two audits for today, ATT-201 and the accepted one.
        waitUntil("the accepted audit on the dashboard", () -> todays.getAdapter().getItemCount() == 2);
        rowShowing(todays, "Andheri Fresh Mart");
    }

    /** An audit another auditor has taken meanwhile answers 409: the message is shown and the app goes home. */
    @Test
    public void acceptingAnAuditAnotherAuditorTookGoesHome() throws Exception {
        // Today's date in the dd MMM yyyy form the audit JSON uses, so the work window is today
        // alone.
        String today = FancyTime.formatDate(Calendar.getInstance(), "dd MMM yyyy");
        AuditOnMap taken = new Gson().fromJson("{\"AUDIT_ID\":\"AUD-105\",\"SITE_GUID\":\"S5\",\"CHECK_LIST_ID\":\"CL-1\","
                + "\"NAME\":\"Thane Shoe Store\",\"CLIENT_EQUINOX_WORK_START_DATE\":\"" + today + "\",\"CLIENT_EQUINOX_WORK_END_DATE\":\""
                + today + "\"}", AuditOnMap.class);
        // The activity is built directly with an AuditOnMap extra rather than reached from the
        // map.
        AcceptAuditActivity accept = Robolectric.buildActivity(AcceptAuditActivity.class,
                new Intent(app, AcceptAuditActivity.class).putExtra(AcceptAuditActivity.EXTRA_AUDIT_ON_MAP, taken)).setup().get();
        accept.findViewById(R.id.btn_accept).performClick();
        // Without a chosen promise date, the accept click opens no confirmation sheet, so the
        // fragment manager stays empty.
        settle();
        assertTrue("no sheet before a promise date is chosen", accept.getSupportFragmentManager().getFragments().isEmpty());

        row(accept.findViewById(R.id.recyclerView_schedule_audit_choose_promise_date), 0).performClick();
        accept.findViewById(R.id.btn_accept).performClick();
        confirm(accept);
        waitUntil("the reply", accept::isFinishing);
        assertEquals("This audit is already accepted by another auditor", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStartedClassName());
        // The server still has exactly one attempt for AUD-105, and ATT-202 still belongs to
        // AUD002.
        assertEquals(1, server.attempts.values().stream().filter(a -> a.get("AUDIT_ID").equals("AUD-105")).count());
        assertEquals("AUD002", server.attempts.get("ATT-202").get("AUDITOR_ID"));
    }
}

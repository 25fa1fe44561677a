package com.zennenex.saturn.schedule;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.model.ScheduleAudit;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.CheckListActivity;
import com.zennenex.saturn.ui.activity.ChecklistReviewActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.MyFutureSchedulesActivity;
import com.zennenex.saturn.ui.activity.ViewMyScheduledActivity;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard with today's audits, and the schedules of the next days. */
public class DashboardJobTest extends ScheduleJobTestCase {

    /** Today's audits come from the server into Room and are listed; offline the list comes from Room. */
    @Test
    public void dashboardListsTodaysAuditsAndOpensOne() {
        MainActivity main = dashboard(1);
        RecyclerView list = main.findViewById(R.id.recyclerView_my_schedule);
        assertEquals("Dadar Electronics", text(row(list, 0).findViewById(R.id.txtView_audit_schedule_site_name)));
        assertEquals(4, DB.getInstance(app).scheduleAuditDao().getScheduleAudit().length);
        row(list, 0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ViewMyScheduledActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ATT-201", ((ScheduleAudit) opened.getSerializableExtra(ViewMyScheduledActivity.EXTRA_SCHEDULE_AUDIT_DATA)).getAUDIT_ATTEMPT_ID());

        // The server no longer lists it for today, but offline the dashboard shows what Room holds.
        server.attempts.get("ATT-201").put("STATUS", "CANCEL BY SITE");
        goOffline();
        dashboard(1);
    }

    /** A STARTED audit opens its checklist, a QC REJECT one its review, any other waits for the started one. */
    @Test
    public void tappingAnAuditRoutesByItsStatus() throws Exception {
        String today = server.attempts.get("ATT-201").get("PROMISEDATE");
        server.attempts.get("ATT-201").put("STATUS", "STARTED");
        server.attempts.get("ATT-203").put("PROMISEDATE", today);
        server.attempts.get("ATT-208").put("PROMISEDATE", today);
        MainActivity main = dashboard(3);
        RecyclerView list = main.findViewById(R.id.recyclerView_my_schedule);
        assertEquals(CheckListActivity.class, tap(list, "STARTED"));
        assertEquals(ChecklistReviewActivity.class, tap(list, "QC REJECT"));
        assertNull(tap(list, "ACCEPTED"));
        settle();
        assertTrue(shows(main, "Please first complete the audit which you have already started!"));
    }

    /** "view future audits" shows seven days from today with their counts and lists from Room; "view more" today's without the days. */
    @Test
    public void futureSchedulesListTheNextDays() throws Exception {
        for (int i = 1; i <= 5; i++) {
            Map<String, String> copy = new LinkedHashMap<>(server.attempts.get("ATT-201"));
            copy.put("AUDIT_ATTEMPT_ID", "ATT-30" + i);
            server.attempts.put("ATT-30" + i, copy);
        }
        MainActivity main = dashboard(6);
        View viewMore = main.findViewById(R.id.txtView_view_more_schedules);
        assertEquals(View.VISIBLE, viewMore.getVisibility());
        viewMore.performClick();
        MyFutureSchedulesActivity more = start(shadowOf(app).getNextStartedActivity());
        assertEquals(View.GONE, more.findViewById(R.id.recyclerView_schedule_days).getVisibility());
        assertEquals("today's six", 6, ((RecyclerView) more.findViewById(R.id.recyclerView_schedule_sites)).getAdapter().getItemCount());

        main.findViewById(R.id.txtView_view_future_audits).performClick();
        MyFutureSchedulesActivity future = start(shadowOf(app).getNextStartedActivity());
        RecyclerView days = future.findViewById(R.id.recyclerView_schedule_days);
        RecyclerView sites = future.findViewById(R.id.recyclerView_schedule_sites);
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("6", text(row(days, 0).findViewById(R.id.txt_badge)));
        assertEquals("1", text(row(days, 1).findViewById(R.id.txt_badge)));
        assertEquals("0", text(row(days, 2).findViewById(R.id.txt_badge)));
        assertEquals("1", text(row(days, 3).findViewById(R.id.txt_badge)));
        row(days, 1).performClick();
        assertEquals(ChecklistReviewActivity.class, tap(sites, "QC REJECT"));
        row(days, 3).performClick();
        assertEquals(1, sites.getAdapter().getItemCount());
        assertEquals(ViewMyScheduledActivity.class, tap(sites, "ACCEPTED"));
    }

    /** Taps the row showing the status; returns the screen it opened, if any. */
    private Class<?> tap(RecyclerView list, String status) throws Exception {
        rowShowing(list, status).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        return opened == null ? null : Class.forName(opened.getComponent().getClassName());
    }
}

/*
 * Shows audit schedules for the days returned by Util.getFutureDays(7, true): an optional strip of
 * day labels, each with a schedule count, above a list of the selected day's schedules read from
 * the local Room database. initView builds the day list first, then the counts, then loads the
 * first day's schedules; tapping a day reloads the list for that day. The per-day counts and the
 * list both come from getSchedulesByPromiseDate, so db must be assigned before initView runs.
 * Tapping a schedule checks, by its promise date, whether the DAO reports audits already started
 * or rejected, and opens the view, checklist or review screen, or shows a snackbar.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.MyScheduleAdapter;
import com.zennenex.saturn.adapter.ScheduleDayAdapter;
import com.zennenex.saturn.helper.EmptyRecyclerView;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.model.ScheduleAudit;
import com.zennenex.saturn.room.DB;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class MyFutureSchedulesActivity extends BaseActivity {

    private RecyclerView daysRecyclerView;
    private EmptyRecyclerView scheduleSitesRecyclerView;
    private RelativeLayout emptyView;

    /**
     * Parallel to auditCount: index i of auditCount holds the number of schedules for futureDays
     * index i, because getAuditCount builds it by iterating this list in order.
     */
    private ArrayList<String> futureDays = new ArrayList<>();
    private ArrayList<String> auditCount = new ArrayList<>();

    private ScheduleDayAdapter scheduleDayAdapter;
    private MyScheduleAdapter myScheduleAdapter;

    /**
     * Stays false if the intent carries no extras; when extras exist but lack the key,
     * getBundledData defaults it to true.
     */
    private boolean showFutureDateSelector;

    private DB db;

    /**
     * The flag is stored under "SHOW_DATE_SELECTOR", the same key getBundledData reads back.
     */
    public static void openActivity(Context context, boolean showFutureDateSelector) {
        Intent intent = new Intent(context, MyFutureSchedulesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_DATE_SELECTOR", showFutureDateSelector);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_future_audit_schedules);
        // Must run before initView, which uses the flag to decide whether the day strip is
        // visible.
        getBundledData();
        setTitle("My Schedules");
        setBackNavigation();
        // Assigned before initView because the count and list queries there go through db.
        db = DB.getInstance(this);
        initView();
    }

    private void getBundledData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showFutureDateSelector = bundle.getBoolean("SHOW_DATE_SELECTOR", true);
        }
    }

    private void initView() {

        emptyView = findViewById(R.id.relativeLayout_no_audit_schedule_placeholder);

        daysRecyclerView = findViewById(R.id.recyclerView_schedule_days);
        // Hiding the strip only removes day switching; the list below still shows the first day's
        // schedules.
        daysRecyclerView.setVisibility(showFutureDateSelector ? View.VISIBLE : View.GONE);
        futureDays = Util.getFutureDays(7, true);
        // Depends on futureDays being filled on the line above, since it issues one database query
        // per day in that list.
        auditCount = getAuditCount();
        scheduleDayAdapter = new ScheduleDayAdapter(futureDays, auditCount);
        daysRecyclerView.setAdapter(scheduleDayAdapter);

        scheduleSitesRecyclerView = findViewById(R.id.recyclerView_schedule_sites);
        myScheduleAdapter = new MyScheduleAdapter();
        myScheduleAdapter.showOption(false);
        scheduleSitesRecyclerView.setAdapter(myScheduleAdapter);
        scheduleSitesRecyclerView.setEmptyView(emptyView);
        // The initial list is the first day in futureDays, matching the first entry of the day
        // strip.
        ArrayList<ScheduleAudit> scheduleAudits = getSchedulesByPromiseDate(futureDays.get(0));
        myScheduleAdapter.initiateDataSet(scheduleAudits);

        scheduleDayAdapter.setOnItemClickListener((view, position) -> {
            // The clicked position indexes futureDays directly, which holds because the day
            // adapter was built from this same list in the same order.
            ArrayList<ScheduleAudit> auditSchedules = getSchedulesByPromiseDate(futureDays.get(position));
            myScheduleAdapter.initiateDataSet(auditSchedules);
            // Replays the list's layout animation so the switch to the new day's data is visible.
            scheduleSitesRecyclerView.scheduleLayoutAnimation();
        });

        myScheduleAdapter.setOnScheduleAuditItemClickListener(scheduleAudit -> {
            if (scheduleAudit != null) {
                // Reduces the promise date to midnight of its day in the "M/d/yyyy hh:mm:ss a"
                // pattern, the same pattern getSchedulesByPromiseDate queries with, so both look
                // up the same date string.
                String date = FancyTime.formatDate(Util.get12AMCalanderFromDateString(scheduleAudit.getPROMISEDATE(), "MM/dd/yyyy hh:mm:ss a"), "M/d/yyyy hh:mm:ss a");
                int alreadyAuditCount = db.scheduleAuditDao().isAuditAlreadyStartedOrRejected(date);
                // A zero count opens the schedule details; any other count routes by this
                // schedule's own status instead.
                if (alreadyAuditCount == 0) {
                    ViewMyScheduledActivity.openActivity(this, scheduleAudit);
                } else {
                    // The null checks keep a schedule without a status from throwing; it falls
                    // through to the snackbar branch.
                    if(scheduleAudit.getSTATUS() != null && scheduleAudit.getSTATUS().equals("STARTED")) {
                        CheckListActivity.openActivity(this, scheduleAudit);
                    }else if(scheduleAudit.getSTATUS() != null && scheduleAudit.getSTATUS().equals("QC REJECT")) {
                        ChecklistReviewActivity.openActivity(this, scheduleAudit);
                    }else {
                        showSnackbar("Please first complete the audit which you have already started!", Snackbar.LENGTH_LONG);
                    }
                }
            }
        });

    }

    /**
     * Returns counts as strings for the day adapter; seven days means seven separate queries, one
     * per getSchedulesByPromiseDate call.
     */
    private ArrayList<String> getAuditCount() {
        ArrayList<String> strings = new ArrayList<>();
        for (String futureDay : futureDays) {
            ArrayList<ScheduleAudit> scheduleAudits = getSchedulesByPromiseDate(futureDay);
            strings.add(String.valueOf(scheduleAudits.size()));
        }
        return strings;
    }

    private ArrayList<ScheduleAudit> getSchedulesByPromiseDate(String date) {
        Calendar cal = Calendar.getInstance();
        // Day labels arrive in the "dd MMM yyyy" pattern and are parsed into a Calendar before the
        // time fields are reset.
        cal.setTime(Util.get12AMCalanderFromDateString(date, "dd MMM yyyy").getTime());
        // Normalize to 12:00:00 AM of the selected day
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // HOUR is the 12-hour field, so setting AM_PM to AM is what makes hour zero mean midnight
        // rather than noon.
        cal.set(Calendar.AM_PM, 0);
        // Only schedules in one of these four statuses are listed or counted for a day.
        String[] status = {"STARTED", "ACCEPTED","ASSIGNED","QC REJECT"};
        String dateString = FancyTime.formatDate(cal, "M/d/yyyy hh:mm:ss a");
        ScheduleAudit[] audits = db.scheduleAuditDao().getScheduleAuditByPromiseDateAndStatus(dateString, status);
        // Wrapped in an ArrayList because the adapters and callers here work with ArrayList rather
        // than the array the DAO returns.
        return new ArrayList<>(Arrays.asList(audits));
    }
}

/*
 * Hosts the postpone-audit screen: a tab layout bound to a view pager whose adapter is told
 * whether the passed schedule's promise date is today. The ScheduleAudit arrives serialized in the
 * intent extras, is held in a field, exposed through getBundledScheduleAudit, and written to and
 * read back from saved instance state. getBundledData runs before initViews because initViews
 * reads the schedule's promise date.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.viewpager.widget.ViewPager;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.PostponedAuditViewPagerAdapter;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.model.ScheduleAudit;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

public class PostponedAuditActivity extends BaseActivity {

    private static final String EXTRA_SCHEDULE_AUDIT_DATA = "EXTRA_SCHEDULE_AUDIT_DATA";

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private PostponedAuditViewPagerAdapter postponedAuditViewPagerAdapter;
    private ScheduleAudit bundledScheduleAudit;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, PostponedAuditActivity.class));
    }

    /**
     * Stores the schedule under EXTRA_SCHEDULE_AUDIT_DATA, the key getBundledData and the
     * instance-state methods also use.
     */
    public static void openActivity(Context context, ScheduleAudit scheduleAudit) {
        Intent intent = new Intent(context, PostponedAuditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SCHEDULE_AUDIT_DATA, scheduleAudit);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postponed_audit);
        setTitle("Postpone Audit");
        setBackNavigation();
        getBundledData();
        initViews();
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tabLayout_postpone_audit);
        viewPager = findViewById(R.id.viewPager_postponedAudit);
        // Both dates are formatted as "dd MMM yyyy" and upper-cased, so the check compares
        // calendar days only, ignoring time of day and month-name case.
        String currentDate = FancyTime.formatDate(Calendar.getInstance(), "dd MMM yyyy").toUpperCase();
        String schedulePromiseDate = FancyTime.formatDate(Util.get12AMCalanderFromDateString(bundledScheduleAudit.getPROMISEDATE(), "MM/dd/yyyy hh:mm:ss a"), "dd MMM yyyy").toUpperCase();
        boolean isPromiseDateToday = currentDate.equals(schedulePromiseDate);
        // The adapter receives the today flag at construction; it is not recomputed if the
        // activity stays open past midnight.
        postponedAuditViewPagerAdapter = new PostponedAuditViewPagerAdapter(getSupportFragmentManager(), isPromiseDateToday);
        viewPager.setAdapter(postponedAuditViewPagerAdapter);
        // Called after setAdapter so the tabs are created from the pager's adapter pages.
        tabLayout.setupWithViewPager(viewPager);
        setUpListener();
    }

    private void getBundledData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundledScheduleAudit = (ScheduleAudit) bundle.getSerializable(EXTRA_SCHEDULE_AUDIT_DATA);
        }
    }

    /**
     * Public accessor that lets other code read the schedule this screen was opened with.
     */
    public ScheduleAudit getBundledScheduleAudit() {
        return bundledScheduleAudit;
    }

    /**
     * Both save overloads write the schedule under the same key, so whichever the system calls,
     * onRestoreInstanceState finds it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putSerializable(EXTRA_SCHEDULE_AUDIT_DATA, bundledScheduleAudit);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(EXTRA_SCHEDULE_AUDIT_DATA, bundledScheduleAudit);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so initViews has already used the intent's copy; this replaces the
        // field afterwards with the saved copy.
        bundledScheduleAudit = (ScheduleAudit) savedInstanceState.getSerializable(EXTRA_SCHEDULE_AUDIT_DATA);
    }

    private void setUpListener() {
    }

}

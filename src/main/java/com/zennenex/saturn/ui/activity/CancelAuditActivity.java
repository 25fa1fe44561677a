package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.viewpager.widget.ViewPager;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.CancelAuditViewPagerAdapter;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.model.ScheduleAudit;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

public class CancelAuditActivity extends BaseActivity {


    private static final String EXTRA_SCHEDULE_AUDIT_DATA = "EXTRA_SCHEDULE_AUDIT_DATA";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ScheduleAudit bundledScheduleAudit;


    public static void openActivity(Context context)
    {
        context.startActivity(new Intent(context,CancelAuditActivity.class));
    }

    public static void openActivity(Context context,ScheduleAudit scheduleAudit)
    {
        Intent intent = new Intent(context,CancelAuditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SCHEDULE_AUDIT_DATA,scheduleAudit);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_audit);
        setTitle("Cancel Audit");
        setBackNavigation();
        getBundledData();
        if (bundledScheduleAudit == null) {
            finish();
            return;
        }
        initViews();
    }

    private void getBundledData()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null)
        {
            bundledScheduleAudit =  (ScheduleAudit) bundle.getSerializable(EXTRA_SCHEDULE_AUDIT_DATA);
        }
    }

    private void initViews()
    {
        tabLayout = findViewById(R.id.tabLayout_cancelAudit);
        viewPager = findViewById(R.id.viewPager_cancelAuditor);
        String current_date = FancyTime.formatDate(Calendar.getInstance(),"dd MMM yyyy").toUpperCase();
        String promise_date = FancyTime.formatDate(Util.get12AMCalanderFromDateString(bundledScheduleAudit.getPROMISEDATE(),"MM/dd/yyyy hh:mm:ss a"),"dd MMM yyyy").toUpperCase();
        boolean shouldProvideBackDate = (current_date.equals(promise_date));
        CancelAuditViewPagerAdapter cancelAuditViewPagerAdapter = new CancelAuditViewPagerAdapter(getSupportFragmentManager(),shouldProvideBackDate);
        viewPager.setAdapter(cancelAuditViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public ScheduleAudit getBundledScheduleAudit() {
        return bundledScheduleAudit;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putSerializable(EXTRA_SCHEDULE_AUDIT_DATA,bundledScheduleAudit);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey(EXTRA_SCHEDULE_AUDIT_DATA))
            bundledScheduleAudit = (ScheduleAudit) savedInstanceState.getSerializable(EXTRA_SCHEDULE_AUDIT_DATA);
    }
}

package com.zennenex.saturn.records;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The dashboard's graphs, as the auditor opens them from the analytics header. */
public class AnalyticsJobTest extends RecordsJobTestCase {

    private MainActivity openGraphs() {
        MainActivity main = openMain();
        main.findViewById(R.id.relativeLayout_analytics).performClick();
        idle();
        return main;
    }

    /** Each entry of the chart's data set as "value colour". */
    private List<String> plotted(DataSet<? extends Entry> data) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < data.getEntries().size(); i++) {
            out.add(data.getEntries().get(i).getY() + " " + Integer.toHexString(data.getColor(i)));
        }
        return out;
    }

    private String color(int id) {
        return Integer.toHexString(ContextCompat.getColor(app, id));
    }

    @Test
    public void auditGraphShowsTheServersCountsByOutcome() {
        server.attempts.get("ATT-201").put("STATUS", "ADDRESS NOT FOUND");
        PieChart pie = openGraphs().findViewById(R.id.pieChart_analytics_audit);
        waitUntil("audit graph", () -> pie.getData() != null);
        // ACCEPTED and QC REJECT are pending, COMPLETED and QC APPROVED completed.
        assertEquals(Arrays.asList("2.0 " + color(R.color.audit_assigned), "1.0 " + color(R.color.audit_address_not_found),
                "1.0 " + color(R.color.audit_cancel_by_auditor), "3.0 " + color(R.color.audit_completed)), plotted(pie.getData().getDataSet()));
    }

    /** Main left after both graphs asked for their data and before it arrives: the late replies find the graphs gone and are dropped. */
    @Test
    public void leavingBeforeTheGraphsArriveDropsTheReplies() {
        signedIn("AUD001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitForStatusCheck();
        synchronized (server) {
            main.get().findViewById(R.id.relativeLayout_analytics).performClick();
            settle();
            ((ViewPager) main.get().findViewById(R.id.viewPager_dashboard_graph)).setCurrentItem(1);
            settle();
            main.pause().stop().destroy();
        }
        letASecondPass();
    }

    @Test
    public void earningGraphShowsTheServersLastSevenDays() {
        MainActivity main = openGraphs();
        ((ViewPager) main.findViewById(R.id.viewPager_dashboard_graph)).setCurrentItem(1);
        idle();
        BarChart bars = main.findViewById(R.id.barChart_analytics_earning);
        waitUntil("earning graph", () -> bars.getData() != null);
        String none = color(R.color.alfa_red_med);
        String earned = color(R.color.alfa_colorPrimaryDark);
        // Payments of 150, 200 and 120 fall 5, 2 and 1 days ago.
        assertEquals(Arrays.asList("0.0 " + none, "150.0 " + earned, "0.0 " + none, "0.0 " + none, "200.0 " + earned, "120.0 " + earned,
                "0.0 " + none), plotted(bars.getData().getDataSet()));
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            labels.add(bars.getXAxis().getValueFormatter().getFormattedValue(i, bars.getXAxis()));
        }
        List<String> days = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            days.add(day(i).substring(0, 6));
        }
        assertEquals(days, labels);
    }
}

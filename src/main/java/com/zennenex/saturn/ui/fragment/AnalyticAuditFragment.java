package com.zennenex.saturn.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.AnalyticAudit;
import com.zennenex.saturn.model.Response;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class AnalyticAuditFragment extends Fragment {

    private ProgressBar progressBar;
    private TextView attemptCountTextView;
    private PieChart  pieChart;

    private boolean       isResumeForFirst    = false;
    private ApiRequest    apiRequest;

    public AnalyticAuditFragment() {}

    public static AnalyticAuditFragment createFragment() {

        AnalyticAuditFragment fragment = new AnalyticAuditFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequest = new ApiRequest(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.analytics_audit_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        pieChart = view.findViewById(R.id.pieChart_analytics_audit);
        pieChart.setTouchEnabled(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);
        pieChart.setHoleRadius(40f);
        progressBar = view.findViewById(R.id.progress_analytics_audit);
    }

    private void startPlotting(AnalyticAudit analyticAudit) {

        int pending = Integer.parseInt(analyticAudit.getPENDING());
        int address_not_found = Integer.parseInt(analyticAudit.getADDRESS_NOT_FOUND());
        int cancel_by_auditor = Integer.parseInt(analyticAudit.getCANCEL_BY_AUDITOR());
        int completed = Integer.parseInt(analyticAudit.getCOMPLETED());
        int postpone_by_site = Integer.parseInt(analyticAudit.getPOSTPONE_BY_SITE());
        int cancel_by_site = Integer.parseInt(analyticAudit.getCANCEL_BY_SITE());

        if (pending == 0 && address_not_found == 0 && cancel_by_auditor == 0  && completed == 0
                && postpone_by_site == 0 && cancel_by_site == 0) {
            return;
        }

        List<PieEntry> auditEntry = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        if (pending > 0) {
            auditEntry.add(new PieEntry(pending, 0));
            colors.add(getResources().getColor(R.color.audit_assigned));
        }

        if (postpone_by_site > 0) {
            auditEntry.add(new PieEntry(postpone_by_site, 1));
            colors.add(getResources().getColor(R.color.audit_postpone_by_site));
        }

        if (address_not_found > 0) {
            auditEntry.add(new PieEntry(address_not_found, 3));
            colors.add(getResources().getColor(R.color.audit_address_not_found));
        }

        if (cancel_by_auditor > 0) {
            auditEntry.add(new PieEntry(cancel_by_auditor, 5));
            colors.add(getResources().getColor(R.color.audit_cancel_by_auditor));
        }

        if (completed > 0) {
            auditEntry.add(new PieEntry(completed, 6));
            colors.add(getResources().getColor(R.color.audit_completed));
        }

        if (cancel_by_site > 0) {
            auditEntry.add(new PieEntry(cancel_by_site, 7));
            colors.add(getResources().getColor(R.color.audit_cancel_by_site));
        }

        PieDataSet pieDataSet = new PieDataSet(auditEntry, "Auditing performance");
        pieDataSet.setColors(colors);

        PieData data = new PieData(pieDataSet);
        data.setValueTextSize(13f);
        data.setValueTextColor(getResources().getColor(R.color.white));
        pieChart.setData(data);
        pieChart.animateXY(1000, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        callAnalyticsAuditApi();
    }

    private void callAnalyticsAuditApi() {
        progressBar.setVisibility(View.VISIBLE);
        pieChart.setVisibility(View.GONE);
        apiRequest.genericGet(
                "http://analytics-host.example/api/App_Analytics.svc/get_audit_analytics/"
                        + new SPrefManager(getContext()).getUserData().getId(),
                new GenericApiListener() {
                    @Override
                    public void onSuccess(Response response) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.getResponse()[0].getCode().equals("200")) {
                            if (response.getData() != null) {
                                AnalyticAudit[] analyticAudits = (AnalyticAudit[]) response.getData();
                                AnalyticAudit analyticAudit = analyticAudits[0];
                                startPlotting(analyticAudit);
                            }
                        } else {
                            Toast.makeText(getActivity(), response.getResponse()[0].getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        progressBar.setVisibility(View.GONE);
                        pieChart.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        progressBar.setVisibility(View.GONE);
                        pieChart.setVisibility(View.VISIBLE);
                    }
        }, AnalyticAudit[].class);
    }

}

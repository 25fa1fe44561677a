package com.zennenex.saturn.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.AnalyticEarning;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.ui.activity.MyEarningActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AnalyticEarningFragment extends Fragment {

    private BarChart barChart;
    private ProgressBar progressBar;
    private TextView titleTextView;
    private TextView viewEarningTextView;
    private ImageView imgView;

    private boolean isResumeForFirst = false;
    private ApiRequest apiRequest;

    public AnalyticEarningFragment() {
        // Required empty public constructor
    }

    public static AnalyticEarningFragment createFragment() {

        AnalyticEarningFragment fragment = new AnalyticEarningFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequest = new ApiRequest(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.analytics_earning_layout, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        viewEarningTextView = view.findViewById(R.id.txtView_view_earning);
        barChart = view.findViewById(R.id.barChart_analytics_earning);
        barChart.setTouchEnabled(false);
        barChart.getDescription().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);
        barChart.setFitBars(true);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getXAxis().setDrawGridLines(false);

        barChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value  + " " + getResources().getString(R.string.rs_symbol);
            }
        });
        barChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value  + " " + getResources().getString(R.string.rs_symbol);
            }
        });

        progressBar = view.findViewById(R.id.progress_analytics);
        setUpListener();
    }

    private void setUpListener() {
        viewEarningTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEarningActivity.openActivity(getActivity());
            }
        });
    }

    private void startPlotting(AnalyticEarning[] analyticEarnings) {
        List<BarEntry> barEntries = new ArrayList<>();
        List<Calendar> calendars = Util.getLastCalendarDays(7, true);
        String[] calendarLabels = new String[calendars.size()];
        int[] colors = new int[calendars.size()];
        int index = 0;
        for (Calendar calendar: calendars) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int dataIndex = -1;
            int tempIndex = 0;
            for (AnalyticEarning analyticEarning: analyticEarnings) {
                if (Integer.parseInt(analyticEarning.getDay()) == day) {
                    dataIndex = tempIndex;
                    break;
                }
                tempIndex++;
            }
            float amount = 0;
            try {
                calendarLabels[index] = FancyTime.formatDate(calendar, "dd MMM");
                String earningAmount = "0";
                if (dataIndex != -1) {
                    earningAmount = analyticEarnings[dataIndex].getEarning();
                }
                amount = Float.parseFloat(earningAmount);
            } catch (Exception e) { Log.i("ERROR", e.toString());}
            barEntries.add(new BarEntry(index, amount));
            colors[index] = amount > 0 ? R.color.alfa_colorPrimaryDark : R.color.alfa_red_med;
            index++;
        }
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(calendarLabels);
        BarDataSet barDataSet = new BarDataSet(barEntries, "Earning");
        barDataSet.setColors(colors, getActivity());
        BarData data = new BarData(barDataSet);
        data.setBarWidth(0.80f);
        barChart.setData(data);
        barChart.animateY(1000);
        barChart.setPinchZoom(false);
        barChart.setFitBars(true);
        barChart.getAxisLeft().setDrawZeroLine(true);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
    }

    @Override
    public void onResume() {
        super.onResume();
        callAnalyticsEarningApi();
    }

    private void callAnalyticsEarningApi() {
        progressBar.setVisibility(View.VISIBLE);
        barChart.setVisibility(View.GONE);
        apiRequest.genericGet("http://analytics-host.example/api/App_Analytics.svc/get_payment_analytics/"
                        + new SPrefManager(getContext()).getUserData().getId(),
                new GenericApiListener() {
                    @Override
                    public void onSuccess(Response response) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.getResponse()[0].getCode().equals("200")) {
                            if (response.getData() != null) {
                                AnalyticEarning[] analyticEarnings = (AnalyticEarning[]) response.getData();
                                Log.i("ANALYTICS", new Gson().toJson(analyticEarnings));
                                startPlotting(analyticEarnings);
                            }
                        } else {
                            Toast.makeText(getActivity(), response.getResponse()[0].getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        progressBar.setVisibility(View.GONE);
                        barChart.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        progressBar.setVisibility(View.GONE);
                        barChart.setVisibility(View.VISIBLE);
                    }
                }, AnalyticEarning[].class);
    }
}

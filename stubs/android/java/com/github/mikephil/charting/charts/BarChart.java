// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): charts.BarChart, drawn as plain bars with
// the x axis labels below them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * These three setters do nothing in this stub, whereas MPAndroidChart's BarChart uses them for
     * pinch zoom, scaling and fitting the bars to the axis.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub leaves the view blank, while MPAndroidChart's charts draw their
        // no-data text.
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            return;
        }
        BarDataSet dataSet = data.getDataSet();
        List<BarEntry> entries = dataSet.getEntries();
        float max = 0;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getY());
        }
        if (max <= 0) {
            max = 1;
        }
        labelPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? labelPaint.getTextSize() * 1.5f : 0);
        float slot = (getWidth() - getPaddingRight() - left) / entries.size();
        float barWidth = slot * data.getBarWidth();

        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            float barLeft = left + i * slot + (slot - barWidth) / 2;
            barPaint.setColor(dataSet.getColor(i));
            canvas.drawRect(barLeft, bottom - (bottom - top) * Math.max(entry.getY(), 0) / max,
                    barLeft + barWidth, bottom, barPaint);
            if (xAxis.isEnabled()) {
                String label = xAxis.getValueFormatter() == null ? String.valueOf(entry.getX())
                        : xAxis.getValueFormatter().getFormattedValue(entry.getX(), xAxis);
                canvas.drawText(label, left + i * slot + slot / 2, bottom + labelPaint.getTextSize() * 1.2f, labelPaint);
            }
        }
    }
}

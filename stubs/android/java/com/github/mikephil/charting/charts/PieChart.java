// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): charts.PieChart, drawn as a plain ring of
// coloured slices with their values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {

    private float holeRadius = 50f;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Percent of the radius left empty in the middle. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, while MPAndroidChart's charts draw their no-data
        // text.
        if (data == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        float total = 0;
        for (PieEntry entry : dataSet.getEntries()) {
            total += entry.getY();
        }
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (total <= 0 || radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float thickness = radius * (1 - holeRadius / 100f);
        float middle = radius - thickness / 2;
        RectF oval = new RectF(cx - middle, cy - middle, cx + middle, cy + middle);
        slicePaint.setStyle(Paint.Style.STROKE);
        slicePaint.setStrokeWidth(thickness);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().density);
        textPaint.setColor(data.getValueTextColor());

        float start = -90f;
        for (int i = 0; i < dataSet.getEntries().size(); i++) {
            float value = dataSet.getEntries().get(i).getY();
            float sweep = 360f * value / total;
            slicePaint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, start, sweep, false, slicePaint);
            double angle = Math.toRadians(start + sweep / 2);
            canvas.drawText(value == (int) value ? String.valueOf((int) value) : String.valueOf(value),
                    cx + (float) (middle * Math.cos(angle)),
                    cy + (float) (middle * Math.sin(angle)) + textPaint.getTextSize() / 3, textPaint);
            start += sweep;
        }
    }
}

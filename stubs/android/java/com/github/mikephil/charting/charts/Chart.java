// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): the charts' common base,
// keeping the data it is given. Settings the plain drawing has no use for (touch, zoom, grid lines) are ignored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart<T> extends View {

    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    // Drawn at once: the stand-in does not animate.
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }
}

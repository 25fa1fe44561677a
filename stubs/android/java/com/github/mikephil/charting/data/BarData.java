// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): data.BarData, one data set with its bar
// width (a fraction of each x slot).
package com.github.mikephil.charting.data;

public class BarData {

    private final BarDataSet dataSet;
    private float barWidth = 0.85f;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }
}

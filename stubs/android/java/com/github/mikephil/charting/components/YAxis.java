// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): components.YAxis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void setDrawZeroLine(boolean enabled) {
    }
}

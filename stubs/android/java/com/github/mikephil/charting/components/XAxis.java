// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): components.XAxis and its XAxisPosition.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }
}

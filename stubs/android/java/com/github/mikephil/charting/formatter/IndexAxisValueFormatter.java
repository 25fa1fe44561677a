// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): formatter.IndexAxisValueFormatter, which
// labels x value i with the i-th string.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class IndexAxisValueFormatter implements IAxisValueFormatter {

    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        return index >= 0 && index < values.length && values[index] != null ? values[index] : "";
    }
}

// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): data.DataSet, a list of entries
// with the colours they are drawn in (used in turn).
package com.github.mikephil.charting.data;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private List<Integer> colors = new ArrayList<>();

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        colors.add(0xFF8CEAFF);
    }

    public List<T> getEntries() {
        return entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** Takes colour resource ids. */
    public void setColors(int[] colorResIds, Context context) {
        colors = new ArrayList<>();
        for (int id : colorResIds) {
            colors.add(ContextCompat.getColor(context, id));
        }
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}

// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): components.ComponentBase, the on/off
// switch shared by the description, the legend and the axes.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

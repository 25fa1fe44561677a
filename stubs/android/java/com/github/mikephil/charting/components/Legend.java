// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): components.Legend (never drawn by the stand-in).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

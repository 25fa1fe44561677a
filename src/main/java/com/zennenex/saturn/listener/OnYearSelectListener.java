/*
 * A single callback that delivers the selected year as an int.
 */
package com.zennenex.saturn.listener;

public interface OnYearSelectListener {
    void onYearSelect(int year);
}

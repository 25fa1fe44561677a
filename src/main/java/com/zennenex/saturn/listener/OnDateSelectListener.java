/*
 * A single callback that delivers the chosen date as a Calendar.
 */
package com.zennenex.saturn.listener;

import java.util.Calendar;

public interface OnDateSelectListener {
    void onDateSelect(Calendar calendar);
}

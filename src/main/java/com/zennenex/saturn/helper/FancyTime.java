/*
 * Static date formatting helpers: one passes a Calendar to CalendarUtils and returns null for a
 * null Calendar, one formats epoch milliseconds directly, and one passes a date-time string to
 * CalendarUtils with a fixed pattern.
 */
package com.zennenex.saturn.helper;

import com.library.camera.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FancyTime {

    public static String formatDate(Calendar calendar, String pattern) {
        return calendar == null ? null : CalendarUtils.formatTime(calendar, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        // A new SimpleDateFormat per call uses the default locale and the device time zone; format
        // accepts the boxed long as milliseconds since the epoch.
        return new SimpleDateFormat(pattern).format(millis);
    }

    public static String getTimeLine(String dateTime) {
        return CalendarUtils.getTimeLine(dateTime, "MM/dd/yyyy hh:mm:ss a");
    }
}

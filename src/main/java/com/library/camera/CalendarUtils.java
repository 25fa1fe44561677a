/*
 * Static helpers that format Calendars and Dates with the pattern constants, parse strings back,
 * and turn a past timestamp into relative text such as minutes, hours or days ago. Each call
 * creates its own SimpleDateFormat, so no formatter instance is shared between calls or threads.
 * The Locale.US overloads always give English month names, while the other methods use the
 * device's default locale.
 */
package com.library.camera;

import android.text.format.DateUtils;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    public static final String SIMPLE_DAY_MONTH_DATE_FORMAT = "dd MMM";/*format date according to UI ie
            .22 Apr*/
    public static final String SIMPLE_MONTH_YEAR_DATE_FORMAT = "MMM yy";/*format date according to UI ie
            .Apr 18*/
    public static final String SERVER_DATE_FORMAT = "yyyy/MM/dd";
    /**
     * Both server date-time patterns use the 12-hour hh field with an AM/PM marker; the second one
     * formats month and day without zero padding.
     */
    public static final String SERVER_DATE_TIME_FORMAT = "MM/dd/yyyy hh:mm:ss a";
    public static final String SERVER_DATE_TIME_WITHOUT_LEADING_ZERO_FORMAT = "M/d/yyyy hh:mm:ss a";
    public static final String CLIENT_DATE_FORMAT = "dd MMM yyyy";/*format date according to UI ie
           .22 Apr 2018*/
    public static final String UNIVERSAL_CLIENT_DATE_TIME_FORMAT = "dd MMM yy hh:mm:ss a";/*format date according to UI ie
           .22 Apr 18 10:50:30 AM */
    public static final String UNIVERSAL_CLIENT_DATE_FORMAT = "dd MMM yy";/*format date according to UI ie
           .22 Apr 18 */
    public static final String CLIENT_TIME_FORMAT = "hh:mm a";/*format time of day ie.12:00 am*/


    public static String formatTime(Calendar calendar, String timeFormat) {
        Format timeFormatter = new SimpleDateFormat(timeFormat);
        return timeFormatter.format(calendar.getTime());
    }

    /**
     * Returns an empty string for null input or text that does not match the format; otherwise the
     * result comes from DateUtils relative spans measured against the current time.
     */
    public static String getTimeLine(String dateTime, String format) {
        if (dateTime == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Long time = null;
        try {
            time = simpleDateFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Long now = Calendar.getInstance().getTimeInMillis();
        // Whole hours elapsed, truncated toward zero; a time in the future gives a negative count.
        Long difference = (now - time) / (1000 * 60 * 60);

        // The branch depends on the remainder after dividing by 24, not on the total. Example: 5
        // hours gives 5 and the hour branch, 40 minutes gives 0 and the minute branch, 30 hours
        // gives 6 and the hour branch, and exactly 24 hours gives 0 and the minute branch.
        float hoursIntoDay = difference % 24;
        if (hoursIntoDay < 1) {
            /*Return Just now, 2 min,23 min fro minute...*/
            return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        } else if (hoursIntoDay >= 1f && hoursIntoDay < 24f) {
            /*Return 1 hour ago, 2 hours ago ..24 hours ago*/
            return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.HOUR_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        } else {
            /*Return Yesterday and 5 days ago  and so on*/
            return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.DAY_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        }
    }

    public static String formatCalendarToString(Calendar calendar, String format) {
        Format formatter = new SimpleDateFormat(format, Locale.US);
        return formatter.format(calendar.getTime());
    }

    public static String formatCalendarToString(Date date, String format) {
        Format formatter = new SimpleDateFormat(format, Locale.US);
        return formatter.format(date);
    }

    /**
     * Returns the formatter's own Calendar, which parse has filled with the parsed fields, or null
     * when the input is null or does not match the format.
     */
    public static Calendar getCalenderFromDateString(String date, String format) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat simpleDateFormat;
        try {
            simpleDateFormat = new SimpleDateFormat(format);
            simpleDateFormat.parse(date);
            return simpleDateFormat.getCalendar();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The greeting follows the local HOUR_OF_DAY: hours 0 to 11 give morning, 12 to 15 give
     * afternoon, and 16 to 23 give evening.
     */
    public static String getGreetMessage() {
        final Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        String greeting;
        if (12 > timeOfDay) {
            greeting = "Good Morning";
        } else if (12 <= timeOfDay && timeOfDay < 16) {
            greeting = "Good Afternoon";
        } else {
            greeting = "Good Evening";
        }
        return greeting;
    }

}

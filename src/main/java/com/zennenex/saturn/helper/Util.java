/*
 * Static helpers for an Android app that cover date arithmetic on Calendar objects and date
 * strings, short view animations, ready-made Material dialogs, file and permission utilities,
 * device details and an OkHttp client factory. Most date helpers build a fresh SimpleDateFormat on
 * each call and turn failures into null, false or an empty list instead of throwing. Several
 * helpers build on each other: getDatesBetweenIfBigger relies on get12AMCalanderFromDateString,
 * and the Calendar-based isTimeInRange relies on getTodayTimeCalendar. No static state is kept,
 * but some helpers change the Calendar passed in rather than copying it. Most dialog helpers show
 * the dialog themselves and return it so the caller can dismiss it later.
 */
package com.zennenex.saturn.helper;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zennenex.saturn.listener.OnDateSelectListener;
import com.zennenex.saturn.listener.OnYearSelectListener;
import com.zennenex.saturn.model.Device;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Every member is static except showSoftKeyboard, which is an instance method and so needs a Util
 * object to be called.
 */
public class Util {
    /**
     * Shows a bottom sheet titled "No camera application found". The "Use" button calls
     * removeDefaultCamera on a new SPrefManager for the given context and then dismisses the
     * sheet; "Cancel" only dismisses it. Nothing is returned, so the caller learns nothing about
     * the choice here.
     */
    public static void showUseCameraXCamera(Context context, FragmentManager fragmentManager) {
        CustomBottomSheetDialog customBottomSheetDialog = CustomBottomSheetDialog.createDialog("No camera application found", "Use in built camera application", "Use", "Cancel");
        customBottomSheetDialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveClick(CustomBottomSheetDialog dialog) {
                SPrefManager sPrefManager = new SPrefManager(context);
                sPrefManager.removeDefaultCamera();
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(CustomBottomSheetDialog dialog) {
                dialog.dismiss();
            }
        });
        customBottomSheetDialog.show(fragmentManager, customBottomSheetDialog.getTag());
    }

    /**
     * Builds a new client on every call, with two-minute connect, write and read timeouts.
     * Automatic retry after a connection failure is turned off, so a failed connect reaches the
     * caller on the first attempt.
     */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        b.connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .retryOnConnectionFailure(false);
        // The redirect applies only when the JVM system property is set. A malformed value makes
        // HttpUrl.get throw, so building the client fails rather than quietly ignoring the
        // property.
        String server = System.getProperty("saturn.server");
        if (server != null) {
            // Sends every request to this base (the local backend replacement), keeping path and query.
            HttpUrl base = HttpUrl.get(server);
            // Each request is rebuilt from the original with newBuilder, so method, headers and
            // body carry over and only the URL's scheme, host and port are replaced.
            b.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build()));
        }
        return b.build();
    }

    /**
     * Returns today at the given hour, with minutes, seconds and milliseconds cleared; 14 gives
     * today at 14:00:00.000. Because Calendar is lenient by default, 25 rolls over to 01:00
     * tomorrow.
     */
    public static Calendar getCalendarForHourOfDay(int hourOfDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Parses with the device's default locale. The value parse returns is ignored. The result is
     * the formatter's own internal calendar, which holds the parsed fields after parse; it is not
     * shared because each call makes a new formatter. Null input or a ParseException gives null.
     */
    public static Calendar getCalanderFromDateString(String s, String pattern) {
        if (s == null) return null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.parse(s);
            return format.getCalendar();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the fixed pattern "dd-MMM-yyyy" and the default locale for month names. A parsed day is
     * set to hour, minute and second 0; the millisecond field is not set. Null input or a parse
     * failure gives null.
     */
    public static Calendar get12AMCalanderFromDateString(String s) {
        if (s == null) return null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
            format.parse(s);
            Calendar calendar = format.getCalendar();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same start-of-day result as the one-argument version, but with any pattern.
     * getDatesBetweenIfBigger uses it so that both ends of its range fall at the start of their
     * day before counting.
     */
    public static Calendar get12AMCalanderFromDateString(String s, String pattern) {
        if (s == null) return null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.parse(s);
            Calendar calendar = format.getCalendar();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as getCalanderFromDateString: the result keeps whatever time fields the pattern
     * supplied, and null or unparsable input gives null.
     */
    public static Calendar getExactCalanderFromDateString(String s, String pattern) {
        if (s == null) return null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.parse(s);
            Calendar calendar = format.getCalendar();
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the parsed time of day but moves it onto today's date; "09:30 PM" with "hh:mm a" gives
     * today at 21:30. Locale.US is fixed, so AM/PM markers are read in English whatever the device
     * language. The Calendar version of isTimeInRange uses this to compare a clock time with full
     * instants.
     */
    public static Calendar getTodayTimeCalendar(String dateString, String pattern) {
        if (dateString == null) return null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.parse(dateString);
            Calendar calendar = format.getCalendar();
            Calendar calendar1 = Calendar.getInstance();
            // This set call replaces only year, month and day, so the hour, minute and second from
            // the parsed string stay as they were.
            calendar.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH));
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * get a count of dates in the past including today
     */
    public static ArrayList<String> getLastDays(int count) {
        // Entries run from today backwards, newest first, and are formatted as "dd MMM yyyy" in
        // the default locale. A count of 0 or less gives an empty list.
        Date currentDate = new Date();
        ArrayList<String> dateTimeString = new ArrayList<>();
        for (int i = 0; count > i; i++) {
            Calendar c = Calendar.getInstance();
            c.setTime(currentDate);
            // Subtracting from DATE relies on the lenient calendar to roll across months and
            // years. On 2 March of a non-leap year with i = 3, the day becomes -1, which resolves
            // to 27 February.
            c.set(Calendar.DATE, c.get(Calendar.DATE) - i);
            Date strDate = c.getTime();
            String simpleDate = new SimpleDateFormat("dd MMM yyyy").format(strDate);
            dateTimeString.add(simpleDate);
        }
        return dateTimeString;
    }

    /**
     * Walks back the same way as getLastDays but returns Calendar objects. Each entry is its own
     * instance and keeps the current time of day. The list starts with today; reverse puts the
     * oldest day first, so count 3 with reverse true gives two days ago, yesterday, today.
     */
    public static ArrayList<Calendar> getLastCalendarDays(int count, boolean reverse) {
        Date currentDate = new Date();
        ArrayList<Calendar> dateTimeString = new ArrayList<>();
        for (int i = 0; count > i; i++) {
            Calendar c = Calendar.getInstance();
            c.setTime(currentDate);
            c.set(Calendar.DATE, c.get(Calendar.DATE) - i);
            dateTimeString.add(c);
        }
        if (reverse) Collections.reverse(dateTimeString);
        return dateTimeString;
    }

    /**
     * get a count of dates in the future will be including today
     */
    public static ArrayList<String> getFutureDays(int count) {
        // Entries run forward from today, and the lenient calendar carries them past month ends;
        // 30 April plus 2 gives 2 May.
        Date currentDate = new Date();
        ArrayList<String> dateTimeString = new ArrayList<>();
        for (int i = 0; count > i; i++) {
            Calendar c = Calendar.getInstance();
            c.setTime(currentDate);
            c.set(Calendar.DATE, c.get(Calendar.DATE) + i);
            Date strDate = c.getTime();
            String simpleDate = new SimpleDateFormat("dd MMM yyyy").format(strDate);
            dateTimeString.add(simpleDate);
        }
        return dateTimeString;
    }

    /**
     * get a count of dates in the future starting from today or from tomorrow
     */
    public static ArrayList<String> getFutureDays(int count, boolean includeToday) {
        Date currentDate = new Date();
        ArrayList<String> dateTimeString = new ArrayList<>();
        // The start and the loop bound both shift by first, so the list always has exactly count
        // entries. Count 3 with includeToday false gives tomorrow and the two days after it.
        int first = includeToday ? 0 : 1;
        for (int i = first; count + first > i; i++) {
            Calendar c = Calendar.getInstance();
            c.setTime(currentDate);
            c.set(Calendar.DATE, c.get(Calendar.DATE) + i);
            Date strDate = c.getTime();
            String simpleDate = new SimpleDateFormat("dd MMM yyyy").format(strDate);
            dateTimeString.add(simpleDate);
        }
        return dateTimeString;
    }

    /**
     * Returns early when the view is already VISIBLE, so repeated calls do not restart the slide.
     * translationY runs from the view's current height to 0 over 300 ms, so the view rises from
     * one height below its place. A view whose height is still 0 appears without moving.
     */
    public static void slideInAnimation(View view) {
        if (view.getVisibility() == View.VISIBLE) return;
        view.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, view.getHeight(), 0));
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    /**
     * Same slide-in as the one-argument version. The listener is added only when the view was not
     * already VISIBLE, so after the early return it receives no callbacks.
     */
    public static void slideInAnimation(View view, Animator.AnimatorListener animatorListener) {
        if (view.getVisibility() == View.VISIBLE) return;
        view.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, view.getHeight(), 0));
        objectAnimator.setDuration(300);
        objectAnimator.start();
        objectAnimator.addListener(animatorListener);
    }

    /**
     * Sets VISIBLE first so the growth can be seen, then scales X and Y together from 0 to 1 over
     * 300 ms around the view's pivot. There is no visibility check, so calling this on a view that
     * is already shown snaps it to scale 0 and grows it again.
     */
    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f));
        objectAnimatorX.setDuration(300);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f));
        objectAnimatorY.setDuration(300);
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.start();
    }

    /**
     * Shrinks X and Y together to 0 over 300 ms, then sets GONE only when the animation ends. The
     * view keeps its layout space while it shrinks and is left at scale 0, which showView expects
     * because it always starts from 0.
     */
    public static void hideView(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.0f));
        objectAnimatorX.setDuration(300);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.0f));
        objectAnimatorY.setDuration(300);
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator also calls onAnimationEnd after a cancel, so a cancelled hide still
                // leaves the view GONE.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Same shrink as hideView(View), but the duration is set on the whole set: 300 ms when
     * animation is true, 0 otherwise. In both cases GONE is applied by the end callback.
     */
    public static void hideView(View view, boolean animation) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.0f));
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.0f));
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        // AnimatorSet.setDuration overrides the duration of every child animator, which is why the
        // two animators above need no durations of their own.
        animatorSet.setDuration(animation ? 300 : 0);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Skips views that are already GONE. Slides the view down by its own height over 300 ms, then
     * sets GONE. translationY stays at that height afterwards, which is the same offset
     * slideInAnimation starts from.
     */
    public static void slideOutAnimation(View view) {
        if (view.getVisibility() == View.GONE) return;
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, view.getHeight()));
        objectAnimator.setDuration(300);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Converts dp to pixels using the display density and truncates with the int cast. At density
     * 1.5, 5 dp is 7.5 px and returns 7, while getPixelsFromDp rounds the same input to 8.
     */
    public static int getValueInDP(Context context, int dpValue) {
        int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()
        );
        return px;
    }

    /**
     * The float version returns the unrounded value, for example 7.5 for 5 dp at density 1.5.
     */
    public static float getValueInDP(Context context, float dpValue) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * A null selectedDate preselects today. The month passes straight through because Calendar and
     * DatePicker both count months from 0. The max date is set to now, so only today or earlier
     * can be picked.
     */
    public static DatePickerDialog showDatePickerDialog(Context context, Calendar selectedDate, OnDateSelectListener onDateSelectListener) {
        if (selectedDate == null) selectedDate = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // Reads the date from the picker view and builds it on a fresh calendar at
                // 00:00:00. The millisecond field keeps whatever Calendar.getInstance() held.
                calendar.set(view.getYear(), view.getMonth(), view.getDayOfMonth(), 0, 0, 0);
                onDateSelectListener.onDateSelect(calendar);
            }
        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
        return datePickerDialog;
    }

    /**
     * Same dialog as the three-argument version, with minDate added as a lower bound. minDate must
     * not be null, because getTimeInMillis is called on it directly.
     */
    public static DatePickerDialog showDatePickerDialog(Context context, Calendar selectedDate, Calendar minDate, OnDateSelectListener onDateSelectListener) {
        if (selectedDate == null) selectedDate = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(view.getYear(), view.getMonth(), view.getDayOfMonth(), 0, 0, 0);
                onDateSelectListener.onDateSelect(calendar);
            }
        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
        return datePickerDialog;
    }

    /**
     * Shows a NumberPicker that runs from 1900 to the current year and starts on the current year.
     * Wrapping is off, so scrolling stops at both ends. "Choose" passes the shown year to the
     * listener; "Close" dismisses without calling it.
     */
    public static AlertDialog showYearPickerDialog(Context context, OnYearSelectListener onYearSelectListener) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 10 dp margin goes through getValueInDP, so it is a truncated pixel count.
        int margin = Util.getValueInDP(context, 10);
        layoutParams.setMargins(margin, margin, margin, margin);
        linearLayout.setLayoutParams(layoutParams);

        NumberPicker numberPicker = new NumberPicker(context);
        numberPicker.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        numberPicker.setMinValue(1900);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
        numberPicker.setValue(Calendar.getInstance().get(Calendar.YEAR));
        linearLayout.addView(numberPicker);


        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context)
                .setTitle("Pick year")
                .setPositiveButton("Choose", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog buttons dismiss the dialog after their onClick runs, so no
                        // explicit dismiss is needed here.
                        onYearSelectListener.onYearSelect(numberPicker.getValue());
                    }
                })
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setView(linearLayout);

        AlertDialog alertDialog = materialAlertDialogBuilder.create();
        alertDialog.show();
        return alertDialog;
    }

    // converts a MM-dd-yyyy string to a Calendar
    public static Calendar formatStringToCalendar(String dateFromPicker) {
        // Locale.ENGLISH is fixed, and the result is a new Calendar set to the parsed instant,
        // which is midnight in the default time zone for this pattern. "03-15-2021" gives 15 March
        // 2021; a parse failure gives null.
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
            java.util.Date date = sdf.parse(dateFromPicker);
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getDaysBetween(Calendar fromDay, Calendar toDay) {
        // Whole days are the millisecond difference divided by 86,400,000 with integer division,
        // which truncates toward zero. 36 hours gives 1, and minus 36 hours gives -1, so the
        // result is negative when toDay is earlier.
        long diff = toDay.getTime().getTime() - fromDay.getTime().getTime();
        Log.d("DIFF", "" + diff);
        return (int) (diff / (1000 * 60 * 60 * 24));
    }

    public static int getTimeBetween(Calendar fromDay, Calendar toDay) {
        // Same computation as getDaysBetween, so this also returns whole days, not a time span in
        // smaller units.
        long diff = toDay.getTime().getTime() - fromDay.getTime().getTime();
        Log.d("DIFF", "" + diff);
        return (int) (diff / (1000 * 60 * 60 * 24));
    }

    public static String getYearsBetween(Calendar from, Calendar to) {
        // Gives years and months as "years.months" text and ignores days. From March of year Y to
        // January of Y+5: years = 5, months = 0 - 2 = -2, so one year is borrowed and the result
        // is "4.10", meaning four years and ten months, not a decimal.
        long year = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        long months = to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        Log.i("DATA", to.get(Calendar.MONTH) + "-" + from.get(Calendar.MONTH));
        if (months < 0) {
            year--;
            months += 12;
        }
        return year + "." + months;
    }

    /**
     * generate firebase TOKEN and log it
     */
    public static void generateFirebaseTokenId() {
        // The request is asynchronous and this method returns at once. The token is only logged on
        // success and is not stored or returned; a failure logs a warning.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("FIREBASE TOKEN", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();

                        Log.i("FIREBASE TOKEN", token);
                    }
                });
    }

    public static Device getDeviceDetails(Context context) {
        // Name, brand, type, version and OS are always set. The brand field takes Build.BOARD.
        Device model = new Device();
        model.setDEVICE_NAME(Build.MODEL);
        model.setDEVICE_BRAND(Build.BOARD);
        model.setDEVICE_TYPE("MOBILE");
        model.setVERSION("1.2.3");
        model.setOS("Android " + Build.VERSION.RELEASE);

        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // Below API 29 the method needs READ_PHONE_STATE and returns null without it, so callers
        // must handle null. On API 29 and above this block is skipped, and the MAC, IMEI and GSM
        // fields are never set.
        if (Build.VERSION.SDK_INT < 29) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager.getConnectionInfo();
            String address = info.getMacAddress();
            model.setMAC_ID(address);
            model.setIMEI(telephonyManager.getDeviceId());
            model.setGSM_ID(telephonyManager.getLine1Number());
        }
        return model;
    }

    /**
     * Runs the Geocoder lookup on the calling thread, so it blocks while the lookup runs. It
     * returns the first address line of at most one result; any exception, including an empty
     * result list failing at get(0), gives null.
     */
    @Deprecated
    public static String getAddressFromLatlng(Context context, LatLng latLng) {
        try {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(context);
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1); // 1 is the max number of results returned
            return addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The listener receives the tapped index, 0 for "Photo" and 1 for "PDF". Adapter-based list
     * dialogs close after a tap.
     */
    public static void showDocumentPickerDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        String[] pickerTitle = {"Photo", "PDF"};
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, pickerTitle);
        // create one alert builder for document picker
        new MaterialAlertDialogBuilder(context).setAdapter(arrayAdapter, onClickListener).setTitle("Choose document format to be picked").create().show();
    }

    /**
     * checked is the index preselected in the list. Single-choice dialogs stay open when an item
     * is picked, so the listener has to dismiss the returned dialog itself.
     */
    public static AlertDialog showDialogList(Context context, String[] items, int checked, DialogInterface.OnClickListener onClickListener) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setTitle("Choose one option")
                .setSingleChoiceItems(items, checked, onClickListener)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Adds a caller-supplied title and a neutral button to the single-choice list. The neutral
     * button closes the dialog after its listener runs.
     */
    public static AlertDialog showDialogList(Context context, String title, String[] items, int checked, DialogInterface.OnClickListener onClickListener, String neutralButtonText, DialogInterface.OnClickListener neutralButtonClickListener) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, checked, onClickListener)
                .setNeutralButton(neutralButtonText, neutralButtonClickListener)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Uses a plain list with no selection marks and no preselected item, and the dialog closes on
     * each tap.
     */
    public static AlertDialog showDialogList(Context context, String[] items, DialogInterface.OnClickListener onClickListener) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setTitle("Choose one option")
                .setItems(items, onClickListener)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * An index of -1 means no item starts checked. As with the other single-choice lists, the
     * listener must close the dialog.
     */
    public static AlertDialog showSelectionDialogList(Context context, String[] items, DialogInterface.OnClickListener onClickListener) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setTitle("Choose one option")
                .setSingleChoiceItems(items, -1, onClickListener)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Same as showSelectionDialogList, but the caller supplies the title.
     */
    public static AlertDialog showDialogList(Context context, String title, String[] items, DialogInterface.OnClickListener onClickListener) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, -1, onClickListener)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Uses the view's own context for the dialog. The view must not already have a parent, because
     * adding a child that has one throws.
     */
    public static AlertDialog showCustomViewDialog(View view) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(view.getContext())
                .setView(view)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    public static AlertDialog showImageViewDialog(Context context, String imageUrl) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ));

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ));
        // Glide loads the image asynchronously with a 200 ms cross-fade, tied to the context's
        // lifecycle. The dialog is shown at once and the image fills in when loading finishes.
        Glide.with(context)
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(imageView);

        frameLayout.addView(imageView);

        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setView(frameLayout)
                .create();
        alertDialog.show();
        return alertDialog;
    }


    /**
     * give all date from start to end with format dd MMM yyyy
     */
    public static ArrayList<String> getDatesBetween(String dateOrder1, String dateOrder2) {
        // Both ends are included and the list is empty when the start is after the end. Inputs for
        // 30 January and 2 February of the same year give four entries. A parse failure is caught
        // and logged, which leaves the list empty.
        ArrayList<String> datesBetween = new ArrayList<>();
        try {
            Date date1 = new SimpleDateFormat("dd MMM yyyy").parse(dateOrder1);
            Date date2 = new SimpleDateFormat("dd MMM yyyy").parse(dateOrder2);
            if (date1 == null || date2 == null) return datesBetween;
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);

            // The test is !after rather than before, so the day equal to the end date is still
            // added.
            while (!cal1.after(cal2)) {
                datesBetween.add(new SimpleDateFormat("dd MMM yyyy").format(cal1.getTime()));
                cal1.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
            Log.i("DATE EXCEPTION", e.getLocalizedMessage());
        }
        return datesBetween;
    }

    public static File saveBitmapToFile(Context context, Bitmap bitmap) {
        // The timestamp prefix already ends in "_", and another "_" is added below, so names look
        // like yyyyMMdd_HHmmss__signature.jpg. The JPEG is written at quality 80 into the app's
        // own pictures directory.
        final String prefixID = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imagefile;
        FileOutputStream fos = null;
        try {
            imagefile = new File(file.getAbsoluteFile(), prefixID + "_" + "signature.jpg");
            fos = new FileOutputStream(imagefile.getAbsoluteFile());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return imagefile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block runs before the caller receives the file, so the stream is flushed
            // and closed by then. Errors here are ignored, including the case where the stream was
            // never opened.
            try {
                fos.flush();
                fos.close();
            } catch (Exception e) {
            }
        }
    }


    /**
     * give all date from start to end with given format, returned as dd MMM yyyy
     */
    public static ArrayList<String> getDatesBetween(String dateOrder1, String dateOrder2, String format) {
        ArrayList<String> datesBetween = new ArrayList<>();
        try {
            // The caller's format is used only for parsing; every entry is still written as "dd
            // MMM yyyy".
            Date date1 = new SimpleDateFormat(format).parse(dateOrder1);
            Date date2 = new SimpleDateFormat(format).parse(dateOrder2);
            if (date1 == null || date2 == null) return datesBetween;
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);

            // Both instants keep any time of day from the format, and the loop compares full
            // instants. A start at 10:00 on day 1 with an end at 09:00 on day 3 lists only days 1
            // and 2.
            while (!cal1.after(cal2)) {
                datesBetween.add(new SimpleDateFormat("dd MMM yyyy").format(cal1.getTime()));
                cal1.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
            Log.i("DATE EXCEPTION", e.getLocalizedMessage());
        }
        return datesBetween;
    }

    /**
     * dateOrder1 is never read. The range starts at this moment, including the current time of
     * day.
     */
    public static ArrayList<String> getDatesBetweenIfBiggerThanToday(String dateOrder1, String dateOrder2, String format) {
        ArrayList<String> datesBetween = new ArrayList<>();
        try {
            Date date1 = Calendar.getInstance().getTime();
            Date date2 = new SimpleDateFormat(format).parse(dateOrder2);
            if (date2 == null) return datesBetween;
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);

            // Because the start keeps the current time while a date-only end is at midnight, the
            // end day itself is not listed. With tomorrow as the end, the result holds only today,
            // and today as the end gives an empty list.
            while (!cal1.after(cal2)) {
                datesBetween.add(new SimpleDateFormat("dd MMM yyyy").format(cal1.getTime()));
                cal1.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
            Log.i("DATE EXCEPTION", e.getLocalizedMessage());
        }
        return datesBetween;
    }

    /**
     * Both ends are moved to the start of their day through get12AMCalanderFromDateString, so
     * times in the strings do not matter.
     */
    public static ArrayList<String> getDatesBetweenIfBigger(String dateOrder1, String dateOrder2, String format, boolean startIncluded, boolean endIncluded) {
        ArrayList<String> datesBetween = new ArrayList<>();
        try {
            Calendar c1 = Util.get12AMCalanderFromDateString(dateOrder1, format);
            Calendar c2 = Util.get12AMCalanderFromDateString(dateOrder2, format);
            if (c1 == null || c2 == null) return datesBetween;
            Date date1 = c1.getTime();
            Date date2 = c2.getTime();
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            // Excluding an end moves it one day inward. The 1st to the 4th of a month with both
            // ends excluded gives the 2nd and 3rd. Equal dates give an empty list when either flag
            // is false.
            if (!startIncluded) cal1.add(Calendar.DATE, 1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            if (!endIncluded) cal2.add(Calendar.DATE, -1);

            while (!cal1.after(cal2)) {
                datesBetween.add(new SimpleDateFormat("dd MMM yyyy").format(cal1.getTime()));
                cal1.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
            Log.i("DATE EXCEPTION", e.getLocalizedMessage());
        }
        return datesBetween;
    }

    // to render ui
    public static int getPixelsFromDp(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 +
        // 0.5 = 8.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    // hide keyboard
    public static void hideKeyboard(Activity activity) {
        // Uses the window token of the content root rather than the focused view; any view in the
        // same window gives the same token. Nothing happens when the content view is null.
        View focusedView = activity.findViewById(android.R.id.content);
        if (focusedView != null)
            ((InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    focusedView.getWindowToken(), 0);
    }

    /**
     * Asks the input method to show the keyboard for the content root, with no flags.
     */
    public void showSoftKeyboard(Activity activity) {
        View focusedView = activity.findViewById(android.R.id.content);
        if (focusedView != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focusedView, 0);
    }

    /**
     * Walks the tree depth-first and sets the state on every descendant, but not on vg itself.
     * Earlier per-child states are overwritten, so passing true afterwards enables children that
     * had been disabled before.
     */
    public static void disableEnableControls(boolean enable, ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    /**
     * Both bounds are inclusive. The array must have exactly two entries, and a parse failure or a
     * null entry makes the method return false instead of throwing. All three strings use the same
     * pattern and the default locale.
     */
    public static boolean isDateInRange(String[] dateRange, String selectedDate, String pattern) {
        if (dateRange.length != 2) return false;
        try {
            Date lowerDate = new SimpleDateFormat(pattern).parse(dateRange[0]);
            Date greaterDate = new SimpleDateFormat(pattern).parse(dateRange[1]);
            Date selected = new SimpleDateFormat(pattern).parse(selectedDate);
            return (lowerDate.getTime() <= selected.getTime() && selected.getTime() <= greaterDate.getTime());
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Same checks as the string version of isDateInRange. With a time-only pattern, all three
     * values land on the epoch day, so clock times compare directly.
     */
    public static boolean isTimeInRange(String[] timeRange, String selectedDate, String pattern) {
        if (timeRange.length != 2) return false;
        try {
            Date lowerDate = new SimpleDateFormat(pattern).parse(timeRange[0]);
            Date greaterDate = new SimpleDateFormat(pattern).parse(timeRange[1]);
            Date selected = new SimpleDateFormat(pattern).parse(selectedDate);
            return (lowerDate.getTime() <= selected.getTime() && selected.getTime() <= greaterDate.getTime());
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * The bounds are compared as full instants, while the selected time is placed on today's date
     * by getTodayTimeCalendar. Bounds on another date therefore compare against today. A null from
     * the parse ends in the catch and returns false.
     */
    public static boolean isTimeInRange(Calendar[] timeRange, String selectedTime, String pattern) {
        if (timeRange.length != 2) return false;
        try {
            // take miliseconds of both date
            long startTime = timeRange[0].getTimeInMillis();
            long endTime = timeRange[1].getTimeInMillis();
            long selectedTimeIn = getTodayTimeCalendar(selectedTime, pattern).getTimeInMillis();
            Log.i("TAG", "isTimeInRange: " + FancyTime.formatDate(startTime, "hh:mm:ss a") + " <= " + FancyTime.formatDate(selectedTimeIn, "hh:mm:ss a"));
            Log.i("TAG", "isTimeInRange: " + startTime + " <= " + selectedTimeIn);

            // Each bound passes either by milliseconds or by equal "hh:mm:ss a" text from
            // FancyTime.formatDate. A bound that differs from the selection only in milliseconds
            // or date still matches when the clock second is the same.
            return ((FancyTime.formatDate(startTime, "hh:mm:ss a").equals(FancyTime.formatDate(selectedTimeIn, "hh:mm:ss a")) || (startTime <= selectedTimeIn)) &&
                    (FancyTime.formatDate(endTime, "hh:mm:ss a").equals(FancyTime.formatDate(selectedTimeIn, "hh:mm:ss a")) || selectedTimeIn <= endTime));
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean isDateInRange(Calendar[] dateRange, String selectedDate, String pattern) {
        if (dateRange.length != 2) return false;
        try {
            Calendar startDate = dateRange[0];
            Calendar endDate = dateRange[1];
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern).parse(selectedDate));
            // The end bound's hour, minute and second are copied onto the parsed day, so a
            // selection on the same calendar day as the end gets the same time of day before the
            // day numbers are compared.
            calendar.set(Calendar.HOUR_OF_DAY, endDate.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, endDate.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, endDate.get(Calendar.SECOND));
            // compare whole days since epoch
            long fromDate = TimeUnit.MILLISECONDS.toDays(startDate.getTimeInMillis());
            long toDate = TimeUnit.MILLISECONDS.toDays(endDate.getTimeInMillis());
            long selectedDay = TimeUnit.MILLISECONDS.toDays(calendar.getTimeInMillis());
            return (fromDate <= selectedDay && selectedDay <= toDate);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Uses the same rules as the string version, but writes the end bound's hour, minute and
     * second into the caller's calendar, which stays changed afterwards.
     */
    public static boolean isDateInRange(Calendar[] dateRange, Calendar calendar) {
        if (dateRange.length != 2) return false;
        try {
            Calendar startDate = dateRange[0];
            Calendar endDate = dateRange[1];
            calendar.set(Calendar.HOUR_OF_DAY, endDate.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, endDate.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, endDate.get(Calendar.SECOND));
            // compare whole days since epoch
            long fromDate = TimeUnit.MILLISECONDS.toDays(startDate.getTimeInMillis());
            long toDate = TimeUnit.MILLISECONDS.toDays(endDate.getTimeInMillis());
            long selectedDay = TimeUnit.MILLISECONDS.toDays(calendar.getTimeInMillis());
            return (fromDate <= selectedDay && selectedDay <= toDate);
        } catch (Exception ex) {
            return false;
        }
    }

    public static File createFile(Context context, String filePrefix) throws IOException {
        final String prefixID = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File cameraFileDirs = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds generated digits between the prefix and ".jpg" and creates the empty
        // file, so names are unique within the directory. It throws IOException when the file
        // cannot be created.
        File imageFile = File.createTempFile(prefixID + filePrefix, ".jpg", cameraFileDirs);
        return imageFile;
    }

    /**
     * Returns false when nothing was deleted, which includes a path that does not exist.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Changes and returns the same instance rather than a copy; milliseconds are left as they
     * were.
     */
    public static Calendar get12AMCalender(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * Moves the caller's calendar forward one month. The list starts with the current month, and
     * each loop pass steps today back one month and adds it. With today the 15th of March and an
     * argument of the 10th of January, the bound becomes 10 February, and the entries are March,
     * February and January.
     */
    public static ArrayList<String> getPreviousMonthsTill(Calendar calendar) {
        ArrayList<String> monthList = new ArrayList<>();
        try {
            calendar.add(Calendar.MONTH, 1);
            Calendar today = Util.get12AMCalender(Calendar.getInstance());
            monthList.add(FancyTime.formatDate(today, "MMM yyyy"));
            while (today.getTimeInMillis() >= calendar.getTimeInMillis()) {
                today.add(Calendar.MONTH, -1);
                monthList.add(FancyTime.formatDate(today, "MMM yyyy"));
            }
            return monthList;
        } catch (Exception ex) {
        }
        return monthList;
    }

    /**
     * Requires exact string equality with today formatted by FancyTime.formatDate as "dd MMM
     * yyyy", so the input must match that output character for character. Null gives false.
     */
    public static boolean isTodayDate(String selectedDate) {
        if (selectedDate == null) return false;
        Calendar today = Calendar.getInstance();
        String todayStr = FancyTime.formatDate(today, "dd MMM yyyy");
        return selectedDate.equals(todayStr);
    }

    /**
     * Builds tomorrow with add rather than set, so month and year ends roll over correctly before
     * the same exact string comparison.
     */
    public static boolean isTomorrowDate(String selectedDate) {
        if (selectedDate == null) return false;
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String tomorrowStr = FancyTime.formatDate(tomorrow, "dd MMM yyyy");
        return selectedDate.equals(tomorrowStr);
    }

    /**
     * Opens this app's system details screen. The context must be an Activity because of the cast,
     * and the result comes back to its onActivityResult with request code 111.
     */
    public static void openAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        ((Activity) context).startActivityForResult(intent, 111);
    }

    /**
     * The fragment must be attached, since getActivity supplies the package name. The result with
     * code 111 is delivered to the fragment's own onActivityResult.
     */
    public static void openAppSetting(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
        intent.setData(uri);
        fragment.startActivityForResult(intent, 111);
    }

    /**
     * Returns {minimum, maximum} lengths for the named document type. The name is matched after
     * toLowerCase, so case does not matter. Unknown types get 5 to 1000, and a null type throws on
     * toLowerCase.
     */
    public static int[] getCharacterLimit(String type) {
        int[] limits = new int[2];
        switch (type.toLowerCase()) {
            case "aadhaar card":
                limits[0] = 14;
                limits[1] = 14;
                break;
            case "passport":
                limits[0] = 8;
                limits[1] = 8;
                break;
            case "permanent driving license":
                limits[0] = 13;
                limits[1] = 13;
                break;
            case "ration card":
                limits[0] = 12;
                limits[1] = 12;
                break;
            case "bank account number":
                limits[0] = 8;
                limits[1] = 25;
                break;
            case "voter id":
                limits[0] = 16;
                limits[1] = 18;
                break;
            default:
                // not found
                limits[0] = 5;
                limits[1] = 1000;
        }
        return limits;
    }
}

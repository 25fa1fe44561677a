package com.zennenex.saturn.records;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.RangeDateSelector;
import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;


/** The start of the record jobs: AUD001 signed in and Main open as the app opens it; helpers to read lists and use the filter. */
public abstract class RecordsJobTestCase extends JobTestCase {

    protected MainActivity openMain() {
        signedIn("AUD001");
        return startMain();
    }

    /** Each row of the list as the list's own adapter binds it. */
    protected static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(boundRow(list, i));
        }
        return rows;
    }

    /** What each row of the list shows. */
    protected static List<String> shown(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        for (View row : rows(list)) {
            shown.add(texts(row));
        }
        return shown;
    }

    /** The texts a view and its visible children show, joined with " | ". */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    out.append(out.length() > 0 ? " | " : "").append(text);
                }
            }
        }
        return out.toString();
    }

    /** Taps an item of the screen's toolbar menu. */
    protected static void tapMenu(Activity screen, int itemId) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
    }

    protected static void search(Activity screen, String query) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }

    /**
     * Uses the filter dialog shown by the screen's filter menu item: ticks the given status chips, picks the range
     * of days (days before today, in the date picker) when given, and applies.
     */
    protected void filter(FragmentManager manager, int[] daysAgo, String... statuses) throws Exception {
        idle();
        DialogFragment dialog = shownFragment(manager, DialogFragment.class);
        View view = dialog.requireView();
        ChipGroup chips = view.findViewById(R.id.chipGroup_site_status);
        for (String status : statuses) {
            for (int i = 0; i < chips.getChildCount(); i++) {
                if (text(chips.getChildAt(i)).equals(status)) {
                    chips.getChildAt(i).performClick();
                }
            }
        }
        if (daysAgo != null) {
            view.findViewById(R.id.edt_filter_startDate).performClick();
            idle();
            MaterialDatePicker<?> picker = shownFragment(dialog.getChildFragmentManager(), MaterialDatePicker.class);
            RangeDateSelector days = (RangeDateSelector) fieldValue(picker, "dateSelector");
            days.select(utcDay(daysAgo[0]));
            days.select(utcDay(daysAgo[1]));
            picker.requireView().findViewById(com.google.android.material.R.id.confirm_button).performClick();
            idle();
        }
        view.findViewById(R.id.btn_dialog_apply).performClick();
        idle();
    }

    /** A day as the date picker hands it on: UTC midnight of that calendar day. */
    private static long utcDay(int daysAgo) {
        Calendar local = Calendar.getInstance();
        local.add(Calendar.DAY_OF_MONTH, -daysAgo);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }

    /** A day before today as the app's lists head it, e.g. "16 Dec 2026". */
    protected static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return String.format(java.util.Locale.US, "%1$td %1$tb %1$tY", calendar);
    }
}

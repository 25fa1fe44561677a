/*
 * Shows a full-screen filter for audits on a map, with a date range and a start and end time of
 * day. A nested serializable FilterOptions travels in the arguments bundle, and an empty one is
 * made when none is given. Each picker writes its result straight into filterOptions and updates
 * its text field, so Apply only hands the object to the listener. Views are wired in
 * onViewCreated, and setDataIfExist fills the fields from values already stored.
 */
package com.zennenex.saturn.ui.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.listener.OnDateSelectListener;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;
import java.util.Calendar;

public class AuditOnMapFilterDialog extends DialogFragment {

    public static final String EXTRA_FILTER_OPTION = "FILTER_OPTION";

    private TextInputEditText dateRangeDateEdt;
    private TextInputEditText startTimeEdt, endTimeEdt;
    private TextInputLayout dateRangeInputLayout;

    private MaterialToolbar toolbar;
    private MaterialButton applyButton;


    private OnFilterClickListener onFilterClickListener;
    /**
     * Not null after onCreate. Picker callbacks change it in place as each choice is made.
     */
    private FilterOptions filterOptions;


    /**
     * The options go into the arguments bundle so they survive re-creation of the fragment.
     */
    public static AuditOnMapFilterDialog  createDialog(FilterOptions filterOptions) {
        AuditOnMapFilterDialog auditMapFilterDialog = new AuditOnMapFilterDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_FILTER_OPTION, filterOptions);
        auditMapFilterDialog.setArguments(bundle);
        return auditMapFilterDialog;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        // A missing argument gives an empty FilterOptions, so later code reads it without a null
        // check.
        if (getArguments() != null && getArguments().getSerializable(EXTRA_FILTER_OPTION) != null) {
            filterOptions = (FilterOptions) getArguments().getSerializable(EXTRA_FILTER_OPTION);
        } else {
            filterOptions = new FilterOptions();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window is null-checked before use, and MATCH_PARENT on both sides makes the dialog
        // fill the screen.
        if (dialog != null && dialog.getWindow() != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_DialogFadeAnimation);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attach set to false gives the root layout params from the
        // parent without adding it to the parent.
        return LayoutInflater.from(requireContext()).inflate(R.layout.dialog_audit_on_map_filter_layout, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wiring happens here because the view returned by onCreateView is ready by now.
        initView(view);
    }

    private void initView(View view) {

        toolbar = view.findViewById(R.id.toolbar_dialog);
        // Navigation closes without calling the listener, but picks already made stay stored in
        // filterOptions.
        toolbar.setNavigationOnClickListener(view1 -> dismiss());
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_clear) {
                if (onFilterClickListener != null) {
                    onFilterClickListener.onClearClick();
                }
                dismiss();
            }

            // Returning false reports the item as not handled, even after Clear.
            return false;
        });
        toolbar.inflateMenu(R.menu.option_menu_filter);

        dateRangeInputLayout = view.findViewById(R.id.inputLayout_start_end_date);
        dateRangeDateEdt = view.findViewById(R.id.edt_filter_startDate);
        dateRangeDateEdt.setOnClickListener(view1 -> {
            // The picker is seeded from the stored dates; with none stored, both ends start on
            // today.
            MaterialDatePicker<Pair<Long, Long>> dateRangePicker = buildDateRangePicker(filterOptions.getStartDate(), filterOptions.getEndDate());
            dateRangePicker.show(getChildFragmentManager(), dateRangePicker.getTag());
        });

        endTimeEdt=view.findViewById(R.id.edt_filter_end_time);
        endTimeEdt.setOnClickListener(view1 -> {
            // The chosen time is stored immediately, before Apply is pressed.
            showTimePickerDialog(filterOptions.getEndTime(), new OnDateSelectListener() {
                @Override
                public void onDateSelect(Calendar calendar) {
                    filterOptions.setEndTime(calendar);
                    endTimeEdt.setText(FancyTime.formatDate(calendar, "hh:mm a"));
                }
            });
        });
        startTimeEdt=view.findViewById(R.id.edt_filter_start_time);
        startTimeEdt.setOnClickListener(view1 -> {
            showTimePickerDialog(filterOptions.getStartTime(), new OnDateSelectListener() {
                @Override
                public void onDateSelect(Calendar calendar) {
                    filterOptions.setStartTime(calendar);
                    startTimeEdt.setText(FancyTime.formatDate(calendar, "hh:mm a"));
                }
            });
        });




        applyButton = view.findViewById(R.id.btn_dialog_apply);
        // Hands over whatever the pickers have stored, and any field never picked stays null.
        applyButton.setOnClickListener(view1 -> {
            if (onFilterClickListener != null) {
                onFilterClickListener.onApplyClick(filterOptions);
            }
            dismiss();
        });


        setDataIfExist();


    }

    private void setDataIfExist() {
        // Dates and times are each shown only when both ends of the pair are set, which matches
        // how filterAppliedCount counts them.
        if (filterOptions.getStartDate() != null && filterOptions.getEndDate() != null) {
            dateRangeDateEdt.setText(String.format("%s to %s", FancyTime.formatDate(filterOptions.getStartDate(), "dd-MMM-yy"), FancyTime.formatDate(filterOptions.getEndDate(), "dd-MMM-yy")));
        }

        // A lone start or end time stays stored, but its field is left blank.
        if (filterOptions.getStartTime() != null && filterOptions.getEndTime() != null) {
            startTimeEdt.setText(FancyTime.formatDate(filterOptions.getStartTime(), "hh:mm a"));
            endTimeEdt.setText(FancyTime.formatDate(filterOptions.getEndTime(), "hh:mm a"));
        }

    }


    /**
     * Opens the dialog at once in 12-hour mode, starting from the given time, or from now when the
     * time is null.
     */
    public void showTimePickerDialog(Calendar calendar, OnDateSelectListener onDateSelectListener) {

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(), (view, hourOfDay, minute) -> {
            // The result keeps today's date with the picked hour and minute and zero seconds. For
            // example, picking 2:30 PM gives HOUR_OF_DAY 14 and MINUTE 30.
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar1.set(Calendar.MINUTE, minute);
            calendar1.set(Calendar.SECOND, 0);
            onDateSelectListener.onDateSelect(calendar1);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        timePickerDialog.show();

    }

    /**
     * Null bounds default to now. Confirming a range writes both ends straight into filterOptions
     * and into the text field.
     */
    public MaterialDatePicker<Pair<Long, Long>> buildDateRangePicker(Calendar startDateCal, Calendar endDateCal) {
        if (startDateCal == null) {
            startDateCal = Calendar.getInstance();
        }
        if (endDateCal == null) {
            endDateCal = Calendar.getInstance();
        }

        Pair<Long, Long> dateRange = new Pair<>(startDateCal.getTimeInMillis(), endDateCal.getTimeInMillis());

        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setSelection(dateRange);
        // Throws IllegalArgumentException if the theme lacks materialCalendarTheme.
        builder.setTheme(resolveOrThrow(requireContext(), R.attr.materialCalendarTheme));
        final MaterialDatePicker<Pair<Long, Long>> picker = builder.build();

        picker.addOnPositiveButtonClickListener(selection -> {
            final Calendar startCalen = Calendar.getInstance();
            final Calendar endCalen = Calendar.getInstance();
            startCalen.setTimeInMillis(selection.first);
            endCalen.setTimeInMillis(selection.second);
            // Both ends are moved to 23:59 of their own day, so a one-day range ends up with equal
            // start and end.
            startCalen.set(Calendar.HOUR_OF_DAY, 23);
            startCalen.set(Calendar.MINUTE, 59);
            endCalen.set(Calendar.HOUR_OF_DAY, 23);
            endCalen.set(Calendar.MINUTE, 59);

            filterOptions.setStartDate(startCalen);
            filterOptions.setEndDate(endCalen);


            dateRangeDateEdt.setText(String.format("%s to %s", FancyTime.formatDate(startCalen, "dd-MMM-yy"), FancyTime.formatDate(endCalen, "dd-MMM-yy")));
        });

        return picker;
    }

    // Resolves a theme attribute to its resource value, failing if the theme lacks it.
    private static int resolveOrThrow(Context context, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue.data;
        }
        throw new IllegalArgumentException(context.getResources().getResourceName(attributeResId));
    }


    /**
     * Callback for the toolbar Clear item and the Apply button. onApplyClick receives this
     * dialog's filterOptions.
     */
    public interface OnFilterClickListener {
        void onApplyClick(FilterOptions options);

        void onClearClick();
    }

    /**
     * Serializable so it can be placed in the arguments bundle, and its Calendar fields are
     * serializable as well.
     */
    public static class FilterOptions implements Serializable{
        private Calendar startDate;
        private Calendar endDate;
        private Calendar startTime;
        private Calendar endTime;

        public FilterOptions() {
        }

        /**
         * Counts complete pairs, giving 0 to 2. Dates count only when both ends are set, and times
         * work the same way. For example, a start and end date plus only a start time gives 1.
         */
        public int filterAppliedCount(){
            int count=0;
            if (startDate!=null && endDate!=null){
                count++;
            }
            if (startTime!=null && endTime!=null){
                count++;
            }
            return count;
        }

        public Calendar getStartDate() {
            return startDate;
        }

        public void setStartDate(Calendar startDate) {
            this.startDate = startDate;
        }

        public Calendar getEndDate() {
            return endDate;
        }

        public void setEndDate(Calendar endDate) {
            this.endDate = endDate;
        }

        public Calendar getStartTime() {
            return startTime;
        }

        public void setStartTime(Calendar startTime) {
            this.startTime = startTime;
        }

        public Calendar getEndTime() {
            return endTime;
        }

        public void setEndTime(Calendar endTime) {
            this.endTime = endTime;
        }
    }


}

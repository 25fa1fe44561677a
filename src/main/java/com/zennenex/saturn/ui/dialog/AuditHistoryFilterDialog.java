/*
 * Shows a full-screen filter for audit history with a date range and a set of status chips.
 * Arguments carry a FilterOptions and the list of status names. onCreate reads them, then
 * onCreateView builds the views, adds one chip per status and restores earlier choices into them.
 * Chip toggles keep selectedStatus current, and the range picker fills two pending calendars that
 * reach filterOptions only when Apply is pressed. Apply and Clear both report to the registered
 * listener and dismiss, while the navigation icon only dismisses.
 */
package com.zennenex.saturn.ui.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.FilterOptions;
import com.zennenex.saturn.listener.OnDateSelectListener;
import com.zennenex.saturn.listener.OnFilterClickListener;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

public class AuditHistoryFilterDialog extends DialogFragment {

    /**
     * Bundle keys used by both factory methods and read back in onCreate.
     */
    public static final String EXTRA_FILTER_OPTION = "FILTER_OPTION";
    public static final String EXTRA_FILTER_STATUS_ARRAY = "STATUS_ARRAY";
    TextInputEditText startDateEdt, endDateEdt;
    TextInputLayout startEndDateInputLayout;
    MaterialToolbar toolbar;
    MaterialButton applyButton;
    ChipGroup chipGroup;
    /**
     * The pending range chosen in this dialog. It stays null until it is restored from
     * filterOptions or confirmed in the range picker.
     */
    Calendar startDateCalender, endDateCalender;
    private OnFilterClickListener onFilterClickListener;
    private FilterOptions filterOptions;
    /**
     * Names of the checked chips. The LinkedHashSet drops duplicates and keeps the order in which
     * chips were checked, and that order is what setStatus receives on Apply.
     */
    private Set<String> selectedStatus = new LinkedHashSet<>();
    private MaterialDatePicker<Pair<Long, Long>> rangeDatePicker;

    /**
     * Status names used to build the chips. It stays null when the dialog came from the
     * one-argument factory, and then no chips are created.
     */
    private ArrayList<String> statusArray;


    /**
     * Stores only the filter options, so a dialog made this way shows no status chips.
     */
    @Deprecated
    public static AuditHistoryFilterDialog createDialog(FilterOptions filterOptions) {
        AuditHistoryFilterDialog auditHistoryFilterDialog = new AuditHistoryFilterDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_FILTER_OPTION, filterOptions);
        auditHistoryFilterDialog.setArguments(bundle);
        return auditHistoryFilterDialog;
    }

    /**
     * Both values go into the arguments bundle so they survive re-creation of the fragment.
     */
    public static AuditHistoryFilterDialog createDialog(ArrayList<String> status, FilterOptions filterOptions) {
        AuditHistoryFilterDialog auditHistoryFilterDialog = new AuditHistoryFilterDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_FILTER_OPTION, filterOptions);
        bundle.putSerializable(EXTRA_FILTER_STATUS_ARRAY, status);
        auditHistoryFilterDialog.setArguments(bundle);
        return auditHistoryFilterDialog;
    }

    /**
     * The listener is held only in a field and not in the arguments, so it must be set again after
     * the fragment is re-created.
     */
    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    /**
     * One listener is shared by every chip and keys the selection on the chip's visible text, so
     * two chips with the same text map to one entry.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            final String status = buttonView.getText().toString();

            if (isChecked) {
                selectedStatus.add(status);
            } else {
                selectedStatus.remove(status);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is built, for the full-screen theme to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        // The status list is read only when filter options are present; otherwise both fields stay
        // null.
        if (getArguments() != null && getArguments().getSerializable(EXTRA_FILTER_OPTION) != null) {
            filterOptions = (FilterOptions) getArguments().getSerializable(EXTRA_FILTER_OPTION);
            statusArray = (ArrayList<String>) getArguments().getSerializable(EXTRA_FILTER_STATUS_ARRAY);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            // Done in onStart because the dialog window exists by then. MATCH_PARENT on both sides
            // makes the dialog fill the screen.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_DialogFadeAnimation);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, and the returned root becomes the dialog content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_filter_layout, null, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar_dialog);
        // Navigation closes the dialog without calling the listener, so the caller gets no result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Clear tells the listener first and then dismisses. Other menu items fall through
                // and return false.
                if (item.getItemId() == R.id.action_clear) {
                    if (onFilterClickListener != null) {
                        onFilterClickListener.onClearClick();
                    }
                    dismiss();
                }

                return false;
            }
        });
        // The menu is inflated after the click listener is set, and the listener also covers items
        // added afterwards.
        toolbar.inflateMenu(R.menu.option_menu_filter);


        chipGroup = view.findViewById(R.id.chipGroup_site_status);

        startEndDateInputLayout = view.findViewById(R.id.inputLayout_start_end_date);
        startDateEdt = view.findViewById(R.id.edt_filter_startDate);
        startDateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new picker is built on each tap, seeded from the pending calendars so the last
                // confirmed range is shown again.
                rangeDatePicker = buildDateRangePicker(startDateCalender, endDateCalender);
                // Shown through the child fragment manager, which ties the picker to this dialog.
                rangeDatePicker.show(getChildFragmentManager(), "");
            }
        });

        applyButton = view.findViewById(R.id.btn_dialog_apply);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text field is filled only when a range exists. An empty field therefore
                // means no range was chosen, and the dates already in filterOptions are left as
                // they were.
                if (!TextUtils.isEmpty(startDateEdt.getText().toString())) {
                    filterOptions.setStartCalander(startDateCalender);
                    filterOptions.setEndCalander(endDateCalender);
                }


                // Status is always replaced, so with no chip checked it becomes an empty list.
                filterOptions.setStatus(new ArrayList<>(selectedStatus));

                if (onFilterClickListener != null) {
                    onFilterClickListener.onApplyClick(filterOptions);
                }
                dismiss();
            }
        });

        // Chips must exist before setDataIfExist runs, because restoring a status looks up its
        // chip by text.
        createChip();

        setDataIfExist();


    }

    /**
     * The calendars are taken by reference from filterOptions, and the picker callback replaces
     * them with new instances rather than changing them in place.
     */
    private void setDataIfExist() {
        // Both ends are needed. If either is missing, the text field stays empty and Apply leaves
        // the dates alone.
        if (filterOptions.getStartCalander() != null && filterOptions.getEndCalander() != null) {
            startDateCalender = filterOptions.getStartCalander();
            endDateCalender = filterOptions.getEndCalander();
            startDateEdt.setText(FancyTime.formatDate(startDateCalender, "dd-MMM-yy") + " to " + FancyTime.formatDate(endDateCalender, "dd-MMM-yy"));
        }

        // Each stored status is matched to a chip ignoring case. The lookup runs twice per item,
        // once for the log and once for the check.
        for (String iteam : filterOptions.getStatus()) {
            Log.i("CHECK ID", getCheckChipIdByName(iteam) + "");
            chipGroup.check(getCheckChipIdByName(iteam));
        }
    }

    /**
     * Scans the chips in order and returns the id of the first one whose text equals name ignoring
     * case; for example, "open" finds a chip labelled "Open". It returns -1 when nothing matches.
     */
    private int getCheckChipIdByName(String name) {
        for (int i = 0; chipGroup.getChildCount() > i; i++) {
            Log.i("NAME", ((Chip) chipGroup.getChildAt(i)).getText().toString());
            if (((Chip) chipGroup.getChildAt(i)).getText().toString().toLowerCase().equals(name.toLowerCase())) {
                return chipGroup.getChildAt(i).getId();
            }
        }


        return -1;
    }

    /**
     * Adds one chip per status string in list order. The Choice chip style makes each chip
     * checkable.
     */
    private void createChip() {
        if (statusArray == null) return;
        for (String s : statusArray) {
            Chip chip = (Chip) LayoutInflater.from(getContext()).inflate(R.layout.chip_layout, null, false);
            chip.setChipDrawable(ChipDrawable.createFromAttributes(getContext(), null, 0, R.style.Widget_MaterialComponents_Chip_Choice));
            // Explicit WRAP_CONTENT params are set because the chip was inflated without a parent.
            chip.setLayoutParams(new ChipGroup.LayoutParams(ChipGroup.LayoutParams.WRAP_CONTENT, ChipGroup.LayoutParams.WRAP_CONTENT));

            chip.setText(s);
            chip.setOnCheckedChangeListener(onCheckedChangeListener);
            chipGroup.addView(chip);
        }


    }

    /**
     * Returns the dialog without showing it, so the caller must call show. A null calendar opens
     * the picker on today.
     */
    public DatePickerDialog showDatePickerDialog(Calendar calendar, final OnDateSelectListener onDateSelectListener) {

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                // Reads the chosen day from the picker view and builds a fresh calendar at
                // 00:00:00 of that day before handing it to the listener.
                cal.set(view.getYear(), view.getMonth(), view.getDayOfMonth(), 0, 0, 0);
                onDateSelectListener.onDateSelect(cal);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The max date is the current moment, so days after today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        return datePickerDialog;
    }

    /**
     * Null bounds default to now. On confirm the range is written into startDateCalender and
     * endDateCalender, not into filterOptions. filterOptions gets them only on Apply.
     */
    public MaterialDatePicker<Pair<Long, Long>> buildDateRangePicker(Calendar startDateCal, Calendar endDateCal) {
        if (startDateCal == null) {
            startDateCal = Calendar.getInstance();
        }
        if (endDateCal == null) {
            endDateCal = Calendar.getInstance();
        }

        // The picker works in epoch milliseconds, so both bounds are converted before being set as
        // the initial selection.
        Pair<Long, Long> dateRange = new Pair<Long, Long>(startDateCal.getTimeInMillis(), endDateCal.getTimeInMillis());

        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setSelection(dateRange);
        // Throws IllegalArgumentException if the current theme does not define
        // materialCalendarTheme.
        builder.setTheme(resolveOrThrow(requireContext(), R.attr.materialCalendarTheme));
        final MaterialDatePicker<Pair<Long, Long>> picker = builder.build();

        picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
            @Override
            public void onPositiveButtonClick(Pair<Long, Long> selection) {
                // Fresh calendars are created on each selection, so instances held elsewhere
                // keep their values.
                startDateCalender = Calendar.getInstance();
                startDateCalender.setTimeInMillis(selection.first);
                endDateCalender = Calendar.getInstance();
                endDateCalender.setTimeInMillis(selection.second);


                // Both ends use the dd-MMM-yy pattern joined by " to ". This text is also what the
                // Apply check reads to see that a range exists.
                startDateEdt.setText(FancyTime.formatDate(startDateCalender, "dd-MMM-yy") + " to " + FancyTime.formatDate(endDateCalender, "dd-MMM-yy"));
            }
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


}

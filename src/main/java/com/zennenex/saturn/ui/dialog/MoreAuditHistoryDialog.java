/*
 * Full-screen read-only dialog that shows one AuditHistory record passed in through the arguments
 * bundle. onCreate unpacks the record, onStart stretches the window and sets the fade animation,
 * and initView binds the text views and then fills them. Both date fields are parsed from a fixed
 * month-first 12-hour pattern and reformatted, and the raw string is shown when parsing yields
 * null.
 */
package com.zennenex.saturn.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.model.AuditHistory;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Calendar;

public class MoreAuditHistoryDialog extends DialogFragment {
    /**
     * Key used by createFragment and onCreate; the record is stored as Serializable.
     */
    private static final String EXTRA_AUDIT_HISTORY_DATA = "AUDIT_HISTORY_DATA";
    private TextView siteNameTextView;
    private TextView resIdTextView;
    private TextView promiseDateTextView;
    private TextView statusTextView;
    private TextView lastUpdatedOnTextView;

    private MaterialToolbar materialToolbar;
    private AuditHistory auditHistory;

    /**
     * Static factory; the record travels in the arguments so the fragment system can rebuild the
     * dialog with it.
     */
    public static MoreAuditHistoryDialog createFragment(AuditHistory auditHistory){
        MoreAuditHistoryDialog moreAuditHistoryDialog = new MoreAuditHistoryDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_AUDIT_HISTORY_DATA,auditHistory);
        moreAuditHistoryDialog.setArguments(bundle);
        return moreAuditHistoryDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,R.style.AppTheme_FullScreenDialog);
        Bundle bundle = getArguments();
        if (bundle != null){
            // Unchecked cast; the value must be the AuditHistory that createFragment stored. If
            // the bundle is missing, auditHistory stays null and no field is filled.
            auditHistory = (AuditHistory) bundle.getSerializable(EXTRA_AUDIT_HISTORY_DATA);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs after the dialog exists, so its window can be sized to full screen and given
            // the fade animation.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_DialogFadeAnimation);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the supplied inflater and container are not used.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_more_audit_hostory,null,false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        materialToolbar = view.findViewById(R.id.toolbar_dialog);
        materialToolbar.setNavigationOnClickListener(v -> {
            dismiss();
        });

        siteNameTextView = view.findViewById(R.id.txtView_more_audit_history_rest_name);
        resIdTextView = view.findViewById(R.id.txtView_more_audit_history_rest_id);
        promiseDateTextView = view.findViewById(R.id.txtView_more_audit_history_rest_promise_date);
        lastUpdatedOnTextView = view.findViewById(R.id.txtView_more_audit_history_last_updated_on);
        statusTextView = view.findViewById(R.id.txtView_more_audit_history_status);

        setDataIntoViews();
    }

    private void setDataIntoViews() {
        // With no record, every text view keeps its text from the layout.
        if (auditHistory != null){
            siteNameTextView.setText(auditHistory.getName());
            resIdTextView.setText(auditHistory.getRes_id());

            // The promise date goes through get12AMCalanderFromDateString and is shown as day,
            // short month and year only. If the helper returns null, for example for a string in
            // another pattern, the unparsed text is shown instead.
            Calendar promiseDatecalendar = Util.get12AMCalanderFromDateString(auditHistory.getPromisedate(),
                    "MM/dd/yyyy hh:mm:ss a");
            promiseDateTextView.setText(promiseDatecalendar != null ?
                    FancyTime.formatDate(promiseDatecalendar,"dd MMM yyyy") : auditHistory.getPromisedate());

            // The last-updated date keeps its time part and is shown as day, short month, year and
            // 12-hour time with seconds and AM/PM, with the same raw-string fallback.
            Calendar lastUpdatedOnCalendar = Util.getCalanderFromDateString(auditHistory.getLastUpdated(),
                    "MM/dd/yyyy hh:mm:ss a");
            lastUpdatedOnTextView.setText(lastUpdatedOnCalendar != null ?
                    FancyTime.formatDate(lastUpdatedOnCalendar,"dd MMM yyyy hh:mm:ss a") : auditHistory.getLastUpdated());
            
            statusTextView.setText(auditHistory.getStatus());
        }
    }
}

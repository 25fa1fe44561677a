/*
 * Full-screen read-only dialog that shows one Payment record passed through the arguments bundle.
 * onCreate unpacks it, onStart sizes the window and sets the fade animation, and initView binds
 * five text views. It then fills them straight from the record's getters without reformatting.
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
import com.zennenex.saturn.model.Payment;
import com.google.android.material.appbar.MaterialToolbar;

public class PaymentDetailedInfoDialog extends DialogFragment {

    /**
     * Key shared by createFragment and onCreate; the payment is stored as Serializable.
     */
    private static final String EXTRA_PAYMENT_DATA = "PAYMENT_DATA";
    private MaterialToolbar materialToolbar;
    private Payment payment;
    private TextView resIdTextView;
    private TextView lastUpdatedOnTextView;
    private TextView statusTextView;
    private TextView remarktextView;
    private TextView siteNameTextView;


    public static PaymentDetailedInfoDialog createFragment(Payment payment){
        PaymentDetailedInfoDialog paymentDetailedInfoDialog = new PaymentDetailedInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_PAYMENT_DATA,payment);
        paymentDetailedInfoDialog.setArguments(bundle);
        return paymentDetailedInfoDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,R.style.AppTheme_FullScreenDialog);
        Bundle bundle = getArguments();
        if (bundle != null){
            // Unchecked cast; the value must be the Payment that createFragment stored. When the
            // bundle is missing, payment stays null.
            payment = (Payment) bundle.getSerializable(EXTRA_PAYMENT_DATA);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied in onStart, once the dialog exists, to make the window full screen with the
            // fade animation.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_DialogFadeAnimation);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the inflater and container handed in are not used.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_payment_detailed_info_dialog,null,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        materialToolbar = view.findViewById(R.id.toolbar_dialog);
        materialToolbar.setNavigationOnClickListener(v -> {
            dismiss();
        });

        resIdTextView = view.findViewById(R.id.txtView_more_payment_rest_id);
        siteNameTextView = view.findViewById(R.id.txtView_more_payment_rest_name);
        statusTextView = view.findViewById(R.id.txtView_more_payment_status);
        lastUpdatedOnTextView = view.findViewById(R.id.txtView_more_payment_last_updated_on);
        remarktextView = view.findViewById(R.id.txtView_more_payment_remark_status);

        setDataIntoViews();
        setUpListener();
    }

    private void setDataIntoViews() {
        // If the getter returns an int, passing it straight to setText would pick the overload
        // that takes a string resource id; String.valueOf makes sure the digits themselves are
        // shown.
        resIdTextView.setText(String.valueOf(payment.getRes_id()));
        statusTextView.setText(payment.getStatus());
        // The date string is shown exactly as stored, unlike the parsed and reformatted dates in
        // the audit history dialog.
        lastUpdatedOnTextView.setText(payment.getDate());
        remarktextView.setText(payment.getRemark());
        siteNameTextView.setText(payment.getName());
    }

    private void setUpListener() {

    }
}

/*
 * Drives a four-step KYC wizard: a view pager holds one page per step, a progress indicator of
 * four icons joined by three lines is inserted into the app bar, and a status banner is added
 * after it to show the stored verification status. Steps change in code through
 * setCurrentFragment, which the icon click listeners call and other callers can also use. A user
 * whose stored status equals "1" may tap any icon at any time. Otherwise only icons for steps
 * before the current one are tappable, so the user can go back but not skip ahead.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.KYCAdapter;
import com.zennenex.saturn.helper.CustomViewPager;
import com.zennenex.saturn.helper.SPrefManager;

public class KYCActivity extends BaseActivity {
    private ImageView panImageView, bankImageView, addressImageView, signatureImageView;
    private View line1, line2, line3;
    private CustomViewPager viewPager;
    /**
     * True only when the stored verification status equals "1"; decides whether every step icon
     * stays clickable after each step change.
     */
    Boolean isKYCVerified = false;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, KYCActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);
        setTitle("KYC");
        setBackNavigation();
        hideToolbar();

        initViews();
        // Read once in onCreate and only after initViews, because setListeners below needs the
        // icon fields that initViews fills.
        isKYCVerified = new SPrefManager(this).getUserData().getUserMetaData().getVerification_status().equals("1");
        // The pager starts on page 0, so the bank icon is lit to match.
        bankImageView.setActivated(true);
        if (isKYCVerified) {
            setListeners();
        }
    }

    /**
     * Makes all four icons clickable; used for verified users on creation and again after every
     * step change.
     */
    private void setListeners() {
        bankImageView.setOnClickListener(bankOnClickListener);
        panImageView.setOnClickListener(panOnClickListener);
        addressImageView.setOnClickListener(addressOnClickListener);
        signatureImageView.setOnClickListener(signOnClickListener);
    }

    /**
     * The four listeners are field initializers that read the view fields only when clicked, which
     * happens after initViews has set them. Each one lights every icon up to and including its
     * step and the lines between them, and clears the rest, so going back also dims later steps;
     * e.g. the PAN listener lights bank, PAN and line1 and clears address, signature, line2 and
     * line3.
     */
    View.OnClickListener bankOnClickListener = view -> {
        bankImageView.setActivated(true);
        panImageView.setActivated(false);
        addressImageView.setActivated(false);
        signatureImageView.setActivated(false);
        line1.setActivated(false);
        line2.setActivated(false);
        line3.setActivated(false);
        setCurrentFragment(0);
    };

    View.OnClickListener panOnClickListener = view -> {
        bankImageView.setActivated(true);
        panImageView.setActivated(true);
        addressImageView.setActivated(false);
        signatureImageView.setActivated(false);
        line1.setActivated(true);
        line2.setActivated(false);
        line3.setActivated(false);
        setCurrentFragment(1);
    };

    View.OnClickListener addressOnClickListener = view -> {
        bankImageView.setActivated(true);
        panImageView.setActivated(true);
        addressImageView.setActivated(true);
        signatureImageView.setActivated(false);
        line1.setActivated(true);
        line2.setActivated(true);
        line3.setActivated(false);
        setCurrentFragment(2);
    };

    View.OnClickListener signOnClickListener = view -> {
        bankImageView.setActivated(true);
        panImageView.setActivated(true);
        addressImageView.setActivated(true);
        signatureImageView.setActivated(true);
        line1.setActivated(true);
        line2.setActivated(true);
        line3.setActivated(true);
        setCurrentFragment(3);
    };

    private void initViews() {
        viewPager = findViewById(R.id.viewPager_kyc);
        // With four steps, a limit of 4 keeps every other step page alive, so moving between steps
        // does not recreate their pages.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPagingEnabled(false);
        KYCAdapter kycAdapter = new KYCAdapter(getSupportFragmentManager());
        viewPager.setAdapter(kycAdapter);
        viewPager.setCurrentItem(0);

        // The indicator must be embedded first: it sets the icon and line fields the listeners
        // use, and it is placed at app bar index 1 before the status banner is appended at the
        // end.
        embedKycProgressIndicator();
        embedKYCStatusLayout();
    }

    private void embedKYCStatusLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The app bar is passed as parent only for layout parameters; the view is then appended
        // explicitly as the app bar's last child.
        View view = layoutInflater.inflate(R.layout.appbar_kyc_verification_status_layout, getmAppBarLayout(), false);
        getmAppBarLayout().addView(view);

        TextView rejectReasonTextView = view.findViewById(R.id.txtView_kyc_rejected_reason);
        TextView statusTextView = view.findViewById(R.id.txtView_kyc_verification_status);

        // Only the three listed status strings show the banner, each with its own background tint;
        // any other value hides it.
        switch (new SPrefManager(this).getUserData().getUserMetaData().getVerification_status()) {
            case "Under Verification":
                statusTextView.setText("Under Verification");
                view.setVisibility(View.VISIBLE);
                view.getBackground().setTint(getResources().getColor(R.color.kyc_verification_under_verification_color));
                break;
            case "Verified":
                statusTextView.setText("Verified");
                view.getBackground().setTint(getResources().getColor(R.color.kyc_verification_verified_color));
                view.setVisibility(View.VISIBLE);
                break;
            case "Rejected":
                statusTextView.setText("Rejected");
                // Only the visibility of the reject reason view changes here; its text is not set
                // in this method.
                rejectReasonTextView.setVisibility(View.VISIBLE);
                view.getBackground().setTint(getResources().getColor(R.color.kyc_verification_reject_color));
                view.setVisibility(View.VISIBLE);
                break;
            default:
                view.setVisibility(View.GONE);
        }
    }

    private void embedKycProgressIndicator() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view1 = layoutInflater.inflate(R.layout.kyc_progress_indicator_layout, getmAppBarLayout(), false);
        line1 = view1.findViewById(R.id.view_line_1);
        line2 = view1.findViewById(R.id.view_line_2);
        line3 = view1.findViewById(R.id.view_line_3);
        panImageView = view1.findViewById(R.id.imgView_kyc_wizard_pan_icon);
        bankImageView = view1.findViewById(R.id.imgView_kyc_wizard_bank_icon);
        addressImageView = view1.findViewById(R.id.imgView_kyc_wizard_address_icon);
        signatureImageView = view1.findViewById(R.id.imgView_kyc_wizard_signature_icon);

        // Index 1 places the indicator right after the app bar's first child.
        getmAppBarLayout().addView(view1, 1);
    }

    /**
     * To enable disable all views, recursively
     */
    private void disableEnableControls(boolean enable, ViewGroup vg) {
        // Walks depth-first through every descendant; the group passed in is not itself changed.
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    /**
     * Steps of KYC, 0 -> bank, 1 -> PAN, 2 -> address, 3 -> signature
     */
    public void setCurrentFragment(int index) {
        // For unverified users each case lights the target icon and the line leading into it, and
        // wires click listeners only to earlier steps. Icons lit earlier are left lit, so lighting
        // builds up as the user moves forward; e.g. index 2 lights line2 and the address icon,
        // leaving bank and PAN tappable and address and signature not.
        switch (index) {
            case 0:
                // Verified users get all four listeners back, whatever the index.
                if (isKYCVerified) {
                    setListeners();
                } else {
                    bankImageView.setActivated(true);
                    bankImageView.setOnClickListener(null);
                    panImageView.setOnClickListener(null);
                    addressImageView.setOnClickListener(null);
                    signatureImageView.setOnClickListener(null);
                }
                break;
            case 1:
                if (isKYCVerified) {
                    setListeners();
                } else {
                    line1.setActivated(true);
                    panImageView.setActivated(true);
                    bankImageView.setOnClickListener(bankOnClickListener);
                    panImageView.setOnClickListener(null);
                    addressImageView.setOnClickListener(null);
                    signatureImageView.setOnClickListener(null);
                }
                break;
            case 2:
                if (isKYCVerified) {
                    setListeners();
                } else {
                    line2.setActivated(true);
                    addressImageView.setActivated(true);
                    bankImageView.setOnClickListener(bankOnClickListener);
                    panImageView.setOnClickListener(panOnClickListener);
                    addressImageView.setOnClickListener(null);
                    signatureImageView.setOnClickListener(null);
                }
                break;
            case 3:
                if (isKYCVerified) {
                    setListeners();
                } else {
                    line3.setActivated(true);
                    signatureImageView.setActivated(true);
                    bankImageView.setOnClickListener(bankOnClickListener);
                    panImageView.setOnClickListener(panOnClickListener);
                    addressImageView.setOnClickListener(addressOnClickListener);
                    signatureImageView.setOnClickListener(null);
                }
                break;
            // Values outside 0 to 3 change no listeners or icons but are still passed to the pager
            // below.
            default:
                break;
        }

        // Smooth-scrolls the pager to the step after the indicator has been updated.
        viewPager.setCurrentItem(index, true);
    }
}

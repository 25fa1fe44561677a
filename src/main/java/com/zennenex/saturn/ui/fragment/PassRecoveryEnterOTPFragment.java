/*
 * Verifies the one-time password for the mobile number passed in through the fragment arguments. A
 * 60-second countdown, kept in the shared countDownTimer field, keeps resend disabled until it
 * runs out. Verify is enabled only when exactly 6 characters are entered. It succeeds only when
 * the first response entry has code "200" and message "true", and the number is then handed to the
 * host activity for the reset-password step. A resend posts the same number again, and a "200"
 * reply clears the input and restarts the countdown.
 */
package com.zennenex.saturn.ui.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.ui.activity.ForgotPasswordActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

public class PassRecoveryEnterOTPFragment extends Fragment { 
    private TextInputLayout optInputLayout;
    private TextInputEditText otpEdt;
    private TextView resendOtpTextView, remainingSecTextView;
    private MaterialProgressButton verifyOtpBtn;
    /**
     * Only one timer is kept. startTimer replaces it after cancelling the old one, and onDestroy
     * cancels it.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;

    /**
     * Read once in onCreate and stays null when no arguments were supplied. Both the resend and
     * verify requests send this value.
     */
    private String bundledMobileNumber;

    /**
     * The number is stored in the arguments Bundle rather than a field, so the framework restores
     * it when the fragment is recreated. The "MOBILE_NO" key must match the one read in onCreate.
     */
    public static PassRecoveryEnterOTPFragment newInstance(String mobileNumber) {

        PassRecoveryEnterOTPFragment fragment = new PassRecoveryEnterOTPFragment();
        Bundle args = new Bundle();
        args.putString("MOBILE_NO",mobileNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bundledMobileNumber = getArguments().getString("MOBILE_NO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pass_recovery_enter_otp, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        resendOtpTextView = view.findViewById(R.id.txt_resend_otp);
        verifyOtpBtn = view.findViewById(R.id.btn_verifyOtp);
        remainingSecTextView = view.findViewById(R.id.txtView_remaining_sec);
        progressBar = view.findViewById(R.id.progress_otp_sec_remaining);
        otpEdt = view.findViewById(R.id.edt_enter_otp);
        setUpListener();
        // The countdown starts each time the view is created, so resend is disabled right away.
        startTimer();
    }

    private void setUpListener() {

        verifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callVerifyOtpApi();
            }
        });

        resendOtpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSendOtpApi();
            }
        });

        otpEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 6 characters enables verify. Both shorter and longer input disable it.
                verifyOtpBtn.setEnabled(s.length()== 6);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void startTimer() {

        // Cancelling first stops an old timer from still driving the same views after a resend
        // restarts the countdown.
        if (countDownTimer != null)
            countDownTimer.cancel();
        resendOtpTextView.setEnabled(false);
        // Runs 60,000 ms in total and calls onTick about once every 1,000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 59,400 ms shows 59, and 9,800 ms shows 9, which is
                // the first value in the red range.
                long seconds = millisUntilFinished / 1000;

                // Highlight the last ten seconds in red
                if (seconds < 10) {
                    remainingSecTextView.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    progressBar.getProgressDrawable().setColorFilter(getResources().getColor(android.R.color.holo_red_light), PorterDuff.Mode.SRC_IN);
                } else {
                    // The normal colours are set again on every tick at 10 seconds or more, so a
                    // restart after a countdown that ended in red starts out grey.
                    remainingSecTextView.setTextColor(getResources().getColor(R.color.darkGrey));
                    progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                }

                remainingSecTextView.setText(String.valueOf(seconds));

                // For example, 45 seconds gives 45*100/60 = 75, and 59 gives 98, so the bar is
                // just below full on the first tick.
                progressBar.setProgress((int) calculateProgress(seconds));
            }


            public void onFinish() {
                // Resend becomes clickable only here, once the full 60 seconds have passed.
                resendOtpTextView.setEnabled(true);
                countDownTimer.cancel();
            }

        }.start();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    // Remaining seconds as a percentage of the 60-second countdown
    private long calculateProgress(long sec) {
        return sec * 100 / 60;
    }

    /**
     * Resends to the number from the arguments, not to anything typed on this screen, and shows no
     * spinner.
     */
    private void callSendOtpApi() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MOBILE_NO", bundledMobileNumber);
        new ApiRequest(getActivity()).genericPost("http://api.example/universal_api//Forgot_Password.svc/send_otp", jsonObject.toString(), new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                try {
                    if ((response.getResponse()[0].getCode().equals("200"))) {
                        showSnackbar("An OTP is resent Successfully");
                        // Clearing the field fires the text watcher with length 0, which also
                        // disables verify until a new code is typed.
                        otpEdt.setText("");
                        startTimer();
                    }
                } catch (Exception e) {
                    // Reached when, for example, the response array is empty or its code is null.
                    showSnackbar("Failed to send OTP");
                }
            }
            @Override
            public void onError(String status, String msg) {
                showSnackbar(msg);
            }
        }, null);
    }

    private void callVerifyOtpApi() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MOBILE_NO", bundledMobileNumber);
        jsonObject.addProperty("OTP", otpEdt.getText().toString());
        // The spinner starts before the request and is hidden in both callbacks.
        verifyOtpBtn.showProgress();
        new ApiRequest(getContext()).genericPost("http://api.example/universal_api//Forgot_Password.svc/verify_otp", jsonObject.toString(), new GenericApiListener() {
         @Override
         public void onSuccess(Response response) {
             // The spinner is hidden before the response is inspected, so it clears even if one of
             // the checks below throws.
             verifyOtpBtn. hideProgress();
             if ((response.getResponse()[0].getCode()).equals("200")) {
                 // The message is compared as the text "true". Any other message counts as a wrong
                 // code.
                 if (response.getResponse()[0].getMessage().equals("true")) {
                     // The number from the arguments, not the typed code, is carried forward to
                     // the reset step.
                     if (getActivity() != null)
                         ((ForgotPasswordActivity) getActivity()).transactToResetPasswordFragment(bundledMobileNumber);

                 } else {
                     showSnackbar("Incorrect OTP");
                 }
             }
         }
         @Override
         public void onError(String status, String msg) {
             showSnackbar(msg);
             verifyOtpBtn.hideProgress();
         }
        }, null);
     }

    /**
     * The cast assumes the host is ForgotPasswordActivity. Nothing is shown while detached.
     */
    private void showSnackbar(String msg) {
        if (getActivity() != null)
            ((ForgotPasswordActivity) getActivity()).showSnackbar(msg, 0);
    }
}

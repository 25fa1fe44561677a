/*
 * Sets a new password for the mobile number carried in the fragment arguments. The user types the
 * password twice. On each change to either field, shouldEnableButton both decides whether reset is
 * enabled and sets or clears the error on each field. The button is enabled only when the password
 * has at least 4 characters and both entries are equal. A click posts the number and password to
 * the set-new-password endpoint, and a "200" code in the first response entry finishes the host
 * activity, which ends the flow.
 */
package com.zennenex.saturn.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class PassRecoveryResetPassFragment extends Fragment {

    private TextInputLayout passInputLayout, repassInputLayout;
    private TextInputEditText passEdt, repassEdt;
    private MaterialProgressButton resetButton;

    /**
     * Filled in onCreate from the arguments and stays null if none were given.
     */
    private String bundledMobileNumber;

    /**
     * Uses the same "MOBILE_NO" key as the earlier step and as onCreate below.
     */
    public static PassRecoveryResetPassFragment newInstance(String mobileNumber) {
        PassRecoveryResetPassFragment fragment = new PassRecoveryResetPassFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pass_recovery_reset_pass, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        passEdt = view.findViewById(R.id.edt_enter_pass);
        repassEdt = view.findViewById(R.id.edt_re_enter_pass);
        passInputLayout = view.findViewById(R.id.inputLayout_enter_pass);
        repassInputLayout = view.findViewById(R.id.inputLayout_re_enter_pass);
        resetButton = view.findViewById(R.id.btn_reset);
        setUpListener();
    }

    private void setUpListener() {

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callResetPasswordApi();
            }
        });


        // When focus leaves the first field, the length rule is checked even before the second
        // field is touched, so the error appears as soon as the user moves on.
        passEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Length counts characters of any kind, so "abcd" passes and "abc" fails.
                    if (passEdt.getText().toString().length() < 4) {
                        passInputLayout.setError("Password must contain at-least 4 characters");
                    } else {
                        passInputLayout.setError(null);
                    }
                }
            }
        });

        passEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both text watchers re-evaluate the rule, so changing either entry can enable or
                // disable reset.
                resetButton.setEnabled(shouldEnableButton());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        repassEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetButton.setEnabled(shouldEnableButton());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns at the first failure. While the password is too short, the second field's error is
     * left as it was.
     */
    private boolean shouldEnableButton() {

        if (passEdt.getText().toString().length() < 4) {
            passInputLayout.setError("Password must contain at-least 4 characters");
            return false;
        } else {
            passInputLayout.setError(null);
        }


        // Unequal lengths fail at once, and equal lengths still need a full comparison. For
        // example, with "abcd" first: "abc" fails on length, "abce" fails on content, and "abcd"
        // clears both errors and returns true.
        if (passEdt.getText().toString().length() !=
                repassEdt.getText().toString().length()) {
            repassInputLayout.setError("Password didn't matches");
            return false;

        } else {
            if (!passEdt.getText().toString().equals
                    (repassEdt.getText().toString())) {
                repassInputLayout.setError("Password didn't matches");
                return false;
            } else {
                repassInputLayout.setError(null);
                return true;
            }
        }
    }

    /**
     * The button is enabled only after the last check passed, so the password sent here has at
     * least 4 characters and matched the second entry at that point.
     */
    private void callResetPasswordApi() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MOBILE_NO",bundledMobileNumber);
        jsonObject.addProperty("PASSWORD",passEdt.getText().toString());
        // The spinner starts here and both callbacks hide it.
        resetButton.showProgress();
        new ApiRequest(getActivity()).genericPost("http://api.example/universal_api//Forgot_Password.svc/set_new_password",jsonObject.toString(), new GenericApiListener() {
           @Override
           public void onSuccess(Response response) {
            // Only the first entry of the response array is checked for code "200".
            if ((response.getResponse()[0].getCode()).equals("200")) {
                showSnackbar("Your password is successfully reset");
                if (getActivity() != null) {
                    // Finishing the host activity closes the whole recovery flow. The message is
                    // requested before this call.
                    getActivity().finish();
                }
            } else {
                showSnackbar("Failed to reset password");
            }
            // Runs on both the success and failure branches.
            resetButton.hideProgress();
          }
          @Override
          public void onError(String status, String msg) {
           // The listener's message is shown as-is, and the status is ignored.
           showSnackbar(msg);
           resetButton.hideProgress();
        }
        }, null);
     }

    private void showSnackbar(String msg) {
        if (getActivity() != null)
            ((ForgotPasswordActivity) getActivity()).showSnackbar(msg, 0);
    }
}

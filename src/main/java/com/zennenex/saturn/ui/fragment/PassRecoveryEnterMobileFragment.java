/*
 * Collects a mobile number and asks the server to send a one-time password to it. The text watcher
 * enables the button only when the field holds exactly 10 characters, and a click posts the number
 * to the send-OTP endpoint. If the first response entry carries code "200", the number is passed
 * to the host activity, which moves on to OTP entry. The progress button shows a spinner for the
 * length of the request and hides it on both the success and error callbacks. Every message goes
 * through the host activity, cast to ForgotPasswordActivity.
 */
package com.zennenex.saturn.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.Regex;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.ui.activity.ForgotPasswordActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

public class PassRecoveryEnterMobileFragment extends Fragment {

    private TextInputLayout mobileInputLayout;
    private TextInputEditText mobileEdt;
    private MaterialProgressButton getOtpBtn;

    /**
     * Takes no arguments, because this screen starts the flow and needs no input from earlier
     * steps.
     */
    public static PassRecoveryEnterMobileFragment newInstance() {
        return new PassRecoveryEnterMobileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view  = inflater.inflate(R.layout.fragment_pass_recovery_enter_mobile, container, false);
        initView(view);
        return view ;
    }

    /**
     * Views are looked up before setUpListener runs, because the listeners read these fields.
     */
    private void initView(View view) {
        mobileEdt= view.findViewById(R.id.edt_mobile);
        mobileInputLayout = view.findViewById(R.id.inputLayout_mobile);
        getOtpBtn = view.findViewById(R.id.btn_getOtp);
        setUpListener();
    }

    private void setUpListener() {
        getOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             callSendOtpApi();
            }
        });

        mobileEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only length is checked: "98765" keeps the button disabled, and any 10
                // characters, digits or not, enable it. Typing an eleventh character disables it
                // again.
                getOtpBtn.setEnabled(s.length()==10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private String validateFields() {
        if (!TextUtils.isEmpty(mobileEdt.getText().toString()) ) {
            mobileInputLayout.setError("Please enter your mobile number");
            return mobileInputLayout.getError().toString();
        } else {
            mobileInputLayout.setError(null);
        }

        if (!Regex.isMobileValid(mobileEdt.getText().toString())) {
            mobileInputLayout.setError("Invalid mobile number");
            return mobileInputLayout.getError().toString();
        } else {
            mobileInputLayout.setError(null);
        }
        return null;
    }

    /**
     * The body is a single property, {"MOBILE_NO": <field text>}, built from whatever the field
     * holds when the button is clicked.
     */
    private void callSendOtpApi() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MOBILE_NO", mobileEdt.getText().toString());
        // The spinner starts before the request. Each callback path below hides it again.
        getOtpBtn.showProgress();
        new ApiRequest(getActivity()).genericPost("http://api.example/universal_api//Forgot_Password.svc/send_otp", jsonObject.toString(), new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                try {
                   // Only the first entry of the response array is checked. An empty array or a
                   // null code throws, and the catch turns that into the same failure message.
                   if ((response.getResponse()[0].getCode().equals("200"))) {
                       showSnackbar("An OTP is sent to registered mobile number");
                       // getActivity() can be null if the fragment was detached before the
                       // callback arrived. The number is read from the field again at that moment.
                       if (getActivity() != null) {
                        ((ForgotPasswordActivity) getActivity()).transactToEnterOtpFragment(mobileEdt.getText().toString());
                       }
                   } else {
                       showSnackbar("Unable to send OTP, please try again");
                   }
                } catch (Exception e) {
                    showSnackbar("Unable to send OTP, please try again");
                }
                // This sits after the try/catch, so the spinner is hidden on the "200", non-"200"
                // and exception paths alike.
                getOtpBtn.hideProgress();
            }
            @Override
            public void onError(String status, String msg) {
                // The listener's message is shown unchanged, and the status argument is ignored.
                showSnackbar(msg);
                getOtpBtn.hideProgress();
            }
        }, null);
    }

    /**
     * Nothing is shown if the fragment is detached. The cast fails if the host is any other
     * activity type.
     */
    private void showSnackbar(String msg) {
        if (getActivity() != null)
            ((ForgotPasswordActivity) getActivity()).showSnackbar(msg, 0);
    }
}

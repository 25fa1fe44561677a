/*
 * Lets the signed-in user change their password through three text fields and a progress button.
 * One shared TextWatcher re-runs validation on every edit to any field and enables the button only
 * when it passes. Pressing the button builds a ChangePassword object from the old and new
 * passwords and the mobile number held by SPrefManager, then posts it as JSON. On code "200" the
 * screen closes; otherwise the server message appears in a snackbar.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.ChangePassword;
import com.zennenex.saturn.model.Response;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

public class ChangePasswordActivity extends BaseActivity {

    private TextInputLayout oldPassInputLayout,newPassInputLayout,reNewPassInputLayout;
    private TextInputEditText oldPassEdt,newPassEdt,reNewPassEdt;
    /**
     * The text watcher enables or disables this button, and it shows a progress state while the
     * request runs.
     */
    MaterialProgressButton submitBtn;


    public static void openActivity(Context context)
    {
        context.startActivity(new Intent(context,ChangePasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setTitle("Change Password");
        setBackNavigation();
        initView();
        setUpListener();
    }

    private void initView()
    {
        oldPassEdt = findViewById(R.id.edt_old_pass);
        newPassEdt = findViewById(R.id.edt_new_password);
        reNewPassEdt = findViewById(R.id.edt_login_re_new_password);
        reNewPassInputLayout = findViewById(R.id.inputLayout_re_new_password);
        oldPassInputLayout = findViewById(R.id.inputLayout_old_pass);
        newPassInputLayout = findViewById(R.id.inputLayout_new_password);
        submitBtn = findViewById(R.id.btn_reset_password);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so later fields keep whatever
     * error they showed before. Old password "abc" returns false at the first check and leaves
     * newPassInputLayout untouched. Lengths count characters, not digits.
     */
    private boolean shouldEnableBtn()
    {
        if (oldPassEdt.getText().length()<4)
        {
            oldPassInputLayout.setError("Password must have be of 4 digits");
            return false;
        }
        else {
            oldPassInputLayout.setError(null);
        }

        // The same four-character minimum applies to the new password.
        if(newPassEdt.getText().length()<4)
        {
            newPassInputLayout.setError("New Password must have be of 4 digits");
            return false;
        }else
        {
            newPassInputLayout.setError(null);
        }

        // Exact, case-sensitive comparison, so new "abcd" and re-entered "abcD" fail here.
        if (!reNewPassEdt.getText().toString().equals(newPassEdt.getText().toString()))
        {
            reNewPassInputLayout.setError("Re-entered password doesn't matches");
            return false;
        }else
        {
            reNewPassInputLayout.setError(null);
        }
        return true;
    }


    /**
     * Shared by all three fields, so a keystroke in any of them recomputes the button's enabled
     * state.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            submitBtn.setEnabled(shouldEnableBtn());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void setUpListener()
    {
        // Watchers are attached after initView because the watcher uses submitBtn and the input
        // layouts bound there.
        oldPassEdt.addTextChangedListener(textWatcher);
        newPassEdt.addTextChangedListener(textWatcher);
        reNewPassEdt.addTextChangedListener(textWatcher);
        submitBtn.setOnClickListener((v) ->
        {
            // Progress is shown before the request and hidden in both callbacks.
            submitBtn.showProgress();
            new ApiRequest(ChangePasswordActivity.this).genericPost("http://api.example/universal_api//Change_Password.svc/change_password",
                    new Gson().toJson(createChangePassword()), new GenericApiListener() {
                        @Override
                        public void onSuccess(Response response) {
                            Log.i("DATA",new Gson().toJson(response));
                            // Only the first element of the response array is checked, and its
                            // code is compared as the string "200".
                            if (response.getResponse()[0].getCode().equals("200"))
                            {
                                Toast.makeText(getApplicationContext(),"Password Changed Successfully!",Toast.LENGTH_LONG).show();
                                finish();
                            }
                            else
                            {
                                showSnackbar(response.getResponse()[0].getMessage(),0);
                            }
                            // Runs in both branches, including after finish() has been requested.
                            submitBtn.hideProgress();
                        }

                        @Override
                        public void onError(String error_code, String error_msg) {
                            showSnackbar(error_msg,0);
                            submitBtn.hideProgress();
                        }
                    },ChangePassword.class);
        });
    }

    /**
     * Reads the fields at click time. The re-entered password is used only for validation and is
     * not sent.
     */
    private ChangePassword createChangePassword()
    {
        ChangePassword changePassword = new ChangePassword();
        changePassword.setOldPassword(oldPassEdt.getText().toString());
        changePassword.setNewPassword(newPassEdt.getText().toString());
        // The mobile number comes from the stored user data, not from any field on this screen.
        changePassword.setMobile(new SPrefManager(ChangePasswordActivity.this).getUserData().getMobile());
        return changePassword;
    }
}

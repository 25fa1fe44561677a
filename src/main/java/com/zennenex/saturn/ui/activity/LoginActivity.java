/*
 * Signs a user in with a mobile number and password, then registers the device, and saves the
 * returned user and opens MainActivity only after both calls succeed. The two text watchers enable
 * the login button through shouldEnableBtn. A tap runs login, which blocks touches and shows the
 * button's progress, and every failure path in the nested callbacks hides the progress and
 * restores touch. A user already stored in preferences skips this screen.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Device;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.model.User;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    MaterialProgressButton btnlogin;
    TextInputLayout text_input_layout_uname, text_input_layout_pwd;
    TextInputEditText text_input_et_uname, text_input_et_pwd;
    TextView forgotpass;
    Context context;
    TextView versionTextView;
    private ApiRequest apiRequest;
    private SPrefManager sPrefManager;
    /**
     * Starts at 1 and grows by one per animated view, so the four form views start 200, 400, 600
     * and 800 ms in, one after another.
     */
    int animationOffset = 1;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because the stored-user check needs it; finish() does not
        // return, so the rest of onCreate still runs.
        sPrefManager = new SPrefManager(this);
        if (sPrefManager.getUserData() != null) {
            MainActivity.openActivity(this);
            finish();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        hideToolbar();
        Util.generateFirebaseTokenId();
        apiRequest = new ApiRequest(this);

        // Animation
        startingAnimation(new int[]{R.id.text_input_layout_uname, R.id.text_input_layout_pwd, R.id.tvForgotPwd, R.id.btnlogin});

        setui();
    }

    private void startingAnimation(int[] ids) {
        for (int i : ids) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
            animation.setStartOffset(animationOffset * 200);
            findViewById(i).startAnimation(animation);
            animationOffset++;
        }
    }

    public void setui() {
        context = this;
        versionTextView = findViewById(R.id.txtversion);
        versionTextView.setText("Version 1.2.3");
        text_input_layout_uname = findViewById(R.id.text_input_layout_uname);
        text_input_layout_pwd = findViewById(R.id.text_input_layout_pwd);
        text_input_et_uname = findViewById(R.id.text_input_et_uname);
        text_input_et_pwd = findViewById(R.id.text_input_et_pwd);
        btnlogin = findViewById(R.id.btnlogin);
        forgotpass = findViewById(R.id.tvForgotPwd);

        btnlogin.setOnClickListener(this);
        forgotpass.setOnClickListener(this);

        // Both watchers recompute the button state on every change in either field, so it follows
        // the current validity of both inputs.
        text_input_et_uname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                btnlogin.setEnabled(shouldEnableBtn());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        text_input_et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                btnlogin.setEnabled(shouldEnableBtn());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        Util.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.btnlogin:
                login();
                break;
            case R.id.tvForgotPwd:
                ForgotPasswordActivity.openActivity(this);
                break;
            default:
                break;
        }
    }

    public void login() {
        Util.hideKeyboard(this);
        // Touches stay blocked and progress stays shown until a callback ends the request; each
        // failure branch undoes both.
        setActivityTouchable(false);
        btnlogin.showProgress();

        User user = new User();
        user.setMobile(text_input_et_uname.getText().toString());
        user.setPassword(text_input_et_pwd.getText().toString());
        // The push token kept in preferences is sent with the credentials in the JSON body built
        // from this User.
        user.setFirebaseTokenId(new SPrefManager(this).getFirebaseToken());

        String requestObject = new Gson().toJson(user);

        apiRequest.genericPost("http://api.example/universal_api//UserLogin.svc/user_login", requestObject, new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                // Success depends only on the first response message matching "Login Successfully"
                // ignoring case; any other message is shown as is and the form is re-enabled.
                if (response.getResponse()[0].getMessage().toLowerCase().equals("Login Successfully".toLowerCase())) {

                    // The data is turned back into JSON and read as a User array, whose first
                    // element is the logged-in user; it is saved only after device registration
                    // succeeds.
                    User userResponse = new Gson().fromJson(new Gson().toJson(response.getData()), User[].class)[0];
                    Log.d("onSuccess: USER ---", userResponse.toString());

                    // Register Device
                    Device device = null;
                    // Any exception while reading device details leaves device null, which leads
                    // to the permission prompt below.
                    try {
                        device = Util.getDeviceDetails(LoginActivity.this);
                    } catch (Exception e) {
                    }

                    if (device != null) {
                        device.setAPP_ID("YOUR_APP_ID");
                        // The user's id from the same response is set as both the creator and the
                        // user code of the device record.
                        User tempUser = new Gson().fromJson(new Gson().toJson(response.getData()), User[].class)[0];
                        device.setCREATED_BY(tempUser.getId());
                        device.setUSER_CODE(tempUser.getId());

                        String requestObject = new Gson().toJson(device);
                        apiRequest.post("http://api.example/universal_api//Device_Register.svc/insert_device", requestObject, new ApiListener() {
                            @Override
                            public void onSuccess(String data) {
                                // Saving the user here is what lets a later onCreate skip the
                                // login screen.
                                sPrefManager.setUserData(userResponse);
                                MainActivity.openActivity(LoginActivity.this);
                                finish();
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                showSnackbar(errorMsg, Snackbar.LENGTH_SHORT);
                                btnlogin.hideProgress();
                                setActivityTouchable(true);
                            }
                        });
                    } else {
                        // The snackbar action opens the app's settings so permissions can be
                        // granted before trying again.
                        showSnackbar("Please provide all permission and try again", Snackbar.LENGTH_SHORT, "Settings", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Util.openAppSetting(LoginActivity.this);
                            }
                        });
                        btnlogin.hideProgress();
                        setActivityTouchable(true);
                    }
                } else {
                    showSnackbar(response.getResponse()[0].getMessage(), Snackbar.LENGTH_SHORT);
                    btnlogin.hideProgress();
                    setActivityTouchable(true);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // An unknown-host error code is shown as the app's no-internet text; other errors
                // show their own message.
                if (errorCode.equals("UNKNOWN_HOST_EXCEPTION")) {
                    showSnackbar(getResources().getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
                } else {
                    showSnackbar(errorMsg, Snackbar.LENGTH_SHORT);
                }
                btnlogin.hideProgress();
                setActivityTouchable(true);
            }
        }, User[].class);
    }

    /**
     * Returns whether login may be tapped, and as a side effect sets or clears the mobile field's
     * error even when only the password changed.
     */
    private boolean shouldEnableBtn() {

        // Requires exactly ten digits with the first in 6 to 9: "9123456789" passes, while
        // "5123456789" or a nine-digit number fails and shows the error.
        if (!text_input_et_uname.getText().toString().matches("^[6-9]{1,1}[0-9]{9,9}$")) {
            text_input_layout_uname.setError("Please enter valid mobile number");
            return false;
        }
        text_input_layout_uname.setError(null);


        // With a valid number, the password only needs at least 4 characters; its content is not
        // checked.
        return text_input_et_pwd.getText().toString().length() >= 4;
    }
}

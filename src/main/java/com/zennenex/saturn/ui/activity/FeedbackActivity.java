/*
 * Collects a user's feedback and posts it as JSON to a feedback endpoint. The feedback has three
 * parts: a mood picked from three tappable layouts, a type picked from a dropdown, and a free-text
 * remark. Picking a mood, choosing a type and each remark edit all re-run shouldEnabledButton, so
 * the submit button is enabled only while every part is valid. Submitting builds a Feedback object
 * and blocks touches while the request runs. A "200" code hands the feedback back to the caller as
 * the activity result and closes the screen; any other outcome shows a snackbar and re-enables
 * input.
 */
package com.zennenex.saturn.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Feedback;
import com.zennenex.saturn.model.Response;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.Calendar;

public class FeedbackActivity extends BaseActivity {

    private LinearLayout happyLinearLayout, neutralLinearLayout, sadLinearLayout;
    /**
     * Holds -1 while no mood is picked; otherwise it holds the view id of the chosen layout, which
     * is used to find and unhighlight that layout on the next pick.
     */
    private int selectedEmojiLayoutId = -1;
    private TextInputLayout remarkInputLayout;
    private TextInputEditText remarkEdt;
    private ApiRequest apiRequest;
    private AutoCompleteTextView feedbackTypeAutoCompleteTextView;
    /**
     * The text of the chosen mood's label, which is sent as user_experience.
     */
    private String selectedEmoji;
    private TextView selectedImageTextView;
    private MaterialProgressButton submitBtn;

    public static void openActivity(Context context) {
        Intent k = new Intent(context, FeedbackActivity.class);
        context.startActivity(k);
    }

    /**
     * The context must be an Activity for the cast to succeed. The caller then receives the saved
     * Feedback under "EXTRA_FEEDBACK" in onActivityResult with this request code.
     */
    public static void openActivity(Context context, int requestCode) {
        Intent k = new Intent(context, FeedbackActivity.class);
        ((Activity) context).startActivityForResult(k, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setBackNavigation();
        setTitle("Feedback");
        apiRequest = new ApiRequest(this);
        initView();
        NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        elevateOnScroll(nestedScrollView);
    }

    private void initView() {
        remarkInputLayout = findViewById(R.id.inputLayout_feedback_remark);
        remarkEdt = findViewById(R.id.edt_feedback_remark);
        submitBtn = findViewById(R.id.btn_submit_feedback);
        feedbackTypeAutoCompleteTextView = findViewById(R.id.dropDown_feedback_type);
        // The entries come from the type_feedback string array, and the chosen entry's text is
        // sent as the type.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.type_feedback));
        feedbackTypeAutoCompleteTextView.setAdapter(adapter);

        happyLinearLayout = findViewById(R.id.linearLayout_happy);
        neutralLinearLayout = findViewById(R.id.linearLayout_neutral);
        sadLinearLayout = findViewById(R.id.linearLayout_sad);
        // Listeners are attached last because they read the view fields assigned above.
        setUpListener();
    }

    private void setUpListener() {
        happyLinearLayout.setOnClickListener(onEmojisClickListener);
        neutralLinearLayout.setOnClickListener(onEmojisClickListener);
        sadLinearLayout.setOnClickListener(onEmojisClickListener);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAddFeedbackApi();
            }
        });
        // Validation runs on every keystroke, so the remark's error message updates as the user
        // types.
        remarkEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                submitBtn.setEnabled(shouldEnabledButton());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        feedbackTypeAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                submitBtn.setEnabled(shouldEnabledButton());
            }
        });
    }

    private void callAddFeedbackApi() {
        Feedback feedback = new Feedback();
        feedback.setRemark(remarkEdt.getText().toString());
        feedback.setType(feedbackTypeAutoCompleteTextView.getText().toString());
        feedback.setUser_experience(selectedEmoji);
        // The user code is the id from the user data that SPrefManager has stored.
        feedback.setUser_code(new SPrefManager(FeedbackActivity.this).getUserData().getId());

        Log.i("USER ID", new SPrefManager(FeedbackActivity.this).getUserData().getId());
        // Touch input stays disabled and the button shows progress until one of the two callbacks
        // below restores them.
        setActivityTouchable(false);
        submitBtn.showProgress();
        apiRequest.genericPost("http://feedback-api.example/universal_api/User_Feedback.svc/insert_feedback",
                new Gson().toJson(feedback), new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                // Only the first entry of the response array is checked, and success means its
                // code equals "200".
                if (response.getResponse()[0].getCode().equals("200")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The creation time is stamped on the device at the moment of success. The
                    // pattern gives month/day/year, then a 12-hour clock with an AM/PM marker.
                    feedback.setCreatedOn(FancyTime.formatDate(Calendar.getInstance(), "MM/dd/yyyy hh:mm:ss a"));
                    bundle.putSerializable("EXTRA_FEEDBACK", feedback);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    // Clears the mood selection and both fields before the activity closes.
                    selectedEmojiLayoutId = -1;
                    selectedImageTextView.setSelected(false);
                    selectedImageTextView.setTextColor(getResources().getColor(R.color.darkGrey));
                    remarkEdt.setText("");
                    feedbackTypeAutoCompleteTextView.setText("");

                    finish();
                } else {
                    showSnackbar(response.getResponse()[0].getMessage(), Snackbar.LENGTH_SHORT);
                }
                // These lines also run after finish() on success, because finish() does not return
                // early from this method.
                submitBtn.hideProgress();
                submitBtn.setEnabled(shouldEnabledButton());
                setActivityTouchable(true);
            }

            @Override
            public void onError(String error_type, String error_message) {
                // An unknown-host error is replaced by the app's no-internet text; any other error
                // type shows the message it carries.
                switch (error_type) {
                    case "UNKNOWN_HOST_EXCEPTION":
                        showSnackbar(getResources().getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
                        break;
                    default:
                        showSnackbar(error_message, Snackbar.LENGTH_SHORT);
                }
                submitBtn.hideProgress();
                setActivityTouchable(true);
            }
        }, Feedback[].class);
    }

    /**
     * Checks run in order: a mood is picked, then a type is chosen, then the remark is valid. Only
     * the remark checks set an error on the input layout; the first two return false without one.
     * For example, a remark of "   " fails the blank-spaces check, and " ab  " trims to 2
     * characters and fails the 5-character minimum.
     */
    private boolean shouldEnabledButton() {
        if (selectedEmojiLayoutId == -1) {
            return false;
        } else if (TextUtils.isEmpty(feedbackTypeAutoCompleteTextView.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(remarkEdt.getText().toString())) {
            remarkInputLayout.setError("Please write something");
            return false;
        } else if (remarkEdt.getText().toString().trim().isEmpty()) {
            remarkInputLayout.setError("This field can't just have blank spaces");
            return false;
        } else if (remarkEdt.getText().toString().trim().length() < 5) {
            remarkInputLayout.setError("Remark must have at-least 5 characters");
            return false;
        } else
            remarkInputLayout.setError(null);
        // Disabling the error also removes the space the error text took up below the field.
        remarkInputLayout.setErrorEnabled(false);
        return true;
    }

    private View.OnClickListener onEmojisClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unhighlights the previously chosen layout. Its label must be the child at index 1.
            if(selectedEmojiLayoutId != -1) {
                LinearLayout lastSelectedLayout = findViewById(selectedEmojiLayoutId);
                TextView textView = (TextView)lastSelectedLayout.getChildAt(1);
                textView.setSelected(false);
                textView.setTextColor(getResources().getColor(R.color.darkGrey));
            }
            // The clicked view must be a LinearLayout whose child at index 1 is its label
            // TextView.
            selectedImageTextView = (TextView) ((LinearLayout) v).getChildAt(1);
            selectedEmojiLayoutId = v.getId();
            selectedImageTextView.setSelected(true);
            selectedEmoji = selectedImageTextView.getText().toString();
            selectedImageTextView.setTextColor(getResources().getColor(R.color.white));
            selectedEmoji = selectedImageTextView.getText().toString();
            // Validation runs again because picking a mood may be the last missing piece of the
            // form.
            submitBtn.setEnabled(shouldEnabledButton());
        }
    };
}

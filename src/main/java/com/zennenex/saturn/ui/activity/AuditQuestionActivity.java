/*
 * Shows one audit checklist question, lets the auditor pick an answer option, type a response and
 * a comment, and attach up to ten photos, then saves the answer to the local Room database and
 * uploads it. onCreate loads the question and any stored answer by id from the database, shows
 * only the option buttons that fit the question's answer type, wires the listeners and then
 * refills the form from the stored answer. The chosen option sets two flags, isResponseMandatory
 * and isImageMandatory. shouldEnableSubmitButton reads both flags after every text, image or
 * option change to enable or disable the save button. On save the answer is inserted locally and
 * the result intent is set; syncQuestion then posts the answer with its first image, and
 * makeRequestToUploadImages sends the other images one request at a time. Either outcome writes
 * the upload status to the stored row and finishes the activity.
 */
package com.zennenex.saturn.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.Constant;
import com.zennenex.saturn.adapter.AddImageAdapter;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.model.CheckListQuestion;
import com.zennenex.saturn.model.CheckListQuestionAnswer;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.model.ScheduleAudit;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.dialog.ViewImageDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.library.camera.CameraHelper;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Screen for answering a single checklist question inside a scheduled audit. Callers start it with
 * the question id, the audit and the question's display position, and on save get back the same id
 * and position as the result.
 */
public class AuditQuestionActivity extends BaseActivity {
    public static final String TAG = "AuditQuestionActivity";

    public static final String EXTRA_CHECKLIST_QUESTION = "EXTRA_CHECKLIST_QUESTION";
    public static final String EXTRA_SCHEDULE_AUDIT = "SCHEDULE_AUDIT";
    public static final String EXTRA_POSITION = "POSITION";

    /**
     * Starts the screen without expecting a result. Only the question's id travels in the extras,
     * so the question must already be stored in the local database for setData to find it.
     */
    public static void openActivity(Context context, CheckListQuestion checkListQuestion, ScheduleAudit scheduleAudit, int position) {
        Intent intent = new Intent(context, AuditQuestionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_POSITION, position);
        bundle.putSerializable(EXTRA_SCHEDULE_AUDIT, scheduleAudit);
        bundle.putString(EXTRA_CHECKLIST_QUESTION, checkListQuestion.getId());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /*
    Open activity for result
     */
    public static void openActivityForResult(Context context, String checkListQuestionId, ScheduleAudit scheduleAudit, int position, int RequestCode) {
        // Puts the same extras as openActivity, but the context is cast to Activity, so it must be
        // one. The save button later sets RESULT_OK with the question id and position, which the
        // caller receives under RequestCode.
        Intent intent = new Intent(context, AuditQuestionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_POSITION, position);
        bundle.putSerializable(EXTRA_SCHEDULE_AUDIT, scheduleAudit);
        bundle.putString(EXTRA_CHECKLIST_QUESTION, checkListQuestionId);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, RequestCode);
    }

    private TextView quetionInfoPlaceHolderTextView;
    private WebView questionInfoWebView;
    private TextView addImageHeaderTextView;
    private TextView questionNoTextView;
    private TextView questionTextView;
    private MaterialButton option1Btn;
    private MaterialButton option2Btn;
    private MaterialButton option3Btn;
    private MaterialButton option4Btn;
    private MaterialButton yesOptionBtn;
    private MaterialButton noOptionBtn;
    MaterialProgressButton saveButton;
    private TextInputEditText commentEdt, responseEdt;
    private TextInputLayout responseInputLayout, commentInputLayout;
    private LinearLayout complianceOptionLinearLayout, responseSectionlinearLayout;
    RecyclerView addImageRecyclerView;
    private LinearLayout commentSectionLinearLayout;

    /**
     * View id of the selected option button, or -1 while nothing is chosen.
     * shouldEnableSubmitButton keeps the save button disabled while it is -1, and the option click
     * listener uses it to clear the previous button's selected state.
     */
    private int selected_option_id = -1;
    /**
     * Position passed in by the caller. It is shown as the question number and handed back
     * unchanged in the result intent.
     */
    private int POSITION = -1;
    /**
     * All six option buttons in a fixed order: the four numbered options, then yes, then no.
     * setUserResponseIfExists walks this list to match a stored answer to a button.
     */
    private ArrayList<MaterialButton> optionButtons = new ArrayList<>();

    //Flow related fields
    private boolean isResponseMandatory = false;
    //to check if images are mandatory
    boolean isImageMandatory = false;

    //Data related fields
    private ScheduleAudit scheduleAudit;
    private CheckListQuestion checkListQuestion;
    private String bundledQuestionId;
    /**
     * Answer already stored for this question and attempt, or null. Its offline id is copied into
     * the answer built on save.
     */
    private CheckListQuestionAnswer checkListQuestionAnswerFromDB;

    //camera and images related fields
    AddImageAdapter addImageAdapter;
    /**
     * Created in onCreate and destroyed in onDestroy. onActivityResult forwards camera results to
     * it, which is what fires the image save callback.
     */
    private CameraHelper cameraHelper;
    private ImageButton addImageButton;
    /**
     * Label text of the selected button. The mandatory checks, the weightage lookup and the saved
     * ans_type all compare against this label, not the view id.
     */
    private String selected_option_text;

    //DB
    DB db;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_question);
        setBackNavigation();
        setTitle("Audit Question");

        //DB
        this.db = DB.getInstance(this);

        cameraHelper = new CameraHelper(this);
        // The order matters. initView must find the views before setData fills them, and
        // setUpListener attaches the text watchers before setUserResponseIfExists writes the
        // stored text, so writing that text re-runs the save button check.
        initView();
        //DATA
        setData();
        //Setup listeners
        setUpListener();
        setUserResponseIfExists();

        NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        elevateOnScroll(nestedScrollView);


    }

    /**
     * Called by scripts in the question info page through the bridge registered in
     * initWebviewSetting. Such calls arrive off the main thread, hence runOnUiThread. The height
     * is in CSS pixels and is multiplied by screen density: 200 at a density of 2.5 gives 500 px,
     * and the width is set to the full screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(() -> questionInfoWebView.setLayoutParams(new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density))));
    }

    /**
     * Looks up every view and fills optionButtons. It must run only once; a second call would add
     * the six buttons to the list again.
     */
    private void initView() {
        quetionInfoPlaceHolderTextView = findViewById(R.id.txtView_no_question_info);
        questionInfoWebView = findViewById(R.id.webView_question_info);
        initWebviewSetting();


        addImageHeaderTextView = findViewById(R.id.txtView_add_image_header);
        yesOptionBtn = findViewById(R.id.btn_audit_test_option_yes);
        noOptionBtn = findViewById(R.id.btn_audit_test_option_no);
        responseInputLayout = findViewById(R.id.inputLayout_audit_question_response_text);
        commentInputLayout = findViewById(R.id.inputLayout_audit_question_comment_text);
        commentEdt = findViewById(R.id.edt_audit_question_comment_text);
        complianceOptionLinearLayout = findViewById(R.id.linearLayout_compliance_options);
        responseSectionlinearLayout = findViewById(R.id.linearLayout_response_section);
        responseEdt = findViewById(R.id.edt_audit_question_response_text);
        saveButton = findViewById(R.id.btn_submit);

        //Recycler view
        addImageRecyclerView = findViewById(R.id.recyclerView_add_images);
        addImageButton = findViewById(R.id.imgBtn_add);

        //Painting the views
        questionNoTextView = findViewById(R.id.txtView_question_number);
        questionTextView = findViewById(R.id.txtView_question_text);
        option1Btn = findViewById(R.id.btn_audit_test_option_1);
        optionButtons.add(option1Btn);
        option2Btn = findViewById(R.id.btn_audit_test_option_2);
        optionButtons.add(option2Btn);
        option3Btn = findViewById(R.id.btn_audit_test_option_3);
        optionButtons.add(option3Btn);
        option4Btn = findViewById(R.id.btn_audit_test_option_4);
        optionButtons.add(option4Btn);
        optionButtons.add(yesOptionBtn);
        optionButtons.add(noOptionBtn);


        // The adapter holds the image file paths. Its non-null path count drives the ten-image
        // limit, the mandatory image check and the image slots copied into a saved answer.
        addImageAdapter = new AddImageAdapter();
        addImageRecyclerView.setAdapter(addImageAdapter);


        commentSectionLinearLayout = findViewById(R.id.linearLayout_comment_section);
    }

    /**
     * Configures the question info WebView so its HTML can run scripts and call back into resize.
     */
    private void initWebviewSetting() {
        questionInfoWebView.setWebChromeClient(new WebChromeClient());
        questionInfoWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        questionInfoWebView.getSettings().setMixedContentMode(0);
        questionInfoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        questionInfoWebView.getSettings().setJavaScriptEnabled(true);

        questionInfoWebView.setNestedScrollingEnabled(false);
        questionInfoWebView.setHorizontalScrollBarEnabled(false);
        questionInfoWebView.setBackgroundColor(getResources().getColor(R.color.extraLightGrey));
        //exposes resize() to the page's scripts
        questionInfoWebView.addJavascriptInterface(this, "MyApp");

    }

    /**
     * Reads the extras, loads the question and attaches its stored answer for the current audit
     * attempt. It then fills in the question text and number and picks which option buttons to
     * show. The extras must be present, which both static starters provide.
     */
    private void setData() {
        bundledQuestionId = getIntent().getExtras().getString(EXTRA_CHECKLIST_QUESTION);
        scheduleAudit = (ScheduleAudit) getIntent().getExtras().getSerializable(EXTRA_SCHEDULE_AUDIT);
        //find question by id and its answer by question id and attempt id
        checkListQuestion = db.checkListQuestionDao().getCheckListQuestionById(bundledQuestionId);
        CheckListQuestionAnswer checkListQuestionAnswer = db.checkListQuestionAnswerDao().getCheckListAnswerByQuestionIdAndAttemptId(checkListQuestion.getId(),
                scheduleAudit.getAUDIT_ATTEMPT_ID());
        // setUserResponseIfExists later reads back the answer attached here to refill the form.
        checkListQuestion.setCheckListQuestionAnswer(checkListQuestionAnswer);

        // A missing position key reads as 0, which Bundle.getInt returns by default.
        POSITION = getIntent().getExtras().getInt(EXTRA_POSITION);
        questionTextView.setText(checkListQuestion.getQuestion());
        questionNoTextView.setText(String.valueOf(POSITION));
        setVisibilityForOptions(checkListQuestion.getAnswer_type());


        // A null or empty info string hides the WebView and shows the placeholder text. Otherwise
        // the HTML is loaded with an empty base URL, and the placeholder stays until the page
        // finishes loading.
        if (checkListQuestion.getQuestion_information() != null && !checkListQuestion.getQuestion_information().isEmpty()) {
            questionInfoWebView.loadDataWithBaseURL("", checkListQuestion.getQuestion_information(), "text/html", "UTF-8", "");

            //check if page loaded to show placeholder or webview
            questionInfoWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    questionInfoWebView.setVisibility(View.VISIBLE);
                    quetionInfoPlaceHolderTextView.setVisibility(View.GONE);
                    super.onPageFinished(view, url);
                }
            });
        } else {
            questionInfoWebView.setVisibility(View.GONE);
            quetionInfoPlaceHolderTextView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows a fixed subset of the six option buttons for each answer type code. Codes are compared
     * ignoring case, so cc behaves like CC. For example, CC shows options 1 to 3 and hides option
     * 4, yes and no. Any code not listed hides all six buttons.
     */
    private void setVisibilityForOptions(String answer_type) {

        Log.i("OPTION TYPE", answer_type);
        if (answer_type.toLowerCase().equals("Y".toLowerCase())) {
            yesOptionBtn.setVisibility(View.VISIBLE);
            noOptionBtn.setVisibility(View.VISIBLE);
            option1Btn.setVisibility(View.GONE);
            option2Btn.setVisibility(View.GONE);
            option3Btn.setVisibility(View.GONE);
            option4Btn.setVisibility(View.GONE);

        } else if (answer_type.toLowerCase().equals("YN".toLowerCase())) {
            yesOptionBtn.setVisibility(View.VISIBLE);
            noOptionBtn.setVisibility(View.VISIBLE);
            option1Btn.setVisibility(View.GONE);
            option2Btn.setVisibility(View.GONE);
            option3Btn.setVisibility(View.GONE);
            option4Btn.setVisibility(View.VISIBLE);

        } else if (answer_type.toLowerCase().equals("C".toLowerCase())) {
            yesOptionBtn.setVisibility(View.GONE);
            noOptionBtn.setVisibility(View.GONE);
            option1Btn.setVisibility(View.VISIBLE);
            option2Btn.setVisibility(View.VISIBLE);
            option3Btn.setVisibility(View.VISIBLE);
            option4Btn.setVisibility(View.VISIBLE);

        } else if (answer_type.toLowerCase().equals("CC".toLowerCase())) {
            yesOptionBtn.setVisibility(View.GONE);
            noOptionBtn.setVisibility(View.GONE);
            option1Btn.setVisibility(View.VISIBLE);
            option2Btn.setVisibility(View.VISIBLE);
            option3Btn.setVisibility(View.VISIBLE);
            option4Btn.setVisibility(View.GONE);

        } else if (answer_type.toLowerCase().equals("CN".toLowerCase())) {
            yesOptionBtn.setVisibility(View.GONE);
            noOptionBtn.setVisibility(View.GONE);
            option1Btn.setVisibility(View.VISIBLE);
            option2Btn.setVisibility(View.GONE);
            option3Btn.setVisibility(View.VISIBLE);
            option4Btn.setVisibility(View.VISIBLE);



        } else if (answer_type.toLowerCase().equals("CP".toLowerCase())) {
            yesOptionBtn.setVisibility(View.GONE);
            noOptionBtn.setVisibility(View.GONE);
            option1Btn.setVisibility(View.VISIBLE);
            option2Btn.setVisibility(View.GONE);
            option3Btn.setVisibility(View.VISIBLE);
            option4Btn.setVisibility(View.GONE);

        } else if (answer_type.toLowerCase().equals("CNN".toLowerCase())) {
            yesOptionBtn.setVisibility(View.GONE);
            noOptionBtn.setVisibility(View.GONE);
            option1Btn.setVisibility(View.VISIBLE);
            option2Btn.setVisibility(View.VISIBLE);
            option3Btn.setVisibility(View.GONE);
            option4Btn.setVisibility(View.VISIBLE);


        } else {
            yesOptionBtn.setVisibility(View.GONE);
            noOptionBtn.setVisibility(View.GONE);
            option1Btn.setVisibility(View.GONE);
            option2Btn.setVisibility(View.GONE);
            option3Btn.setVisibility(View.GONE);
            option4Btn.setVisibility(View.GONE);

        }
    }

    /**
     * Refills the form from a stored answer: the response and comment text, the option button
     * whose label equals the stored ans_type ignoring case, and the image paths. Every button in
     * optionButtons is checked, so if two labels matched, the later one would be the one kept in
     * selected_option_id. Nothing happens when no answer is stored.
     */
    private void setUserResponseIfExists() {
        checkListQuestionAnswerFromDB = checkListQuestion.getCheckListQuestionAnswer();
        if (checkListQuestionAnswerFromDB != null) {
            responseSectionlinearLayout.setVisibility(View.VISIBLE);
            responseEdt.setText(checkListQuestionAnswerFromDB.getResponse());
            commentEdt.setText(checkListQuestionAnswerFromDB.getAdditional_response());
            for (MaterialButton optionButton : optionButtons) {
                if (checkListQuestionAnswerFromDB.getAns_type() != null && !TextUtils.isEmpty(checkListQuestionAnswerFromDB.getAns_type())) {
                    if (optionButton.getText().toString().toLowerCase().equals(checkListQuestionAnswerFromDB.getAns_type().toLowerCase())) {
                        optionButton.setSelected(true);
                        selected_option_id = optionButton.getId();
                        selected_option_text = optionButton.getText().toString();

                    }


                }
            }

            /*
            Add the images
             */
            addImageAdapter.addItem(checkListQuestionAnswerFromDB.getImg1());
            // The stored slots are handed to the adapter in order, img1 through img10, whether or
            // not each holds a path.
            addImageAdapter.addItem(checkListQuestionAnswerFromDB.getImg2());
            addImageAdapter.addItem(checkListQuestionAnswerFromDB.getImg3());
            addImageAdapter.addItem(checkListQuestionAnswerFromDB.getImg4());
            addImageAdapter.addItem(checkListQuestionAnswerFromDB.getImg5());
            addImageAdapter.addItem(checkListQuestionAnswerFromDB.getImg6());
            addImageAdapter.addItem(checkListQuestionAnswerFromDB.getImg7());
            addImageAdapter.addItem(checkListQuestionAnswerFromDB.getImg8());
            addImageAdapter.addItem(checkListQuestionAnswerFromDB.getImg9());
            addImageAdapter.addItem(checkListQuestionAnswerFromDB.getImg10());

            //Check and enable buttons
            shouldMakeAddImageMandatory();
            // Recomputing both flags from the restored selection also updates the image header
            // text, the response hint and the save button state.
            shouldMakeAddResponseMandatory();

        }
    }

    /**
     * Wires the save flow, the image list actions, camera capture, text validation and the shared
     * option click listener.
     */
    private void setUpListener() {
        // Saving is local first. The answer is inserted and its returned row id is kept, so the
        // upload outcome can be written back to that row whether the network call succeeds or
        // fails.
        saveButton.setOnClickListener(view -> {
            //1. create answer object
            CheckListQuestionAnswer checkListQuestionAnswer = createCheckListQuestionAnswerObj();
            //save the answer to database & get offline id
            long offlineId = db.checkListQuestionAnswerDao().insertCheckListQuestionAnswer(checkListQuestionAnswer);

            //2. Send callback to previous activity with data for updating
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_CHECKLIST_QUESTION, checkListQuestion.getId());
            bundle.putInt(EXTRA_POSITION, POSITION);
            intent.putExtras(bundle);
            // The result is set before the upload starts, so the caller learns of the change even
            // though finish only runs later, from an upload callback.
            setResult(RESULT_OK, intent);
            //3. Upload to server
            saveButton.showProgress();
            // The progress indicator stays until one of the callbacks runs. Both callbacks hide it
            // and close the screen, so a failed upload still leaves the answer saved locally and
            // marked as failed.
            syncQuestion(checkListQuestionAnswer, new OnAnswerUploadedListener() {
                @Override
                public void onSuccess(String message) {
                    Log.i(TAG, "onSuccess: ");
                    Toast.makeText(getApplicationContext(), "Success: " + message, Toast.LENGTH_LONG).show();
                    //update status to db as synced
                    db.checkListQuestionAnswerDao().updateUploadedStatusByAnswerId(offlineId, Constant.ANSWER_STATUS_UPLOADED);
                    saveButton.hideProgress();
                    finish();
                }

                @Override
                public void onFailure(String message) {
                    Log.i(TAG, "onFailure: " + message);
                    Toast.makeText(getApplicationContext(), "Failure: " + message, Toast.LENGTH_LONG).show();
                    //update as failure sync status
                    db.checkListQuestionAnswerDao().updateUploadedStatusByAnswerId(offlineId, Constant.ANSWER_STATUS_FAILED);
                    saveButton.hideProgress();
                    finish();
                }
            });


        });
        // Tapping an image opens ViewImageDialogFragment for that file path.
        addImageAdapter.setOnImageViewClickListener(filePath -> {
            ViewImageDialogFragment viewImageDialogFragment = ViewImageDialogFragment.createDialog(filePath);
            viewImageDialogFragment.show(getSupportFragmentManager(), viewImageDialogFragment.getTag());
        });
        // Deleting an image can drop the count below what isImageMandatory requires, so the save
        // button state is recomputed.
        addImageAdapter.setOnDeleteImageClickListener(position -> {
            saveButton.setEnabled(shouldEnableSubmitButton());
        });
        addImageButton.setOnClickListener(v -> {
            addImageAdapter.addItem(null);
        });
        // Caps the question at ten images, counting only non-null paths. The name passed to the
        // camera is the question id, an underscore and the next count: with two images already
        // taken it ends in _3.
        addImageAdapter.setOnAddImageClickListener(() -> {
            if (addImageAdapter.getFilePathWithoutNull().length < 10) {
                cameraHelper.openCamera(scheduleAudit.getAUDIT_ATTEMPT_ID(),
                        checkListQuestion.getId() + "_" +
                                (addImageAdapter.getFilePathWithoutNull().length + 1), false, new CameraHelper.OnImageSaveListener() {
                            @Override
                            public void onImageSave(String filePath) {
                                //add to adapter
                                addImageAdapter.addItem(filePath);
                                //update recyclerview
                                addImageRecyclerView.post(() ->
                                        addImageRecyclerView.scrollToPosition(0));
                                //Check for submit button
                                saveButton.setEnabled(shouldEnableSubmitButton());
                            }

                            @Override
                            public void onFailure(CameraHelper.CameraError error, String message) {
                                // A missing camera is handed to Util.showUseCameraXCamera. Any
                                // other error just shows its message in a snackbar.
                                if (error == CameraHelper.CameraError.NO_CAMERA_FOUND_ERROR) {
                                    Util.showUseCameraXCamera(AuditQuestionActivity.this, getSupportFragmentManager());
                                } else {
                                    showSnackbar(message, Snackbar.LENGTH_SHORT);
                                }

                            }
                        });
            } else {
                Toast.makeText(getApplicationContext(), "Reached maximum images", Toast.LENGTH_SHORT).show();
            }
        });
        // Both text fields share one watcher, so typing in either re-runs the submit check, which
        // also sets or clears the response error.
        responseEdt.addTextChangedListener(validationTextWatcher);
        commentEdt.addTextChangedListener(validationTextWatcher);
        // All six option buttons share one listener, which keeps a single selection across them.
        option1Btn.setOnClickListener(onQuestionOptionButtonClickListener);
        option2Btn.setOnClickListener(onQuestionOptionButtonClickListener);
        option3Btn.setOnClickListener(onQuestionOptionButtonClickListener);
        option4Btn.setOnClickListener(onQuestionOptionButtonClickListener);
        yesOptionBtn.setOnClickListener(onQuestionOptionButtonClickListener);
        noOptionBtn.setOnClickListener(onQuestionOptionButtonClickListener);


    }

    /**
     * Camera captures come back here, and forwarding them to cameraHelper is what triggers its
     * image save listener. The response section is shown for any result received while the helper
     * exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cameraHelper != null) {
            responseSectionlinearLayout.setVisibility(View.VISIBLE);
            cameraHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only onTextChanged does anything. It runs on every edit, so the response error message
     * updates as the user types.
     */
    private TextWatcher validationTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            saveButton.setEnabled(shouldEnableSubmitButton());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Keeps one selection across the buttons. It clears the previously selected button by its
     * stored id, marks the clicked one, records its label and recomputes both mandatory flags. It
     * then either offers the preset responses for that label or clears the response and shows the
     * response section.
     */
    private View.OnClickListener onQuestionOptionButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // findViewById with the stored id returns the earlier button, whose selected state is
            // cleared so only one button looks selected.
            if (selected_option_id != -1) {
                MaterialButton previouslySelected = findViewById(selected_option_id);
                previouslySelected.setSelected(false);
            }
            selected_option_id = view.getId();
            view.setSelected(true);
            MaterialButton selectedBtn = findViewById(selected_option_id);
            selected_option_text = selectedBtn.getText().toString();
            /*
            Check and make required fields mandatory
             */
            shouldMakeAddImageMandatory();
            shouldMakeAddResponseMandatory();

            // A label with a non-empty preset string opens the chooser. Otherwise any earlier
            // response text is cleared, which also re-runs the save check through the watcher.
            String preset = getPresetOptionByOptionName(((MaterialButton) view).getText().toString());
            if (!TextUtils.isEmpty(preset)) {
                showPresetDialog(preset);
            } else {
                responseEdt.setText("");
                responseSectionlinearLayout.setVisibility(View.VISIBLE);
            }


        }
    };

    /**
     * Maps a button label to one of the question's four option values by exact, case-sensitive
     * text. Compliance or Yes gives option1, Partially Compliance or No gives option2, Non
     * Compliance gives option3, and Not Applicable gives option4. Any other label returns an empty
     * string.
     */
    private String getWeightageValue(String text) {
        String weightage = "";
        if (text.equals("Compliance") || text.equals("Yes")) {
            Log.i("DATA", checkListQuestion.getOption1());
            weightage = checkListQuestion.getOption1();
        } else if (text.equals("Partially Compliance") || text.equals("No")) {
            weightage = checkListQuestion.getOption2();
        } else if (text.equals("Non Compliance")) {
            weightage = checkListQuestion.getOption3();
        } else if (text.equals("Not Applicable")) {
            weightage = checkListQuestion.getOption4();
        }
        return weightage;
    }

    /**
     * Returns the question's auto-response text for a button label, matched exactly. Unmatched
     * labels return an empty string. A matched label returns whatever the question holds,
     * including null, which the caller treats as empty through TextUtils.isEmpty.
     */
    private String getPresetOptionByOptionName(String text) {
        String preset = "";
        if (text.equals("Compliance")) {
            preset = checkListQuestion.getCompliance_auto_response_text();
        } else if (text.equals("Non Compliance")) {
            preset = checkListQuestion.getNon_compliance_auto_response_text();
        } else if (text.equals("Partially Compliance")) {
            preset = checkListQuestion.getPartially_compliance_auto_response_text();
        } else if (text.equals("Yes")) {
            preset = checkListQuestion.getYes_autoresponsetext();
        } else if (text.equals("No")) {
            preset = checkListQuestion.getNo_auto_response_text();
        } else if (text.equals("Not Applicable")) {
            preset = checkListQuestion.getNot_applicable_auto_response_text();
        }

        return preset;
    }

    /**
     * Builds a single-choice list from the preset split on ##, with Others appended, so
     * Clean##Dirty becomes Clean, Dirty, Others. Picking a preset writes it into the response
     * field, and picking Others clears the field for free typing. The dialog cannot be cancelled,
     * so one choice must be made.
     */
    private void showPresetDialog(String preset) {

        String[] temp = preset.split("##");
        // One extra slot is reserved at the end for Others.
        final String[] options = new String[temp.length + 1];
        for (int i = 0; i < temp.length; i++) {
            options[i] = temp[i];
        }
        options[options.length - 1] = "Others";
        MaterialAlertDialogBuilder materialAlertDialogBuilder =
                new MaterialAlertDialogBuilder(this);
        materialAlertDialogBuilder.setCancelable(false);
        materialAlertDialogBuilder.setTitle("Please choose");
        materialAlertDialogBuilder.setSingleChoiceItems(
                options,
                -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The comparison ignores case, so a preset entry spelled others also
                        // clears the field instead of being used as text.
                        responseEdt.setText(options[which].toLowerCase().equals("Others".toLowerCase()) ? "" : options[which]);
                        responseSectionlinearLayout.setVisibility(View.VISIBLE);
                        saveButton.setEnabled(shouldEnableSubmitButton());
                    }
                });
        materialAlertDialogBuilder.show();
    }

    /**
     * Resets isImageMandatory, then sets it from the question's image flag for the selected label.
     * A flag is used only when it is non-empty and makes images mandatory only when it equals 1.
     * For example, selecting No with a no_img flag of 1 requires one image and changes the header
     * text. The six labels differ, so at most one check applies. selected_option_text must already
     * be set.
     */
    private void shouldMakeAddImageMandatory() {
        /*
        Make it mandatory based on selected option and required field values
         */
        isImageMandatory = false;
        if (selected_option_text.equals("Compliance") && checkListQuestion.getCompliance_img() != null &&
                !TextUtils.isEmpty(checkListQuestion.getCompliance_img())) {
            isImageMandatory = checkListQuestion.getCompliance_img().equals("1");
        }

        if (selected_option_text.equals("Non Compliance") && checkListQuestion.getNon_compliance_img() != null &&
                !TextUtils.isEmpty(checkListQuestion.getNon_compliance_img())) {
            isImageMandatory = checkListQuestion.getNon_compliance_img().equals("1");
        }

        if (selected_option_text.equals("Partially Compliance") && checkListQuestion.getPartially_compliance_img() != null &&
                !TextUtils.isEmpty(checkListQuestion.getPartially_compliance_img())) {
            isImageMandatory = checkListQuestion.getPartially_compliance_img().equals("1");
        }
        if (selected_option_text.equals("Yes") && checkListQuestion.getYes_img() != null &&
                !TextUtils.isEmpty(checkListQuestion.getYes_img())) {
            isImageMandatory = checkListQuestion.getYes_img().equals("1");
        }
        if (selected_option_text.equals("No") && checkListQuestion.getNo_img() != null &&
                !TextUtils.isEmpty(checkListQuestion.getNo_img())) {
            isImageMandatory = checkListQuestion.getNo_img().equals("1");
        }
        if (selected_option_text.equals("Not Applicable") && checkListQuestion.getNot_applicable_img() != null &&
                !TextUtils.isEmpty(checkListQuestion.getNot_applicable_img())) {
            isImageMandatory = checkListQuestion.getNot_applicable_img().equals("1");
        }
        addImageHeaderTextView.setText(isImageMandatory ? "Add Images(At-least 1 is mandatory)" : "Add Images(Optional)");
        saveButton.setEnabled(shouldEnableSubmitButton());
    }

    /**
     * Uses the same pattern as shouldMakeAddImageMandatory, reading the question's response flag
     * for each label. A flag of 1 makes the response required, and shouldEnableSubmitButton then
     * demands at least five non-blank characters.
     */
    private void shouldMakeAddResponseMandatory() {
        /*
        Make it mandatory based on selected option and required field values
         */

        isResponseMandatory = false;
        if (selected_option_text.equals("Compliance") && checkListQuestion.getCompliance_response() != null &&
                !TextUtils.isEmpty(checkListQuestion.getCompliance_response())) {
            isResponseMandatory = checkListQuestion.getCompliance_response().equals("1");
        }

        if (selected_option_text.equals("Non Compliance") && checkListQuestion.getNon_compliance_response() != null &&
                !TextUtils.isEmpty(checkListQuestion.getNon_compliance_response())) {
            isResponseMandatory = checkListQuestion.getNon_compliance_response().equals("1");
        }

        if (selected_option_text.equals("Partially Compliance") && checkListQuestion.getPartially_compliance_response() != null &&
                !TextUtils.isEmpty(checkListQuestion.getPartially_compliance_response())) {
            isResponseMandatory = checkListQuestion.getPartially_compliance_response().equals("1");
        }
        if (selected_option_text.equals("Yes") && checkListQuestion.getYes_response() != null &&
                !TextUtils.isEmpty(checkListQuestion.getYes_response())) {
            isResponseMandatory = checkListQuestion.getYes_response().equals("1");
        }
        if (selected_option_text.equals("No") && checkListQuestion.getNo_response() != null &&
                !TextUtils.isEmpty(checkListQuestion.getNo_response())) {
            isResponseMandatory = checkListQuestion.getNo_response().equals("1");
        }
        if (selected_option_text.equals("Not Applicable") && checkListQuestion.getNot_applicable_response() != null &&
                !TextUtils.isEmpty(checkListQuestion.getNot_applicable_response())) {
            isResponseMandatory = checkListQuestion.getNot_applicable_response().equals("1");
        }

        responseInputLayout.setHint(isResponseMandatory ? "Comment (Must have at-least 5 characters)" : "Comment (Optional)");
        saveButton.setEnabled(shouldEnableSubmitButton());
    }

    /**
     * Releases the camera helper before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (cameraHelper != null)
            cameraHelper.destroy();
        super.onDestroy();
    }

    /*
    Helper
     */
    public boolean shouldEnableSubmitButton() {
        // Gates the save button. With no selection it returns false. A mandatory response must be
        // non-empty, not only spaces, and at least five characters once trimmed, so a response of
        // abc padded with spaces fails the length check. A mandatory image needs at least one
        // non-null path. The method also sets or clears the error on the response field, so every
        // call has a visible effect.
        if (selected_option_id == -1) {
            return false;
        } else {
            //Check if response is Mandatory and its valid
            if (isResponseMandatory) {
                if (TextUtils.isEmpty(responseEdt.getText().toString())) {
                    responseInputLayout.setError("This field can't be empty");
                    return false;
                } else if (responseEdt.getText().toString().trim().isEmpty()) {
                    responseInputLayout.setError("This field can't just have blank spaces");
                    return false;
                } else if (responseEdt.getText().toString().trim().length() < 5) {
                    responseInputLayout.setError("Response must have at-least 5 characters");
                    return false;
                }

            }
            // Reached only when the response passes or is optional, so any earlier error is
            // cleared here.
            responseInputLayout.setError(null);

            if (isImageMandatory) {
                if (addImageAdapter.getFilePathWithoutNull().length > 0)
                    return true;
                else
                    return false;
            }
            return true;
        }
    }

    /*
    return Checklist Question Answer Obj
     */
    private CheckListQuestionAnswer createCheckListQuestionAnswerObj() {
        /*
        Create the object with values
         */
        CheckListQuestionAnswer answer = new CheckListQuestionAnswer();

        /*
        Set basic details to answer object
         */
        answer.setAdditional_response(commentEdt.getText().toString());
        // An empty response leaves the field unset on the answer, and
        // createMultipartOfCheckListAnswer later sends it as an empty string.
        if (!TextUtils.isEmpty(responseEdt.getText().toString()))
            answer.setResponse(responseEdt.getText().toString());
        answer.setQuestion_id(checkListQuestion.getId());
        answer.setAns_type(selected_option_text);
        // The weight is looked up from the selected label, so it is empty when the label matches
        // none of the known texts.
        answer.setAnswer_weight(getWeightageValue(answer.getAns_type()));
        // Indexes 0 through 9 are read, so the array from getFileLocation must hold ten slots.
        // They are copied only when at least one real path exists; otherwise every image field
        // stays unset.
        String[] filePaths = addImageAdapter.getFileLocation();
        if (addImageAdapter.getFilePathWithoutNull().length > 0) {
            answer.setImg1(filePaths[0]);
            answer.setImg2(filePaths[1]);
            answer.setImg3(filePaths[2]);
            answer.setImg4(filePaths[3]);
            answer.setImg5(filePaths[4]);
            answer.setImg6(filePaths[5]);
            answer.setImg7(filePaths[6]);
            answer.setImg8(filePaths[7]);
            answer.setImg9(filePaths[8]);
            answer.setImg10(filePaths[9]);
        }
        answer.setAttempt_id(scheduleAudit.getAUDIT_ATTEMPT_ID());
        answer.setAudit_id(scheduleAudit.getAUDIT_ID());
        answer.setSite_id(scheduleAudit.getSITE_GUID());
        // Copies the offline id of the answer loaded in setData into the new answer. Without a
        // stored answer it stays unset.
        if (checkListQuestionAnswerFromDB != null)
            answer.setOffline_id(checkListQuestionAnswerFromDB.getOffline_id());
        return answer;
    }


    /**
     * Saves the selection, the comment and the non-null image paths under fixed keys that
     * onRestoreInstanceState reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("OPTION_SELECTED_ID", selected_option_id);
        outState.putString("OPTION_SELECTED_TEXT", selected_option_text);
        outState.putSerializable("IMAGES", addImageAdapter.getFilePathWithoutNull());
        outState.putString("COMMENT", commentEdt.getText().toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after onCreate has already loaded the stored answer, so these values replace it. The
     * saved button is marked selected again by view id, and the images are replaced through
     * initiateItems. Any exception is caught and logged, so a failed restore leaves the form
     * partly as onCreate built it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            selected_option_id = savedInstanceState.getInt("OPTION_SELECTED_ID");
            if (selected_option_id != -1) {
                MaterialButton previouslySelected = findViewById(selected_option_id);
                previouslySelected.setSelected(true);
            }
            selected_option_text = savedInstanceState.getString("OPTION_SELECTED_TEXT");
            commentEdt.setText(savedInstanceState.getString("COMMENT"));
            addImageAdapter.initiateItems((String[]) savedInstanceState.getSerializable("IMAGES"));
        } catch (Exception e) {
            Log.e("ERROR", e.toString());
        }
    }

    /**
     * Reports the overall outcome of the upload, covering the answer and its images, back to the
     * save button handler.
     */
    interface OnAnswerUploadedListener {
        void onSuccess(String message);

        void onFailure(String message);
    }


    /*
    Sync the answer with the first image, then upload each remaining image
     */
    private void syncQuestion(final CheckListQuestionAnswer checkListQuestionAnswer, OnAnswerUploadedListener onAnswerUploadedListener) {
        // Posts the answer fields with only its first image. A reply is accepted when
        // audit_ans_dataResult parses into a Response whose first entry has code 200. In that case
        // the images from slots two to ten go out through makeRequestToUploadImages, or onSuccess
        // fires at once when there are none. Any other code, a parse error or a transport error
        // goes to onFailure.
        MultipartBody multipartBody = createMultipartOfCheckListAnswer(checkListQuestionAnswer);
        ApiRequest apiRequest = new ApiRequest(this);
        apiRequest.postBody("http://api-host.example/api/Insert_Audit_Answer.svc/audit_ans_data", multipartBody, new ApiListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject rootObj = new JSONObject(result);
                    JSONObject dataMainObj = rootObj.getJSONObject("audit_ans_dataResult");

                    Response response = new Gson().fromJson(dataMainObj.toString(), Response.class);
                    Log.i("IMAGE POST RESPONSE", new Gson().toJson(response));

                    if (response.getResponse()[0].getCode().equals("200")) {

                        //check and upload images if they exists
                        ArrayList<String> filePaths = getFilePaths(checkListQuestionAnswer);
                        if (filePaths.size() > 0) {
                            Log.e("CALL TO ADD MORE IMAGE", filePaths.size() + "");
                            // Starts the chain at position 1 with success assumed.
                            // makeRequestToUploadImages adds one, so the first extra image is sent
                            // as POSITION 2.
                            makeRequestToUploadImages(1, filePaths, checkListQuestionAnswer, true,
                                    onAnswerUploadedListener, null, null);
                        } else {
                            onAnswerUploadedListener.onSuccess(response.getResponse()[0].getMessage());
                            Log.d("sqs", "onSuccess: ");
                        }


                    } else {
                        onAnswerUploadedListener.onFailure(response.getResponse()[0].getMessage());
                    }
                } catch (Exception e) {
                    onAnswerUploadedListener.onFailure(e.toString());
                }
            }

            @Override
            public void onError(String code, String reponse) {
                onAnswerUploadedListener.onFailure(reponse);
            }
        });

    }

    /*
    Make request to upload all the images and upon completion return the status
     */
    private void makeRequestToUploadImages(int position, ArrayList<String> filePaths, CheckListQuestionAnswer checkListQuestionAnswer, boolean isSuccess,
                                           OnAnswerUploadedListener onAnswerUploadedListener, String successMessage, String failureMessage) {
        // Uploads the list one request after another, taking the head and removing it before
        // sending, so each recursive call sees only the rest. isSuccess becomes false on the first
        // failure and stays false, and the messages carried are the latest success and the latest
        // failure. With three paths where the second fails: POSITION 2 succeeds with message A,
        // POSITION 3 fails with B, and POSITION 4 succeeds but keeps isSuccess false and B. The
        // empty list then reports onFailure(B).
        if (filePaths.size() == 0) {
            if (isSuccess) {
                onAnswerUploadedListener.onSuccess(successMessage);
            } else {
                onAnswerUploadedListener.onFailure(failureMessage);
            }
            return;
        }

        // Position counts the images handled so far, including the one sent with the answer, so
        // position plus one is this image's number.
        MultipartBody multipartBody = createMultiPartOfImage(position + 1, checkListQuestionAnswer, filePaths.get(0));
        filePaths.remove(0);
        ApiRequest apiRequest = new ApiRequest(this);
        // Each extra image goes to a separate endpoint whose reply is wrapped under
        // audit_ans_imgResult. Only the first entry's code decides success.
        apiRequest.postBody("http://api-host.example/api/Insert_Audit_Answer.svc/audit_ans_img", multipartBody, new ApiListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject dataMainObj = jsonObject.getJSONObject("audit_ans_imgResult");
                    Response response = new Gson().fromJson(dataMainObj.toString(), Response.class);
                    if (response.getResponse()[0].getCode().equals("200")) {
                        //success
                        makeRequestToUploadImages(position + 1, filePaths, checkListQuestionAnswer, isSuccess, onAnswerUploadedListener, response.getResponse()[0].getMessage()
                                , failureMessage);
                    } else {
                        // failure callback
                        makeRequestToUploadImages(position + 1, filePaths, checkListQuestionAnswer, false, onAnswerUploadedListener, null
                                , response.getResponse()[0].getMessage());
                    }

                } catch (Exception e) {
                    // failure callback
                    makeRequestToUploadImages(position + 1, filePaths, checkListQuestionAnswer, false, onAnswerUploadedListener, null
                            , e.toString());
                }
            }

            // A transport error counts as a failure for this image, but the remaining images are
            // still sent.
            @Override
            public void onError(String code, String reponse) {
                // failure callback
                makeRequestToUploadImages(position + 1, filePaths, checkListQuestionAnswer, false, onAnswerUploadedListener, null
                        , reponse);
            }
        });
    }

    /*
    Multipart
     */
    private MultipartBody createMultipartOfCheckListAnswer(CheckListQuestionAnswer checkListQuestionAnswer) {
        // Builds the form body for the answer endpoint. The auditor id comes from the user data
        // held by SPrefManager, so that user data must exist before saving.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("SITE_ID", checkListQuestionAnswer.getSite_id());
        builder.addFormDataPart("AUDIT_ID", checkListQuestionAnswer.getAudit_id());
        builder.addFormDataPart("ATTEMPT_ID", checkListQuestionAnswer.getAttempt_id());
        builder.addFormDataPart("QUESTION_ID", checkListQuestionAnswer.getQuestion_id());
        builder.addFormDataPart("ANS_TYPE", checkListQuestionAnswer.getAns_type());
        builder.addFormDataPart("ANSWER_WEIGHT", checkListQuestionAnswer.getAnswer_weight());
        builder.addFormDataPart("AUDITOR_ID", new SPrefManager(this).getUserData().getId());
        String responseText;
        // A missing response is sent as an empty string, so the RESPONSE part always carries a
        // string.
        if (checkListQuestionAnswer.getResponse() == null)
            responseText = "";
        else
            responseText = checkListQuestionAnswer.getResponse();
        builder.addFormDataPart("RESPONSE", responseText);
        builder.addFormDataPart("ADDITIONAL_RESPONSE", checkListQuestionAnswer.getAdditional_response());
        //only the first image goes with the answer, the rest are uploaded separately
        if (checkListQuestionAnswer.getImg1() != null) {
            // The first image's file is attached as a JPEG part with the file name audit_image.
            // Without one, IMG1 is sent as an empty text field.
            builder.addFormDataPart("IMG1", "audit_image", RequestBody.create(new File(checkListQuestionAnswer.getImg1()), ApiRequest.MEDIA_TYPE_JPG));
        } else {
            builder.addFormDataPart("IMG1", "");
        }
        // Slots two to ten are always sent empty here, because makeRequestToUploadImages uploads
        // those images one by one.
        builder.addFormDataPart("IMG2", "");
        builder.addFormDataPart("IMG3", "");
        builder.addFormDataPart("IMG4", "");
        builder.addFormDataPart("IMG5", "");
        builder.addFormDataPart("IMG6", "");
        builder.addFormDataPart("IMG7", "");
        builder.addFormDataPart("IMG8", "");
        builder.addFormDataPart("IMG9", "");
        builder.addFormDataPart("IMG10", "");
        return builder.build();
    }

    /**
     * Builds the form body for one extra image: the same identifying ids as the answer, the
     * image's number as POSITION, and the file as a JPEG part.
     */
    private MultipartBody createMultiPartOfImage(int no, CheckListQuestionAnswer checkListQuestionAnswer, String filePath) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.addFormDataPart("SITE_ID", checkListQuestionAnswer.getSite_id());
        multipartBuilder.addFormDataPart("AUDIT_ID", checkListQuestionAnswer.getAudit_id());
        multipartBuilder.addFormDataPart("ATTEMPT_ID", checkListQuestionAnswer.getAttempt_id());
        multipartBuilder.addFormDataPart("QUESTION_ID", checkListQuestionAnswer.getQuestion_id());
        multipartBuilder.addFormDataPart("POSITION", String.valueOf(no));
        multipartBuilder.addFormDataPart("AUDITOR_ID", new SPrefManager(this).getUserData().getId());
        multipartBuilder.addFormDataPart("IMG", "audit_image", RequestBody.create(new File(filePath), ApiRequest.MEDIA_TYPE_JPG));
        return multipartBuilder.build();
    }

    /**
     * Collects the non-null paths from slots two to ten, in order. Gaps are dropped, so if img2 is
     * empty and img3 is set, the img3 file becomes the first entry and is uploaded as POSITION 2.
     */
    private ArrayList<String> getFilePaths(CheckListQuestionAnswer checkListQuestionAnswer) {
        ArrayList<String> filePaths = new ArrayList<>();

        if (checkListQuestionAnswer.getImg2() != null) {
            filePaths.add(checkListQuestionAnswer.getImg2());
        }
        if (checkListQuestionAnswer.getImg3() != null) {
            filePaths.add(checkListQuestionAnswer.getImg3());
        }
        if (checkListQuestionAnswer.getImg4() != null) {
            filePaths.add(checkListQuestionAnswer.getImg4());
        }
        if (checkListQuestionAnswer.getImg5() != null) {
            filePaths.add(checkListQuestionAnswer.getImg5());
        }
        if (checkListQuestionAnswer.getImg6() != null) {
            filePaths.add(checkListQuestionAnswer.getImg6());
        }
        if (checkListQuestionAnswer.getImg7() != null) {
            filePaths.add(checkListQuestionAnswer.getImg7());
        }
        if (checkListQuestionAnswer.getImg8() != null) {
            filePaths.add(checkListQuestionAnswer.getImg8());
        }
        if (checkListQuestionAnswer.getImg9() != null) {
            filePaths.add(checkListQuestionAnswer.getImg9());
        }
        if (checkListQuestionAnswer.getImg10() != null) {
            filePaths.add(checkListQuestionAnswer.getImg10());
        }
        return filePaths;
    }
}

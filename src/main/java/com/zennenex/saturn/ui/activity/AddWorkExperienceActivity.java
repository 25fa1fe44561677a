/*
 * Lets the user add or edit one work-experience entry: employer name, joining date, whether they
 * still work there, last working date and a camera photo of a document. An entry passed in the
 * launch intent puts the screen in edit mode with its fields prefilled; otherwise the form starts
 * blank. Listeners on each input keep dojCalendar, lastDateCalendar and workStatus current,
 * refresh the years-of-experience text and re-run shouldEnableSubmitButton. On submit the form is
 * copied into a WorkExperience, packed into a multipart form and posted. A reply with code "200"
 * and data closes the screen; anything else shows a snackbar.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.listener.OnDateSelectListener;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.model.WorkExperience;
import com.zennenex.saturn.ui.dialog.ViewImageDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.camera.CameraHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Calendar;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddWorkExperienceActivity extends BaseActivity {
    private static final String TAG = AddWorkExperienceActivity.class.getSimpleName();
    private TextInputEditText employerEdt, dojEdt, lastDateEdt;
    private TextInputLayout employerInputLayout, dojInputLayout, lastDateInputLayout;
    private RadioGroup workingStatusGroup;
    private LinearLayout yearOfExpLinearLayout;
    private TextView yearOfExpTextView;
    private ImageView imagePdfImageView;
    private MaterialProgressButton submitButton;
    /**
     * The picked dates stay null until the user chooses them or setUI parses them from the entry.
     * They feed both the years text and the dates that are submitted.
     */
    private Calendar dojCalendar, lastDateCalendar;
    /**
     * Holds "YES" or "NO" and is sent as CURRENT_WORKING_STATUS.
     */
    private String workStatus;
    private CameraHelper cameraHelper;
    /**
     * Set only by the camera callback, so null means no photo has been taken on this screen.
     */
    private File documentFile;
    /**
     * isEdit becomes true only in setUI. isEditImg becomes true after a photo is saved, and
     * decides whether an edit uploads the image again.
     */
    Boolean isEdit, isEditImg;
    /**
     * In edit mode this is the entry from the intent. In add mode it stays null until
     * setDataIntoObject creates it at submit time.
     */
    WorkExperience workExperience;

    /**
     * The extra key "WorkExperience" must match the key initView reads. Passing a null entry opens
     * the form in add mode.
     */
    public static void openActivity(Context context, WorkExperience workExperience) {
        Intent intent = new Intent(context, AddWorkExperienceActivity.class);
        intent.putExtra("WorkExperience", workExperience);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_work_experience);

        setBackNavigation();

        setTitle("Add Work Experience");

        // Created before initView because the image click handler and onActivityResult both use
        // it.
        cameraHelper = new CameraHelper(this);

        initView();
    }

    private void initView() {
        // Add-mode defaults. setUI overrides them when an entry is passed in.
        workStatus = "NO";
        isEdit = isEditImg = false;
        submitButton = findViewById(R.id.btn_submit);
        yearOfExpLinearLayout = findViewById(R.id.linearLayout_year_of_exp);
        yearOfExpTextView = findViewById(R.id.txtView_years_of_exp);
        employerEdt = findViewById(R.id.text_input_et_employer_name);
        dojEdt = findViewById(R.id.text_input_et_doj);
        dojInputLayout = findViewById(R.id.inputLayout_doj);
        lastDateEdt = findViewById(R.id.text_input_et_last_date);
        workingStatusGroup = findViewById(R.id.radioGroup_work_status);
        lastDateInputLayout = findViewById(R.id.inputLayout_last_date);
        imagePdfImageView = findViewById(R.id.imgView_image_pdf);
        employerInputLayout = findViewById(R.id.inputLayout_add_work_exp_name);

        if (getIntent() != null) {
            // A non-null extra switches to edit mode. setUI runs before setUpListener, so its
            // setText and check calls fire no listeners and do not trigger validation errors while
            // prefilling.
            if ((workExperience = (WorkExperience) getIntent().getExtras().getSerializable("WorkExperience")) != null) {
                setUI();
                Log.d(TAG, "initView: " + workExperience.toString());
            }
        }

        setUpListener();

        elevateOnScroll((androidx.core.widget.NestedScrollView) findViewById(R.id.nestedScrollView));
    }

    /**
     * Rebuilds the calendars by parsing the stored date strings, so later picks and the submit
     * step work from Calendar objects. Years of experience run to the last date for status "NO"
     * and to today otherwise.
     */
    private void setUI() {
        isEdit = true;
        employerEdt.setText(workExperience.getCompanyName());
        dojEdt.setText(workExperience.getDateOfJoining());
        // Only the exact string "NO" counts as a past job; any other stored value is treated as
        // still working there.
        if (workExperience.getCurrent_working_status().equals("NO")) {
            workingStatusGroup.check(R.id.radioBtn_no);
            lastDateEdt.setText(workExperience.getLastDate());
            workStatus = "NO";
            dojCalendar = Util.formatStringToCalendar(workExperience.getDateOfJoining());
            lastDateCalendar = Util.formatStringToCalendar(workExperience.getLastDate());
            yearOfExpLinearLayout.setVisibility(View.VISIBLE);
            yearOfExpTextView.setText(Util.getYearsBetween(dojCalendar, lastDateCalendar));
            lastDateInputLayout.setVisibility(View.VISIBLE);
        } else {
            workingStatusGroup.check(R.id.radioBtn_yes);
            workStatus = "YES";
            lastDateInputLayout.setVisibility(View.GONE);
            dojCalendar = Util.formatStringToCalendar(workExperience.getDateOfJoining());
            yearOfExpTextView.setText(Util.getYearsBetween(dojCalendar, Calendar.getInstance()));
            yearOfExpLinearLayout.setVisibility(View.VISIBLE);
        }
        Log.d(TAG, "URLLL: http://api.example/universal_api/images/kycimg/workexperience/" + workExperience.getImg_url());
        // The preview comes from the server path plus the entry's image name, until a new photo
        // replaces it.
        Glide.with(this).load("http://api.example/universal_api/images/kycimg/workexperience/" + workExperience.getImg_url()).into(imagePdfImageView);
    }

    private void setUpListener() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAddExperienceApi();
            }
        });

        imagePdfImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An entry with a server image offers to view or replace it. Add mode, or an entry
                // without an image, goes straight to the camera.
                if (workExperience != null && workExperience.getImg_url() != null) {
                    String[] items = new String[]{"View image", "Update image"};
                    Util.showDialogList(AddWorkExperienceActivity.this, items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Index 0 is "View image"; any other index, which can only be "Update
                            // image", opens the camera.
                            if (i == 0) {
                                ViewImageDialogFragment imageDialogFragment = ViewImageDialogFragment.createDialog("http://api.example/universal_api/images/kycimg/workexperience/" + workExperience.getImg_url());
                                imageDialogFragment.show(getSupportFragmentManager(), imageDialogFragment.getTag());
                            } else {
                                openCamera();
                            }
                        }
                    });

                } else {
                    openCamera();
                }
            }
        });

        workingStatusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (((RadioButton) radioGroup.findViewById(i)).getText().toString().equals("Yes, I do")) {
                    workStatus = "YES";
                    lastDateInputLayout.setVisibility(View.GONE);
                    // Choosing "working here" before a joining date shows an error and returns
                    // before the submit button state is recomputed.
                    if (dojCalendar == null) {
                        dojInputLayout.setError("Please first selected DOJ");
                        return;
                    } else {
                        dojInputLayout.setError(null);
                    }
                    yearOfExpTextView.setText(Util.getYearsBetween(dojCalendar, Calendar.getInstance()));
                    yearOfExpLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    workStatus = "NO";
                    // The years text changes only when both dates are known; otherwise the
                    // previous text stays.
                    if (dojCalendar != null && lastDateCalendar != null) {
                        yearOfExpTextView.setText(Util.getYearsBetween(dojCalendar, lastDateCalendar));
                    }
                    lastDateInputLayout.setVisibility(View.VISIBLE);
                }
                submitButton.setEnabled(shouldEnableSubmitButton());
            }
        });

        dojEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the current joining date, which is null the first time. The
                // field shows "dd MMM yy", while setDataIntoObject sends "dd-MMM-yy".
                Util.showDatePickerDialog(AddWorkExperienceActivity.this, dojCalendar, new OnDateSelectListener() {
                    @Override
                    public void onDateSelect(Calendar calendar) {
                        dojCalendar = calendar;
                        dojEdt.setText(FancyTime.formatDate(calendar, "dd MMM yy"));
                        // The end point is the last date when status is NO and one is picked,
                        // otherwise today. For example, status NO with no last date yet is
                        // measured to today.
                        yearOfExpTextView.setText(Util.getYearsBetween(dojCalendar, "NO".equals(workStatus) && lastDateCalendar != null ? lastDateCalendar : Calendar.getInstance()));
                        submitButton.setEnabled(shouldEnableSubmitButton());
                    }
                });
            }
        });

        lastDateEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last date can only be picked after a joining date. The joining date is also
                // handed to the picker.
                if (dojCalendar == null) {
                    dojInputLayout.setError("Please first select your DOJ");
                    return;
                } else {
                    dojInputLayout.setError(null);
                }

                Util.showDatePickerDialog(AddWorkExperienceActivity.this, lastDateCalendar, dojCalendar, new OnDateSelectListener() {
                    @Override
                    public void onDateSelect(Calendar calendar) {
                        lastDateEdt.setText(FancyTime.formatDate(calendar, "dd MMM yy"));

                        // lastDateCalendar and the years text update only while a joining date
                        // exists. The field text above is set either way.
                        if (dojCalendar != null) {
                            lastDateCalendar = calendar;
                            yearOfExpTextView.setText(Util.getYearsBetween(dojCalendar, lastDateCalendar));
                            yearOfExpLinearLayout.setVisibility(View.VISIBLE);
                        }

                        submitButton.setEnabled(shouldEnableSubmitButton());
                    }
                });
            }
        });

        // Only onTextChanged does work: each keystroke re-validates and may show or clear the
        // error under the employer field.
        employerEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                submitButton.setEnabled(shouldEnableSubmitButton());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The saved path becomes documentFile and the preview switches to the local photo. isEditImg
     * makes an edit re-upload it. A failure only shows a toast, so any earlier photo is kept.
     */
    private void openCamera() {
        cameraHelper.openCamera(false, new CameraHelper.OnImageSaveListener() {
            @Override
            public void onImageSave(String filePath) {
                documentFile = new File(filePath);
                isEditImg = true;
                Glide.with(AddWorkExperienceActivity.this).load(filePath).into(imagePdfImageView);
                submitButton.setEnabled(shouldEnableSubmitButton());
            }

            @Override
            public void onFailure(CameraHelper.CameraError cameraError, String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Syncs the form into workExperience first, so every field read from it below reflects the
     * current input. WORK_EXP_ID is empty for a new entry. USER_CODE comes from the saved user
     * data. The supervisor fields are always the empty strings that setDataIntoObject writes.
     */
    private okhttp3.MultipartBody createMultiPartBody() {
        setDataIntoObject();
        String id = isEdit ? workExperience.getId() : "";
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .addFormDataPart("WORK_EXP_ID", id)
                .addFormDataPart("USER_CODE", new SPrefManager(this).getUserData().getId())
                .addFormDataPart("NAME_OF_EMPLOYER", workExperience.getCompanyName())
                .addFormDataPart("JOINING_DATE", workExperience.getDateOfJoining())
                .addFormDataPart("CURRENT_WORKING_STATUS", workStatus)
                .addFormDataPart("LAST_WORKING_DATE", workExperience.getLastDate())
                .addFormDataPart("SUPERVISOR_NAME", workExperience.getSupervisorName())
                .addFormDataPart("SUPERVISOR_NUMBER", workExperience.getSupervisorContact());

        // An edit only uploads the image again when a new one was taken
        if (isEdit) {
            if (isEditImg) {
                multipartBuilder.addFormDataPart("IMG", "document", RequestBody.create(documentFile, ApiRequest.MEDIA_TYPE_JPG));
            } else {
                multipartBuilder.addFormDataPart("IMG", "");
            }
        } else {
            // A new entry always attaches documentFile. In add mode shouldEnableSubmitButton keeps
            // the button off until a photo exists.
            multipartBuilder.addFormDataPart("IMG", "document", RequestBody.create(documentFile, ApiRequest.MEDIA_TYPE_JPG));
        }

        return multipartBuilder.build();
    }

    /**
     * In edit mode this overwrites the passed entry in place, so its id and image name carry over;
     * in add mode it fills a new object. The last date is blank for status YES and formatted
     * "dd-MMM-yy" otherwise.
     */
    public void setDataIntoObject() {
        if (!isEdit)
            workExperience = new WorkExperience();
        workExperience.setCompanyName(employerEdt.getText().toString());
        workExperience.setDateOfJoining(FancyTime.formatDate(dojCalendar, "dd-MMM-yy"));
        if (workStatus.equals("YES"))
            workExperience.setLastDate("");
        else
            workExperience.setLastDate(FancyTime.formatDate(lastDateCalendar, "dd-MMM-yy"));
        workExperience.setSupervisorName("");
        workExperience.setSupervisorContact("");
    }

    private void callAddExperienceApi() {
        // The body is built before the progress indicator is shown.
        okhttp3.MultipartBody multipartBody = createMultiPartBody();
        submitButton.showProgress();
        new ApiRequest(this).postBody("http://api.example/universal_api//Work_Experience.svc/post_work_experience", multipartBody, new ApiListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The reply is unwrapped from "post_work_experienceResult" before Gson maps it
                    // to Response. Any parsing exception, such as a missing key, shows a generic
                    // message instead.
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("post_work_experienceResult");
                    Type type = TypeToken.get(new Response().getClass()).getType();
                    Response apiResponse = new Gson().fromJson(jsonObject.toString(), type);
                    // Only the first status entry is checked. Success needs code "200" and
                    // non-null data.
                    if (apiResponse.getResponse()[0].getCode().equals("200") && apiResponse.getData() != null) {
                        Toast.makeText(AddWorkExperienceActivity.this, "Successfully added", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        showSnackbar(apiResponse.getResponse()[0].getMessage(), Snackbar.LENGTH_SHORT);
                    }
                    // The progress indicator is hidden on every reply path, including the success
                    // path just after finish.
                    submitButton.hideProgress();
                } catch (Exception e) {
                    showSnackbar("Unable to parse response", Snackbar.LENGTH_SHORT);
                    submitButton.hideProgress();
                }
            }

            @Override
            public void onError(String network, String message) {
                // The network tag "UNKNOWN_HOST_EXCEPTION" maps to the no-internet string; every
                // other error shows the listener's message.
                if (network.equals("UNKNOWN_HOST_EXCEPTION")) {
                    showSnackbar(getResources().getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
                } else {
                    showSnackbar(message, Snackbar.LENGTH_SHORT);
                }
                submitButton.hideProgress();
            }
        });
    }

    /**
     * Checks run in order and return at the first failure, so errors on later fields are not
     * refreshed. Besides deciding the button state, each check sets or clears the error text under
     * its field. An empty employer name returns false without an error. For example, "  Acme "
     * trims to "Acme", length 4, so the 5-character error shows.
     */
    private boolean shouldEnableSubmitButton() {
        if (TextUtils.isEmpty(employerEdt.getText().toString()))
            return false;
        if (employerEdt.getText().toString().trim().isEmpty()) {
            employerInputLayout.setError("This field can't just have blank spaces");
            return false;
        } else if (employerEdt.getText().toString().trim().length() < 5) {
            employerInputLayout.setError("Employer name must have 5 characters");
            return false;
        } else {
            employerInputLayout.setError(null);
            employerInputLayout.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(dojEdt.getText().toString())) {
            dojInputLayout.setError("Please select Date of Joining");
            return false;
        } else {
            dojInputLayout.setError(null);
            dojInputLayout.setErrorEnabled(false);
        }

        // This check uses the radio button id, while the change listener uses the label. Without a
        // last date it returns false and sets no error.
        if (workingStatusGroup.getCheckedRadioButtonId() == R.id.radioBtn_no && TextUtils.isEmpty(lastDateEdt.getText().toString()))
            return false;

        // Add mode also needs a new photo; edit mode can keep the server image.
        if (!isEdit) {
            return documentFile != null;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed on to the camera helper, which takes the photo results from here.
        super.onActivityResult(requestCode, resultCode, data);
        if (cameraHelper != null) {
            cameraHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface clickListener {
        void onSubmitClicked();
    }
}

/*
 * Collects one education record (stream, board, passing year, percentage and a photo of the proof
 * document), validates it live, and posts it as a multipart form to the education service. The
 * record arrives as a serialized Education extra, and a non-null id marks it as an existing entry
 * being edited. Every input change re-runs shouldEnableSubmit, which gates the submit button and
 * shows field errors. On submit, setEducationVariable copies the form into the shared education
 * object before createMultiPartBody reads it. A successful reply is stored in the local Room
 * database and handed back to the caller through the activity result.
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.listener.OnYearSelectListener;
import com.zennenex.saturn.model.Education;
import com.zennenex.saturn.model.EducationStream;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.dialog.ViewImageDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.camera.CameraHelper;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FillEducationDetailActivity extends BaseActivity {

    /**
     * Key used both for the incoming record and for the saved record returned in the result
     * intent.
     */
    public final static String EXTRA_EDUCATION="EDUCATION";
    private TextInputEditText boardEdt,passingOfYearEdt,percentageEdt;
    private TextInputLayout boardInputlayout,percentageInputlayout;
    private AutoCompleteTextView streamDropDown;
    private LinearLayout streamEduLinearLayout;
    Education education;
    /**
     * Stays null until the camera saves a photo, and that photo is only kept in memory for this
     * screen.
     */
    private File documentFile;
    /**
     * Filled by callGetStreamApi and read by the stream lookups, so it is null until that request
     * succeeds.
     */
    private EducationStream educationStreams[];
    private ImageView addDocumentImageView;
    MaterialProgressButton submitBtn;
    private CameraHelper cameraHelper;
    private ApiRequest apiRequest;

    /**
     * The context must be an Activity because of the cast below. The request code is parsed from
     * the record's REQUEST_CODE string, so a non-numeric value throws NumberFormatException, and
     * the same code is later sent as LEVEL_CODE.
     */
    public static void openActivityForResult(Context context, Education education){
        Intent intent=new Intent(context,FillEducationDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable(EXTRA_EDUCATION,education);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent,Integer.parseInt(education.REQUEST_CODE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_education_detail);
        setBackNavigation();
        // Must run before setTitle and the education checks below, because it is the only place
        // education is assigned.
        getBundledData();
        // Created before callGetStreamApi, which uses it.
        apiRequest = new ApiRequest(this);
        cameraHelper = new CameraHelper(this);

        setTitle("Add "+education.getEducation_level()+" details");
        // Views must be bound before setUpListener and setData touch them.
        initView();
        setUpListener();
        if (education!=null){
            setData();
        }
        // Only levels other than "10th" fetch a stream list, so a 10th-level form gets no dropdown
        // suggestions.
        if (education!=null)
        if  (!education.getEducation_level().equals("10th")){
             callGetStreamApi();
        }

    }

    private void getBundledData(){
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            education=(Education)bundle.getSerializable(EXTRA_EDUCATION);
        }
    }

    private void initView(){
        boardInputlayout=findViewById(R.id.inputLayout_education_board);
        percentageInputlayout=findViewById(R.id.inputLayout_education_percentage);
        boardEdt=findViewById(R.id.edt_education_board);
        percentageEdt=findViewById(R.id.edt_education_percentage);
        passingOfYearEdt=findViewById(R.id.edt_education_passing_year);
        addDocumentImageView=findViewById(R.id.imgView_add_document);
        submitBtn=findViewById(R.id.btn_submit);
        streamEduLinearLayout=findViewById(R.id.linearLayout_education_stream);
        streamDropDown=findViewById(R.id.dropDown_education_stream);
    }

    /**
     * Fills the form from an existing record and loads its stored proof image by appending the
     * proof file name to the server image path.
     */
    private void setData(){
        percentageEdt.setText(education.getScore());
        boardEdt.setText(education.getBoard());
        passingOfYearEdt.setText(education.getYear_of_passing());
        streamDropDown.setText(education.getStream());
        Glide.with(FillEducationDetailActivity.this)
                .load("http://edu-portal.example/universal_api/images/kycimg/education/"+education.getEducation_proof_name()).transition(DrawableTransitionOptions.withCrossFade(200))
                .into(addDocumentImageView);
    }

    private void setUpListener() {
        // If a proof image already exists, the user chooses between viewing it (index 0) and
        // retaking it. Otherwise the camera opens directly.
        addDocumentImageView.setOnClickListener(v -> {
            if (education.getEducation_proof_name()!=null){
                Util.showDialogList(FillEducationDetailActivity.this,new String[]{"View image","Update image"},(dialog, which) -> {
                    dialog.dismiss();
                    if (which==0){
                        ViewImageDialogFragment imageDialogFragment =ViewImageDialogFragment.createDialog("http://edu-portal.example/universal_api/images/kycimg/education/"
                                +education.getEducation_proof_name());
                        imageDialogFragment.show(getSupportFragmentManager(),imageDialogFragment.getTag());
                    }else{
                        clickImage();
                    }
                });
            }else{
                clickImage();
            }
        });

        streamDropDown.addTextChangedListener(validatingTextWatcher);

        // The year field is set through a picker rather than typing. It has no text watcher, so
        // the submit state is re-checked explicitly after setText.
        passingOfYearEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showYearPickerDialog(FillEducationDetailActivity.this, new OnYearSelectListener() {
                    @Override
                    public void onYearSelect(int year) {
                        passingOfYearEdt.setText(String.valueOf(year));
                        submitBtn.setEnabled(shouldEnableSubmit());
                    }
                });
            }
        });

        boardEdt.addTextChangedListener(validatingTextWatcher);
        percentageEdt.addTextChangedListener(validatingTextWatcher);

        // Order matters: the form is copied into education first, because createMultiPartBody
        // builds its parts from that object.
        submitBtn.setOnClickListener(view -> {
             setEducationVariable();
             submitBtn.showProgress();
             MultipartBody body=createMultiPartBody();
             try {
                 apiRequest.postBody("http://edu-portal.example/universal_api/Education.svc/post_education_details",body,new ApiListener() {
                     @Override
                     public void onSuccess(String response) {
                         try {
                             // The payload is wrapped under the "post_education_detailsResult" key
                             // and is unwrapped before Gson maps it to Response.
                             JSONObject jsonObject=new JSONObject(response).getJSONObject("post_education_detailsResult");
                             TypeToken tt=TypeToken.get(new Response().getClass());
                             Response r=new Gson().fromJson(jsonObject.toString(),tt.getType());
                             if (r.getResponse()[0].getCode().equals("200") && r.getData()!=null){
                                 // getData has no concrete element type, so it is serialized back
                                 // to JSON and re-read as Education[], and only the first element
                                 // is used.
                                 Education[] educations=new Gson().fromJson(new Gson().toJson(r.getData()),Education[].class);
                                 // The saved record is written to Room and also returned in the
                                 // result before the screen closes.
                                 DB.getInstance(FillEducationDetailActivity.this).educationDao().insertEducation(educations[0]);
                                 Intent intent=new Intent();
                                 Bundle bundle=new Bundle();
                                 bundle.putSerializable(EXTRA_EDUCATION,educations[0]);
                                 intent.putExtras(bundle);
                                 setResult(RESULT_OK,intent);
                                 finish();
                             }else
                                 showSnackbar(r.getResponse()[0].getMessage(),-1);
                         }catch (Exception e){
                             showSnackbar("Unable to parse response",-1);
                         }
                         // Runs after both the success and failure paths, so the button leaves its
                         // progress state. After a success this happens once finish has already
                         // been called.
                         submitBtn.hideProgress();
                     }
                     @Override
                     public void onError(String code, String error) {
                             // The "UNKNOWN_HOST_EXCEPTION" code is shown as the app's no-internet
                             // text, while any other error shows the message it came with.
                             if (code.equals("UNKNOWN_HOST_EXCEPTION")){
                                 showSnackbar(getResources().getString(R.string.no_internet_text),-1);
                             }else{
                                 showSnackbar(error,-1);
                             }
                         submitBtn.hideProgress();
                     }
                 });
             }catch (Exception e){
                 Log.i("ERRROR",e.toString());
             }
        });
    }

    /**
     * Opens the camera through CameraHelper. The result is routed back via onActivityResult, which
     * forwards it to the helper.
     */
    final void clickImage() {
        cameraHelper.openCamera(false, new CameraHelper.OnImageSaveListener() {
            @Override
            public void onImageSave(String imgPath) {
                // The new photo replaces any earlier one. It is previewed in place, and validation
                // re-runs because a new entry cannot be enabled without it.
                documentFile = new File(imgPath);
                Glide.with(FillEducationDetailActivity.this)
                        .load(documentFile.getAbsoluteFile()).transition(DrawableTransitionOptions.withCrossFade(200))
                        .into(addDocumentImageView);
                submitBtn.setEnabled(shouldEnableSubmit());
            }

            @Override
            public void onFailure(CameraHelper.CameraError cameraError, String error) {
                // When no camera app is found, Util.showUseCameraXCamera is offered instead of an
                // error message. Other failures show their text.
                if (cameraError== CameraHelper.CameraError.NO_CAMERA_FOUND_ERROR){
                    Util.showUseCameraXCamera(FillEducationDetailActivity.this,getSupportFragmentManager());
                }else{
                    showSnackbar(error,-1);
                }
            }
        });
    }

    /**
     * Shared by the stream, board and percentage fields so any edit re-evaluates the submit
     * button.
     */
    private TextWatcher validatingTextWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            submitBtn.setEnabled(shouldEnableSubmit());
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Returns true only when every field passes. Checks run in order and stop at the first
     * failure, so at most one board error and one percentage error are shown. An empty stream or
     * year fails silently. Board examples: "CB" passes, "A" fails the length check, and "CBSE2"
     * fails the letters-and-spaces pattern.
     */
    private boolean shouldEnableSubmit(){

         if (TextUtils.isEmpty(streamDropDown.getText().toString())){
            return false;
         }else{
            if (TextUtils.isEmpty(boardEdt.getText().toString())){
                boardInputlayout.setError("Please enter board name");
                return false;
            }else if (boardEdt.getText().toString().trim().isEmpty()){
                boardInputlayout.setError("This field can't just have blank spaces");
                return false;
            }else if (boardEdt.getText().toString().length()<2){
                boardInputlayout.setError("Board name must have 3 characters");
                return false;
            }else if (!boardEdt.getText().toString().matches("^[A-Za-z ]*$")){
                boardInputlayout.setError("Board name must not have numbers");
                return false;
            }else{
                boardInputlayout.setError(null);
                boardInputlayout.setErrorEnabled(false);
            }

            if (TextUtils.isEmpty(passingOfYearEdt.getText().toString())){
                return false;
            }else if (TextUtils.isEmpty(percentageEdt.getText().toString())){
                return false;
            }else if (percentageEdt.getText().toString().length()<2){
                percentageInputlayout.setError("Percentage must have 2 digits");
                return false;
            }else if (percentageEdt.getText().toString().length()>2
                    && !percentageEdt.getText().toString().matches("^[0-9]{2,2}[.]{1,1}[0-9]{2,2}$")){
                percentageInputlayout.setError("Percentage must be in 86.45 form");
                return false;
            }else{
                percentageInputlayout.setError(null);
                percentageInputlayout.setErrorEnabled(false);
            }

            // A new entry needs a document photo; an existing one may keep its old one
            if (education.getId()==null && documentFile!=null){
                return true;
            }else if (education.getId()==null && documentFile==null){
                return false;
            }else if (education.getId()!=null)
                return true;
         }
         return false;
    }

    /**
     * Mutates and returns the same shared education object. The user id comes from the stored
     * login data in SPrefManager.
     */
    private Education setEducationVariable(){
        education.setStream(streamDropDown.getText().toString());
        education.setScore(percentageEdt.getText().toString());
        education.setUser_id(new SPrefManager(this).getUserData().getId());
        education.setYear_of_passing(passingOfYearEdt.getText().toString());
        education.setBoard(boardEdt.getText().toString());
        Log.i("TO BE POSTED",new Gson().toJson(education));
        return education;
    }

    private MultipartBody createMultiPartBody(){
        MultipartBody.Builder requestBody= new MultipartBody.Builder()
                .addFormDataPart("EDUCATION_ID",education.getId()==null?"":education.getId())
                .addFormDataPart("USER_CODE",new SPrefManager(this).getUserData().getId())
                .addFormDataPart("EDUCATION_LEVEL",education.getEducation_level())
                .addFormDataPart("STREAM",education.getStream())
                .addFormDataPart("YEAR_OF_PASSING",education.getYear_of_passing())
                .addFormDataPart("SCORE",education.getScore())
                .addFormDataPart("BOARD",education.getBoard())
                .addFormDataPart("LEVEL_CODE",String.valueOf(education.getREQUEST_CODE()));

        // An existing entry attaches the new photo if one was taken, and otherwise sends an empty
        // IMG field.
        if (education.getId()!=null && documentFile!=null){
            requestBody.addFormDataPart("IMG","upload",RequestBody.create(documentFile,ApiRequest.MEDIA_TYPE_JPG));
        }
        else if (education.getId()!=null)
            requestBody.addFormDataPart("IMG","");
        else
            requestBody.addFormDataPart("IMG","upload",RequestBody.create(documentFile,ApiRequest.MEDIA_TYPE_JPG));
        return requestBody.build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so CameraHelper can pick out its own capture request and deliver
        // the saved image path.
        if (cameraHelper != null)
            cameraHelper.onActivityResult(requestCode, resultCode, data);
    }

    private void callGetStreamApi(){
        // The education level is appended to the path to select its streams. The last argument
        // tells the request to map data to EducationStream[], which is why the cast below holds.
        apiRequest.genericGet("http://edu-portal.example/universal_api/Education_Stream.svc/get_education_stream/"+education.getEducation_level(),
                new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                 if (response.getResponse()[0].getCode().equals("200")&& response.getData()!=null){
                     educationStreams=(EducationStream[]) response.getData();
                     ArrayAdapter<String> adapter=new ArrayAdapter<String>(FillEducationDetailActivity.this,
                             R.layout.support_simple_spinner_dropdown_item,
                             getStreamNames(educationStreams));
                     // The dropdown is an AutoCompleteTextView, so these names are suggestions and
                     // free text is still accepted. A failed request leaves it without
                     // suggestions.
                     streamDropDown.setAdapter(adapter);
                 }

            }
            @Override
            public void onError(String code, String message) {

            }
        },EducationStream[].class);
    }

    /**
     * Keeps the array order, so position i in the dropdown matches educationStreams[i].
     */
    private ArrayList<String> getStreamNames(EducationStream[] educationStreams){
        ArrayList<String> strings=new ArrayList<>();
        for (EducationStream e:educationStreams){
            strings.add(e.getStream_name());
        }
        return strings;
    }

    /**
     * Returns the id of the first stream whose name matches exactly, or null if none does. It
     * needs educationStreams to be loaded first.
     */
    private String getIdFromStreamName(String streamName){
        String id=null;
        for (EducationStream e:educationStreams){
            if (e.getStream_name().equals(streamName)){
                id=e.getId();
                break;
            }
        }
        return id;
    }

}

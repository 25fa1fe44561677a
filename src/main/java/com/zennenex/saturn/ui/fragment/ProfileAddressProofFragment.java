package com.zennenex.saturn.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.listener.KYCListener;
import com.zennenex.saturn.ui.activity.KYCActivity;
import com.zennenex.saturn.ui.dialog.ViewImageDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.library.camera.CameraHelper;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileAddressProofFragment extends Fragment {

    static final String TAG = ProfileAddressProofFragment.class.getSimpleName();
    AutoCompleteTextView actvState,actvCity;
    ArrayAdapter<String> adapterState, adapterCity;
    TextInputLayout text_input_layout_address,text_input_layout_Area,text_input_layout_LandMark
            ,text_input_layout_pincode,text_input_layout_address_proof_id
            ,text_input_layout_city,text_input_layout_state;
    private TextInputLayout addressProofTypeInputLayout;
    TextInputEditText text_input_et_address,text_input_et_Area,text_input_et_LandMark
            ,text_input_et_pincode,text_input_et_address_proof_id
            ,text_input_et_state,text_input_et_city;
    private TextInputLayout cityAddressInputLayout, stateAddressInputLayout;
    private static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    File fileFrontSide, fileBackSide;
    MaterialProgressButton btnSubmit;
    ImageView imgviewFront, imgviewBack;
    CameraHelper cameraHelper;
    String frontImageUrl, backImageUrl;
    Boolean isGetData;
    ArrayList<String> stateList,cityList;
    String state1,city1;
    AutoCompleteTextView spAddresstype;
    private boolean isUpdatingAddress = false;
    private boolean isResumeForFirstTime = false;
    Boolean isVerified = false;

    public static ProfileAddressProofFragment createFragment() {
        return new ProfileAddressProofFragment();
    }
    private KYCListener kycListener;
    public ProfileAddressProofFragment() {}

    public ProfileAddressProofFragment(KYCListener kycListener){
        this.kycListener = kycListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_address_kyc, container, false);

        init(view);
        listener();
        isVerified = new SPrefManager(getContext()).getUserData().getUserMetaData().getVerification_status().equals("1");
        if (isVerified){
            Util.disableEnableControls(false,view.findViewById(R.id.linearLayout_address_kyc_inputs));
            btnSubmit.setVisibility(View.GONE);

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isResumeForFirstTime){
            isResumeForFirstTime = true;
            getState();
            getAddressDetails();
        }

        if (getActivity()!=null){
            ((KYCActivity)getActivity()).getmAppBarLayout().setSelected(false);
        }

    }
    private void getState(){
        String url="http://kyc-api.example/universal_api/State_City_Master.svc/get_city_state/state/all";
        new ApiRequest(getActivity()).get(url, new ApiListener() {
            @Override
            public void onSuccess(String response) {

                Log.d(TAG, "response: state");
                try {
                    stateList = new ArrayList<>();

                    adapterState = new ArrayAdapter<>(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item, stateList);

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject finalObject = jsonArray.getJSONObject(i);
                        stateList.add(finalObject.getString("id"));
                    }

                    actvState.setAdapter(adapterState);

                    adapterState.notifyDataSetChanged();

                } catch (JSONException ignored) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Something went Wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });


    }

    private void getAddressDetails() {

        btnSubmit.setEnabled(false);
        if (getActivity()!=null){
            ((KYCActivity)getActivity()).showCircularProgress();
        }
        final String url="http://kyc-api.example/universal_api/Address_Details_Kyc.svc/get_address_details/"+
                new SPrefManager(getActivity()).getUserData().getId();
        Log.d(TAG, "getAddressDetails: "+url);
        new ApiRequest(getActivity()).get(url, new ApiListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.d(TAG, "getAddressresponse: ="+response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getJSONArray("response").getJSONObject(0).getString("CODE").equals("200")){
                        if (jsonObject.optJSONArray("data") != null && jsonObject.optJSONArray("data").length() > 0){
                            isUpdatingAddress = true;
                            isGetData = true;
                            JSONObject finalObject = jsonObject.getJSONArray("data").getJSONObject(0);
                            spAddresstype.setText(finalObject.getString("CURRENT_ADDRESS_TYPE"));
                            int[] characterLimit = Util.getCharacterLimit(spAddresstype.getText().toString());
                            text_input_et_address_proof_id.setFilters(new InputFilter[]{new InputFilter.LengthFilter(characterLimit[1])});
                            cityAddressInputLayout.setVisibility(View.VISIBLE);
                            text_input_et_address.setText(finalObject.getString("CURRENT_ADDRESS"));
                            text_input_et_Area.setText(finalObject.getString("CURRENT_AREA"));
                            text_input_et_LandMark.setText(finalObject.getString("CURRENT_LANDMARK"));
                            state1 = finalObject.getString("CURRENT_STATE_ID");
                            city1 = finalObject.getString("CURRENT_CITY_ID");
                            actvState.setText(state1);
                            actvCity.setText(city1);
                            text_input_et_pincode.setText(finalObject.getString("CURRENT_ZIPCODE"));
                            text_input_et_address_proof_id.setText(finalObject.getString("CURRENT_NUMBER"));
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, getResources().getStringArray(R.array.addressproof_array));
                            spAddresstype.setAdapter(adapter);

                            if (stateList == null) stateList = new ArrayList<>();
                            adapterState = new ArrayAdapter<>(getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item, stateList);
                            actvState.setAdapter(adapterState);

                            if (cityList == null) cityList = new ArrayList<>();
                            adapterCity = new ArrayAdapter<>(getActivity(),
                                    android.R.layout.simple_spinner_dropdown_item, cityList);
                            actvCity.setAdapter(adapterCity);

                            frontImageUrl = "http://kyc-api.example/universal_api/images/kycimg/addressimg/"+finalObject.getString("CURRENT_ADDRESS_IMG_FRONT_SIDE");
                            backImageUrl = "http://kyc-api.example/universal_api/images/kycimg/addressimg/"+finalObject.getString("CURRENT_ADDRESS_IMG_BACK_SIDE");
                            Glide.with(getActivity())
                                    .load("http://kyc-api.example/universal_api/images/kycimg/addressimg/"+finalObject.getString("CURRENT_ADDRESS_IMG_FRONT_SIDE"))
                                    .into(imgviewFront);

                            Glide.with(getActivity())
                                    .load("http://kyc-api.example/universal_api/images/kycimg/addressimg/"+finalObject.getString("CURRENT_ADDRESS_IMG_BACK_SIDE"))
                                    .into(imgviewBack);


                            isGetData = false;
                            btnSubmit.setEnabled(validation());
                        }
                        else {
                            isGetData= false;
                        }

                    }
                    else {
                        Toast.makeText(getActivity(), "Something went Wrong", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.getMessage();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Something went Wrong", Toast.LENGTH_SHORT).show();
                    }
                }
                finally {
                    if (getActivity()!=null){
                        ((KYCActivity)getActivity()).hideCircularProgress();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (getActivity()!=null){
                    ((KYCActivity)getActivity()).hideCircularProgress();
                }
            }
        });
    }

    private void init(View view) {
        state1="";city1="";
        isGetData= false;
        actvState = view.findViewById(R.id.autoCompleteTextViewState);
        actvCity = view.findViewById(R.id.autoCompleteTextViewCity);
        stateAddressInputLayout = view.findViewById(R.id.inputLayout_address_states);
        cameraHelper = new CameraHelper(this);
        spAddresstype = view.findViewById(R.id.spinnerAddressType);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, getResources().getStringArray(R.array.addressproof_array));
        spAddresstype.setAdapter(adapter);
        addressProofTypeInputLayout = view.findViewById(R.id.inputLayout_address_proof_type);

        cityAddressInputLayout = view.findViewById(R.id.inputLayout_address_city);

        text_input_layout_address = view.findViewById(R.id.text_input_layout_address);
        text_input_layout_Area = view.findViewById(R.id.text_input_layout_Area);
        text_input_layout_LandMark = view.findViewById(R.id.text_input_layout_LandMark);
        text_input_layout_state = view.findViewById(R.id.text_input_layout_state);
        text_input_layout_city = view.findViewById(R.id.text_input_layout_city);
        text_input_layout_pincode = view.findViewById(R.id.text_input_layout_pincode);
        text_input_layout_address_proof_id = view.findViewById(R.id.text_input_layout_address_proof_id);

        text_input_et_address = view.findViewById(R.id.text_input_et_address);
        text_input_et_Area = view.findViewById(R.id.text_input_et_Area);
        text_input_et_LandMark = view.findViewById(R.id.text_input_et_LandMark);
        text_input_et_state = view.findViewById(R.id.text_input_et_state);
        text_input_et_city = view.findViewById(R.id.text_input_et_city);
        text_input_et_pincode = view.findViewById(R.id.text_input_et_pincode);
        text_input_et_address_proof_id = view.findViewById(R.id.text_input_et_address_proof_id);

        imgviewFront = view.findViewById(R.id.imgviewFront);

        imgviewBack = view.findViewById(R.id.imgviewback);

        btnSubmit = view.findViewById(R.id.submit);

        if (getActivity()!=null){
            ((KYCActivity)getActivity()).elevateOnScroll((NestedScrollView) view.findViewById(R.id.nestedScrollView));
        }
    }

    private void listener() {
        btnSubmit.setOnClickListener(v -> {
            postApi();
        });


        imgviewFront.setOnClickListener(v -> {
            if (frontImageUrl == null)
                openCameraForFrontImage();
            else {
                Util.showDialogList(v.getContext(), new String[]{"View Photo", "Click Photo"}, (dialog, which) -> {
                    if (which == 0){
                        ViewImageDialogFragment.createDialog(frontImageUrl).show(getChildFragmentManager(), "");
                    }else {
                        openCameraForFrontImage();
                    }
                    dialog.dismiss();
                });
            }

        });
        imgviewBack.setOnClickListener(v -> {
            if (backImageUrl == null)
                openCameraForBackImage();
            else {
                Util.showDialogList(v.getContext(), new String[]{"View Photo", "Click Photo"}, (dialog, which) -> {
                    if (which == 0){
                        ViewImageDialogFragment.createDialog(backImageUrl).show(getChildFragmentManager(), "");
                    }else {
                        openCameraForBackImage();
                    }
                    dialog.dismiss();
                });
            }

        });

        text_input_et_address.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() >= 5){
                    text_input_layout_address.setErrorEnabled(false);
                    btnSubmit.setEnabled(validation());
                }
            }
        });
        text_input_et_pincode.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                btnSubmit.setEnabled(validation());

            }
        });
        text_input_et_address_proof_id.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                btnSubmit.setEnabled(validation());

            }
        });

        actvState.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isGetData){
                    Log.d(TAG, "onTextChanged: ");
                    text_input_et_city.setVisibility(View.GONE);
                    state1 = "";
                    actvCity.getText().clear();
                    city1 = "";
                    btnSubmit.setEnabled(validation());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        actvState.setOnItemClickListener((parent, view, position, id) -> {
            actvState.setError(null,null);
            cityAddressInputLayout.setVisibility(View.VISIBLE);
            state1 = (String) parent.getItemAtPosition(position);
            String url = "http://kyc-api.example/universal_api/State_City_Master.svc/get_city_state/city/"+state1;
            new ApiRequest(getActivity()).get(url, new ApiListener() {
                @Override
                public void onSuccess(String response) {

                    Log.d(TAG, "response: city");
                    try {
                        cityList = new ArrayList<>();

                        adapterCity = new ArrayAdapter<>(getActivity(),
                                android.R.layout.simple_spinner_dropdown_item, cityList);
                        actvCity.setThreshold(1);

                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject finalObject = jsonArray.getJSONObject(i);
                            cityList.add(finalObject.getString("id"));
                        }

                        actvCity.setAdapter(adapterCity);

                        adapterCity.notifyDataSetChanged();

                    } catch (JSONException ignored) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Something went Wrong", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onError(String errorCode, String errorMessage) {

                }
            });
        });

        actvCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isGetData){
                    city1 = "";
                    btnSubmit.setEnabled(validation());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        actvCity.setOnItemClickListener((parent, view, position, id) -> {
            actvCity.setError(null,null);
            city1 = (String) parent.getItemAtPosition(position);
            Log.d(TAG, "onItemClick: "+city1);
            btnSubmit.setEnabled(validation());
        });

        spAddresstype.setOnItemClickListener((parent, view, position, id) -> {
            text_input_et_address_proof_id.setText("");
            int[] characterLimit = Util.getCharacterLimit(spAddresstype.getText().toString());

            text_input_et_address_proof_id.setFilters(new InputFilter[]{new InputFilter.LengthFilter(characterLimit[1])});
            btnSubmit.setEnabled(validation());
        });
    }


    private void openCameraForFrontImage() {
        cameraHelper.openCamera(false, new CameraHelper.OnImageSaveListener() {
            @Override
            public void onImageSave(String path) {
                fileFrontSide = new File(path);
                if (getActivity() != null) {
                    Glide.with(getActivity())
                            .load(fileFrontSide.getAbsoluteFile())
                            .transition(DrawableTransitionOptions.withCrossFade(200))
                            .into(imgviewFront);
                }

                btnSubmit.setEnabled(validation());
            }

            @Override
            public void onFailure(CameraHelper.CameraError error, String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openCameraForBackImage() {
        cameraHelper.openCamera(false, new CameraHelper.OnImageSaveListener() {
            @Override
            public void onImageSave(String path) {
                fileBackSide = new File(path);
                Glide.with(getActivity())
                        .load(fileBackSide.getAbsoluteFile())
                        .transition(DrawableTransitionOptions.withCrossFade(200))
                        .into(imgviewBack);
                btnSubmit.setEnabled(validation());

            }

            @Override
            public void onFailure(CameraHelper.CameraError error, String message) {
                if (getActivity()!=null){
                    if (error == CameraHelper.CameraError.NO_CAMERA_FOUND_ERROR){
                        Util.showUseCameraXCamera(getActivity(), getChildFragmentManager());
                    }else {
                        ((KYCActivity)getActivity()).showSnackbar(message, -1);
                    }
                }


            }
        });
    }


    private void postApi() {
        MultipartBody multipartBody = createMultiplePartBody();
        btnSubmit.showProgress();
        new ApiRequest(getActivity()).postBody("https://kyc-api.example/universal_api/Address_Details_Kyc.svc/post_current_address_details", multipartBody, new ApiListener() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() != null) {
                    MultipartBody multipartBody1 = createImageMultiplePartBody();
                    new ApiRequest(getActivity()).postBody("https://kyc-api.example/universal_api/Address_Details_Kyc.svc/post_current_address_img", multipartBody1, new ApiListener() {
                        @Override
                        public void onSuccess(String response) {
                            btnSubmit.hideProgress();
                            if (getActivity() != null) {
                                ((KYCActivity)getActivity()).setCurrentFragment(3);
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            if (errorCode.equals("UNKNOWN_HOST_EXCEPTION")) {
                                if (getActivity() != null) {
                                    ((KYCActivity)getActivity()).showSnackbar(getResources().getString(R.string.no_internet_text), -1);
                                }
                            } else {
                                if (getActivity() != null) {
                                    ((KYCActivity)getActivity()).showSnackbar(errorMessage, -1);
                                }
                            }
                            btnSubmit.hideProgress();
                        }
                    });

                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (errorCode.equals("UNKNOWN_HOST_EXCEPTION")) {
                    if (getActivity() != null) {
                        ((KYCActivity)getActivity()).showSnackbar(getResources().getString(R.string.no_internet_text), -1);
                    }
                } else {
                    if (getActivity() != null) {
                        ((KYCActivity)getActivity()).showSnackbar(errorMessage, -1);
                    }
                }
                btnSubmit.hideProgress();
            }
        });
    }

    /**
     * @return true if all the inputFields was validated
     */

    private boolean validation() {
        if (text_input_et_address.getText().toString().trim().isEmpty()) {
            text_input_layout_address.setError("This field can't just have blank spaces");
            return false;
        } else if (text_input_et_address.getText().toString().trim().length()<5) {
            text_input_layout_address.setError("Enter full address");
            return false;
        } else {
            text_input_layout_address.setError(null);
            text_input_layout_address.setErrorEnabled(false);
        }
        if (TextUtils.isEmpty(actvState.getText().toString())) {
            stateAddressInputLayout.setError("Select State");
            return false;
        } else {
            stateAddressInputLayout.setError(null);
            stateAddressInputLayout.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(actvCity.getText().toString())) {
            Log.d("validation: ", "came here city");
            cityAddressInputLayout.setError("Select City");
            return false;
        } else {
            cityAddressInputLayout.setError(null);
            cityAddressInputLayout.setErrorEnabled(false);
        }

        if (text_input_et_pincode.getText().length() < 6) {
            text_input_layout_pincode.setError("Pin-code Incorrect");
            return false;
        } else {
            text_input_layout_pincode.setError(null);
            text_input_layout_pincode.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(spAddresstype.getText().toString())) {
            addressProofTypeInputLayout.setError("Please choose address proof type");
            return false;
        } else {
            addressProofTypeInputLayout.setError(null);
            addressProofTypeInputLayout.setErrorEnabled(false);
        }

        int[] characterLimit = Util.getCharacterLimit(spAddresstype.getText().toString());
        Log.i("RANGE", characterLimit[0]+"=="+text_input_et_address_proof_id.getText().toString().length()+"=="+characterLimit[1]+" "+
                                    (characterLimit[0] <= text_input_et_address_proof_id.getText().toString().length())+" "+
                (text_input_et_address_proof_id.getFilters().toString().length() <= characterLimit[1]));

        if (characterLimit[0] <= text_input_et_address_proof_id.getText().toString().length()
                && text_input_et_address_proof_id.getText().toString().length() <= characterLimit[1]) {
            text_input_layout_address_proof_id.setError(null);
            text_input_layout_address_proof_id.setErrorEnabled(false);
        } else {
            text_input_layout_address_proof_id.setError("Enter Address Proof ID Properly");
            return false;
        }
        if (!isUpdatingAddress) {
            if (fileFrontSide == null){
                Toast.makeText(getContext(), "Please add address proof front-side image", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private MultipartBody createImageMultiplePartBody() {
        MultipartBody.Builder reqBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("usercode", new SPrefManager(getContext()).getUserData().getId());
        if (!isUpdatingAddress) {
            if (fileBackSide != null) {
                reqBuilder.addFormDataPart("IMG", "photo", RequestBody.create(fileBackSide, MEDIA_TYPE_JPG));
            }
        } else {
            if (fileBackSide != null) {
                reqBuilder.addFormDataPart("IMG", "photo", RequestBody.create(fileBackSide, MEDIA_TYPE_JPG));
            } else {
                reqBuilder.addFormDataPart("IMG", "");
            }
        }

        return reqBuilder.build();
    }

    private MultipartBody createMultiplePartBody() {
        MultipartBody.Builder reqBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("usercode", new SPrefManager(getActivity()).getUserData().getId())
                .addFormDataPart("addressline1", text_input_et_address.getText().toString())
                .addFormDataPart("area", text_input_et_Area.getText().toString())
                .addFormDataPart("landmark", text_input_et_LandMark.getText().toString())
                .addFormDataPart("state", String.valueOf(actvState.getText()))
                .addFormDataPart("city", String.valueOf(actvCity.getText()))
                .addFormDataPart("pincode", text_input_et_pincode.getText().toString())
                .addFormDataPart("addressprooftype", spAddresstype.getText().toString())
                .addFormDataPart("addressproofid", text_input_et_address_proof_id.getText().toString());
        if (!isUpdatingAddress) {
            if (fileFrontSide != null) {
                reqBuilder.addFormDataPart("IMG1", "photo", RequestBody.create(fileFrontSide, MEDIA_TYPE_JPG));
                reqBuilder.addFormDataPart("IMG2", "photo1");
            }
        } else {
            if (fileFrontSide != null) {
                reqBuilder.addFormDataPart("IMG1", "photo", RequestBody.create(fileFrontSide, MEDIA_TYPE_JPG));
            } else {
                reqBuilder.addFormDataPart("IMG1", "");
            }
            reqBuilder.addFormDataPart("IMG2", "");
        }

        return reqBuilder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (cameraHelper != null) {
            cameraHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}

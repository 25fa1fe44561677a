/*
 * Collects a PAN card number, a name and a photo of the card for the KYC flow, then uploads them
 * as a multipart form. On the first resume it loads any saved PAN record and fills the fields.
 * Filling them fires the text watchers, which run validation() and set whether submit is enabled.
 * Two shared flags control validation: documentFile, set by the camera callback, and
 * isUpdatingPan, set when a saved record is found; either one lets validation pass without a new
 * photo. The host must be a KYCActivity, since progress, snackbars and navigation are all reached
 * by casting getActivity().
 */
package com.zennenex.saturn.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.listener.KYCListener;
import com.zennenex.saturn.ui.activity.KYCActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.library.camera.CameraHelper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePanCardKycFragment extends Fragment {


    // Keys
    public static final String TAG = ProfilePanCardKycFragment.class.getSimpleName();
    protected static final int CAMERA_REQUEST = 0;
    protected static final int GALLERY_PICTURE = 1;
    /**
     * Content type given to the proof image part in createMultiplePartBody().
     */
    private static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    // Variables
    KYCListener kycListener;
    /**
     * Null until the camera callback saves a photo; both validation() and createMultiplePartBody()
     * branch on it.
     */
    File documentFile;
    String selectedImagePath;
    Bitmap bitmap;
    String pattern = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
    /**
     * Derived in onCreateView: true only when the stored verification status equals "1".
     */
    Boolean isVerified = false;
    // Views
    MaterialProgressButton btnSubmit;
    ImageView imgview;
    TextInputEditText text_input_et_name, text_input_et_Num;
    TextInputLayout text_input_layout_Name, text_input_layout_Num;
    private CameraHelper cameraHelper;
    /**
     * Becomes true once getPanDetails() finds a saved record, and it is never reset, so from then
     * on validation() stops requiring a new photo.
     */
    private boolean isUpdatingPan = false;
    /**
     * Starts false and is set true on the first onResume, so getPanDetails() runs once per
     * fragment instance rather than on every resume.
     */
    private boolean isResumeForFirstTime = false;

    public ProfilePanCardKycFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the given listener; the no-argument constructor and createFragment() leave
     * kycListener null.
     */
    public ProfilePanCardKycFragment(KYCListener kycListener) {
        this.kycListener = kycListener;
    }

    public static ProfilePanCardKycFragment createFragment() {
        return new ProfilePanCardKycFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_pan_kyc, container, false);
        // init() must run before listener(), because listener() attaches handlers to the views
        // that init() looks up.
        init(view);
        listener();
        SPrefManager sPrefManager = new SPrefManager(getContext());
        isVerified = sPrefManager.getUserData().getUserMetaData().getVerification_status().equals("1");
        if (isVerified) {
            ViewGroup linearLayout = view.findViewById(R.id.linearLayout_pan_kyc_inputs);
            // A verified user gets every input in the container disabled and the submit button
            // hidden, so postApi() can't be reached.
            Util.disableEnableControls(false, linearLayout);
            btnSubmit.setVisibility(View.GONE);
        }
        return view;
    }

    private void init(View view) {
        // The helper is bound to this fragment; its capture results return through
        // onActivityResult below.
        cameraHelper = new CameraHelper(this);
        btnSubmit = view.findViewById(R.id.submit);
        imgview = view.findViewById(R.id.imgView_pan_card_proof);

        text_input_layout_Name = view.findViewById(R.id.text_input_layout_Name);
        text_input_layout_Num = view.findViewById(R.id.text_input_layout_Num);
        text_input_et_name = view.findViewById(R.id.text_input_et_name);
        text_input_et_Num = view.findViewById(R.id.text_input_et_Num);
        // Hooks the scroll view to the host's app bar elevation; this cast requires the host to be
        // a KYCActivity.
        if (getActivity() != null) {
            ((KYCActivity) getActivity()).elevateOnScroll((NestedScrollView) view.findViewById(R.id.nestedScrollView));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isResumeForFirstTime) {
            isResumeForFirstTime = true;
            getPanDetails();
        }
        // Runs on every resume, unlike the one-time fetch above.
        if (getActivity() != null) {
            ((KYCActivity) getActivity()).getmAppBarLayout().setSelected(false);
        }

    }

    private void listener() {
        // The click posts without checking again; the enabled state that validation() sets is the
        // only gate.
        btnSubmit.setOnClickListener((view) -> postApi());
        text_input_et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs the full validation() on each edit, so error texts update while typing, and
                // once both fields are valid but no photo exists, each edit shows the proof-image
                // toast.
                btnSubmit.setEnabled(validation());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        text_input_et_Num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnSubmit.setEnabled(validation());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imgview.setOnClickListener((v) -> {
            cameraHelper.openCamera(false, new CameraHelper.OnImageSaveListener() {
                @Override
                public void onImageSave(String filePath) {
                    // Keeps the saved file for the upload, shows it in the preview, then checks
                    // again so submit can become enabled once a photo exists.
                    documentFile = new File(filePath);
                    Glide.with(getActivity()).load(filePath).into(imgview);
                    btnSubmit.setEnabled(validation());
                }

                @Override
                public void onFailure(CameraHelper.CameraError error, String reason) {
                    if (getActivity() != null) {
                        // With no camera found, the alternate camera dialog is offered; any other
                        // error shows its reason in a snackbar.
                        if (error == CameraHelper.CameraError.NO_CAMERA_FOUND_ERROR) {
                            Util.showUseCameraXCamera(getActivity(), getChildFragmentManager());
                        } else {
                            ((KYCActivity) getActivity()).showSnackbar(reason, Snackbar.LENGTH_SHORT);
                        }
                    }
                }
            });
        });
    }


    private void getPanDetails() {
        // Submit stays disabled until validation() enables it; here that happens when the setText
        // calls below fire the text watchers.
        btnSubmit.setEnabled(false);
        // The record is looked up by the user id kept in SPrefManager.
        String url = "https://kyc-api.example/universal_api/Pancard_Details.svc/get_pancard_details/" + new SPrefManager(getActivity()).getUserData().getId();
        Log.d(TAG, "getPanDetails: " + url);
        if (getActivity() != null) {
            ((KYCActivity) getActivity()).showCircularProgress();
        }
        new ApiRequest(getActivity()).get(url, new ApiListener() {
            @Override
            public void onSuccess(String jsonResponse) {
                // A response that arrives after the fragment is detached is dropped before any
                // view is touched.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(jsonResponse);
                    // The status is read from the first element of the "response" array; a missing
                    // key or empty array throws a JSONException, which is handled below.
                    String code = obj.getJSONArray("response").getJSONObject(0).getString("CODE");
                    if (code.equals("200")) {
                        // A 200 with no data rows fills nothing and leaves isUpdatingPan false, so
                        // a new photo will still be required.
                        if (obj.optJSONArray("data") != null && obj.optJSONArray("data").length() > 0) {
                            isUpdatingPan = true;
                            JSONObject objData = obj.getJSONArray("data").getJSONObject(0);
                            // The name is taken from the stored user's first name, not from the
                            // response; only NUMBER and PANCARD_IMG come from the record.
                            text_input_et_name.setText(new SPrefManager(getActivity()).getUserData().getfName());
                            text_input_et_Num.setText(objData.getString("NUMBER"));
                            String url_suffix = objData.getString("PANCARD_IMG");
                            // The preview URL is the fixed image base path followed by the
                            // PANCARD_IMG value.
                            String imageUrl = "https://kyc-api.example/universal_api/images/kycimg/pancardimg/" + url_suffix;
                            Glide.with(getActivity()).load(imageUrl).into(imgview);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.getMessage();
                    Log.e(TAG, "getPanDetails: " + e.getMessage());
                    Toast.makeText(getActivity(), "Something went Wrong", Toast.LENGTH_SHORT).show();
                } finally {
                    if (getActivity() != null) {
                        ((KYCActivity) getActivity()).hideCircularProgress();
                    }
                }
            }

            @Override
            public void onError(String errorType, String errorMessage) {
                // On a request error only the spinner is hidden, so the fields stay empty and
                // submit stays disabled.
                if (getActivity() != null) {
                    ((KYCActivity) getActivity()).hideCircularProgress();
                }
            }
        });

    }

    /**
     * Checks name, then PAN number, then photo, and returns at the first failure, so only that
     * field shows its error; for example "  abcd " trims to 4 characters and fails the minimum of
     * 5 before the PAN number is even looked at.
     */
    final Boolean validation() {
        if (text_input_et_name.getText().toString().trim().isEmpty()) {
            text_input_layout_Name.setError("This field can't just have blank spaces");
            return false;
        }
        // The length is measured on the trimmed text, so surrounding spaces don't count towards the 5.
        if (text_input_et_name.getText().toString().trim().length() < 5) {
            text_input_layout_Name.setError("Enter Name, min 5 characters");
            return false;
        }
        text_input_layout_Name.setError(null);
        text_input_layout_Name.setErrorEnabled(false);
        // Unlike the name, the PAN number isn't trimmed, so a space makes the pattern below fail
        // instead of this empty check.
        if (TextUtils.isEmpty(text_input_et_Num.getText().toString())) {
            text_input_layout_Num.setError("Please enter your PAN Number");
            return false;
        }
        text_input_layout_Num.setError(null);
        // Needs exactly five letters in either case, four digits and one letter: "ABCDE1234F" and
        // "abcde1234f" pass, while "ABCD1234F" fails.
        if (!text_input_et_Num.getText().toString().matches("^([a-zA-Z]){5}([0-9]){4}([a-zA-Z]){1}?$")) {
            text_input_layout_Num.setErrorEnabled(true);
            text_input_layout_Num.setError("Please enter correct PAN Card no");
            return false;
        }
        text_input_layout_Num.setError(null);
        text_input_layout_Num.setErrorEnabled(false);
        // A proof image is required unless an existing PAN record is being updated
        if (!isUpdatingPan && documentFile == null) {
            Toast.makeText(getActivity(), "Please click proof image", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void postApi() {
        // The progress state is cleared in both callbacks below.
        btnSubmit.showProgress();
        String url = "https://kyc-api.example/universal_api/Pancard_Details.svc/post_pancard_details";
        MultipartBody requestBody = createMultiplePartBody();
        new ApiRequest(getActivity()).postBody(url, requestBody, new ApiListener() {
            @Override
            public void onSuccess(String jsonResponse) {
                // Any successful response moves the host to fragment index 2; the response body is
                // not read.
                if (getActivity() != null) {
                    ((KYCActivity) getActivity()).setCurrentFragment(2);
                }
                btnSubmit.hideProgress();
            }

            @Override
            public void onError(String errorType, String errorMessage) {
                // An unknown host counts as no connection and shows the localized message; other
                // errors show the message passed back with the error.
                if (errorType.equals("UNKNOWN_HOST_EXCEPTION")) {
                    if (getActivity() != null) {
                        ((KYCActivity) getActivity()).showSnackbar(getResources().getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
                    }
                } else {
                    if (getActivity() != null) {
                        ((KYCActivity) getActivity()).showSnackbar(errorMessage, Snackbar.LENGTH_SHORT);
                    }
                }
                btnSubmit.hideProgress();
            }
        });
    }

    private MultipartBody createMultiplePartBody() {

        // Only the user id and PAN number go as text fields; the name typed into the form is not
        // sent.
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("USER_CODE", new SPrefManager(getActivity()).getUserData().getId())
                .addFormDataPart("NUMBER", text_input_et_Num.getText().toString());

        // With a new photo, IMG is a file part named "proof"; when a saved record is updated
        // without one, IMG is sent as an empty text field.
        if (documentFile != null) {
            requestBodyBuilder.addFormDataPart("IMG", "proof", RequestBody.create(documentFile, MEDIA_TYPE_JPG));
        } else {
            requestBodyBuilder.addFormDataPart("IMG", "");
        }
        return requestBodyBuilder.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cameraHelper != null) {
            // Passes every result on to the helper so it can finish a capture started from the
            // image click; the null check covers results that arrive before init() has run.
            cameraHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}

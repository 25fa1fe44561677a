/*
 * Collects and submits a user's bank account details for KYC: account holder name, account number
 * typed twice, IFSC code and a photo of a bank proof document. On first resume it loads any saved
 * bank record from the backend and fills the form. Filling the IFSC field starts a lookup whose
 * parsed branch data is held in ifsc. Every edit, lookup result or new photo re-runs validation(),
 * which decides whether the submit button is enabled. Submitting builds a multipart form from the
 * fields, the looked-up branch data and the photo, posts it, and on success the hosting
 * KYCActivity moves to its next step.
 */
package com.zennenex.saturn.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.listener.KYCListener;
import com.zennenex.saturn.model.KYC;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.ui.activity.KYCActivity;
import com.zennenex.saturn.ui.dialog.ViewImageDialogFragment;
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

public class ProfileBankKycFragment extends Fragment {
    static KYCListener kycListener = null;
    private static final String TAG = ProfileBankKycFragment.class.getSimpleName();
    private static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    TextInputLayout text_input_layout_Name, text_input_layout_Num1, text_input_layout_Num2, text_input_layout_ifsc;
    TextInputEditText text_input_et_name, text_input_et_Num1, text_input_et_Num2, text_input_et_ifsc;
    SPrefManager sPrefManager;
    MaterialProgressButton btnSubmit;
    ImageView imgview;
    RelativeLayout loadingLayout;
    TextView tvIFSCResponse;
    private File bankProofdocumentFile;
    private CameraHelper cameraHelper;
    private KYC.Bank.IFSC ifsc;
    private ProgressBar ifscProgressView;
    private String bankProofImageUrl;
    private boolean isUpdatingBank = false;
    private boolean isResumeForFirstTime = false;
    /**
     * Full-match regex for an IFSC code: four uppercase letters followed by seven uppercase
     * letters or digits, so only 11-character codes pass; for example "ABCD0123456" matches, while
     * "abcd0123456" does not.
     */
    String pattern = "[A-Z]{4}[0-9A-Z]{7}";
    Boolean isVerified = false;

    public ProfileBankKycFragment() {

    }

    public ProfileBankKycFragment(KYCListener listener) {
        kycListener = listener;
    }

    public static ProfileBankKycFragment createFragment() {
        return new ProfileBankKycFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sPrefManager = new SPrefManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_bank_kyc, container, false);
        init(view);
        setListener();
        // A stored verification status of "1" locks the whole form and hides submit, so an already
        // verified user can only view the details.
        isVerified = new SPrefManager(getContext()).getUserData().getUserMetaData().getVerification_status().equals("1");
        if (isVerified) {
            Util.disableEnableControls(false, (ViewGroup) view.findViewById(R.id.main));
            btnSubmit.setVisibility(View.GONE);
        }
        return view;
    }

    private void init(View view) {
        cameraHelper = new CameraHelper(this);
        ifscProgressView = view.findViewById(R.id.progress_ifsc_details);
        loadingLayout = view.findViewById(R.id.loading);
        imgview = view.findViewById(R.id.imgView_add_bank_proof);
        btnSubmit = view.findViewById(R.id.submit);
        tvIFSCResponse = view.findViewById(R.id.tvIFSCResponse);
        text_input_layout_Name = view.findViewById(R.id.text_input_layout_Name);
        text_input_layout_Num1 = view.findViewById(R.id.text_input_layout_Num1);
        text_input_layout_Num2 = view.findViewById(R.id.text_input_layout_Num2);
        text_input_layout_ifsc = view.findViewById(R.id.text_input_layout_ifsc);
        text_input_et_name = view.findViewById(R.id.text_input_et_name);
        text_input_et_Num1 = view.findViewById(R.id.text_input_et_Num1);
        text_input_et_Num2 = view.findViewById(R.id.text_input_et_Num2);
        text_input_et_ifsc = view.findViewById(R.id.text_input_et_ifsc);
        // The host is cast to KYCActivity here and in several other places, so this fragment
        // assumes it is always attached to that activity.
        if (getActivity() != null) {
            ((KYCActivity) getActivity()).elevateOnScroll((NestedScrollView) view.findViewById(R.id.nestedScrollView));
        }

    }

    private void setListener() {

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postApi();
            }
        });

        text_input_et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each field's watcher re-runs the full validation, so the button reflects every
                // field, not just the one being edited.
                btnSubmit.setEnabled(validation());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        text_input_et_Num1.addTextChangedListener(new TextWatcher() {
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
        text_input_et_Num2.addTextChangedListener(new TextWatcher() {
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
        text_input_et_ifsc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a code matching the pattern triggers a lookup. Lowercase input fails here
                // first; afterTextChanged then uppercases it, and that setText re-enters this
                // method with text that matches.
                if (text_input_et_ifsc.getText().length() >= 11 && text_input_et_ifsc.getText().toString().matches(pattern)) {
                    // This check runs before the new lookup returns, so it sees whatever ifsc the
                    // previous lookup left; the callbacks below re-check once the result is known.
                    btnSubmit.setEnabled(validation());
                    String url = "https://ifsc.razorpay.com/" + s;
                    ifscProgressView.setVisibility(View.VISIBLE);
                    new ApiRequest(getActivity()).get(url, new ApiListener() {
                        @Override
                        public void onSuccess(String jsonString) {
                            // A case-insensitive "not found" anywhere in the body is treated as an
                            // unknown code and clears ifsc, which keeps validation() returning
                            // false.
                            if (jsonString.toLowerCase().contains("Not Found".toLowerCase())) {
                                ifsc = null;
                                tvIFSCResponse.setText("IFSC doesn't belong to any bank branch");
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    // The text is cleared before the branch details are appended
                                    // line by line, so an earlier message or result is not kept.
                                    tvIFSCResponse.setText("");

                                    ifsc = new KYC.Bank.IFSC();
                                    // getString throws JSONException when a key is absent, so a
                                    // response missing any of these fields lands in the catch
                                    // block and leaves ifsc null.
                                    ifsc.setAddress(jsonObject.getString("ADDRESS"));
                                    ifsc.setBank(jsonObject.getString("BANK"));
                                    ifsc.setBankcode(jsonObject.getString("BANKCODE"));
                                    ifsc.setBranch(jsonObject.getString("BRANCH"));
                                    ifsc.setCentre(jsonObject.getString("CENTRE"));
                                    ifsc.setCity(jsonObject.getString("CITY"));
                                    ifsc.setContact(jsonObject.getString("CONTACT"));
                                    ifsc.setDistrict(jsonObject.getString("DISTRICT"));
                                    ifsc.setIfsc(jsonObject.getString("IFSC"));
                                    ifsc.setMicr(jsonObject.getString("MICR"));
                                    ifsc.setState(jsonObject.getString("STATE"));

                                    tvIFSCResponse.append("BRANCH : " + ifsc.getBranch() + "\n");
                                    tvIFSCResponse.append("CENTRE : " + ifsc.getCentre() + "\n");
                                    tvIFSCResponse.append("DISTRICT : " + ifsc.getDistrict() + "\n");
                                    tvIFSCResponse.append("STATE : " + ifsc.getState() + "\n");
                                    tvIFSCResponse.append("ADDRESS : " + ifsc.getAddress() + "\n");
                                    tvIFSCResponse.append("CONTACT : " + ifsc.getContact() + "\n");
                                    tvIFSCResponse.append("CITY : " + ifsc.getCity() + "\n");
                                    tvIFSCResponse.append("MICR : " + ifsc.getMicr() + "\n");
                                    tvIFSCResponse.append("BANK : " + ifsc.getBank() + "\n");
                                    tvIFSCResponse.append("BANKCODE : " + ifsc.getBankcode() + "\n");
                                    tvIFSCResponse.append("IFSC : " + ifsc.getIfsc());
                                    text_input_layout_ifsc.setErrorEnabled(false);

                                } catch (JSONException e) {
                                    ifsc = null;
                                    e.getMessage();
                                }
                            }
                            // Runs for found, not-found and unparsable responses alike, so the
                            // spinner always stops and validation is re-evaluated with the new
                            // ifsc value.
                            ifscProgressView.setVisibility(View.GONE);
                            tvIFSCResponse.setVisibility(View.VISIBLE);
                            btnSubmit.setEnabled(validation());
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            // On a request error ifsc is cleared, so submit stays disabled until a
                            // lookup succeeds.
                            ifsc = null;
                            ifscProgressView.setVisibility(View.GONE);
                            btnSubmit.setEnabled(false);
                        }
                    });
                } else {
                    // Shown on every keystroke until the code is a full valid match, and submit
                    // stays disabled meanwhile.
                    text_input_layout_ifsc.setErrorEnabled(true);
                    text_input_layout_ifsc.setError("Enter correct IFSC Code");
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // Replacing the text re-fires the watcher; on that pass the text already equals
                // its uppercase form, so this branch is skipped and the recursion stops after one
                // round.
                if (!code.equals(code.toUpperCase())) {
                    String cap = code.toUpperCase();
                    text_input_et_ifsc.setText(cap);
                    // setText moves the cursor to the start, so the selection is put back at the
                    // end to let typing continue.
                    text_input_et_ifsc.setSelection(text_input_et_ifsc.length());
                }
            }
        });


        imgview.setOnClickListener(view -> {
            // With no saved proof image the tap goes straight to the camera; once an image URL
            // exists, a chooser offers viewing it (index 0) or taking a new photo.
            if (bankProofImageUrl == null) {
                openCamera();
            } else {
                Util.showDialogList(view.getContext(), new String[]{"View Photo", "Click Photo"}, (dialog, which) -> {
                    if (which == 0) {
                        ViewImageDialogFragment.createDialog(bankProofImageUrl).show(getChildFragmentManager(), "");
                    } else {
                        openCamera();
                    }
                    dialog.dismiss();
                });
            }
        });
    }

    private void openCamera() {
        cameraHelper.openCamera(false, new CameraHelper.OnImageSaveListener() {
            @Override
            public void onImageSave(String imagaPath) {
                // A newly captured photo replaces any earlier one and is what
                // createMultiplePartBody uploads; validation is re-run because a photo can be the
                // last missing requirement.
                bankProofdocumentFile = new File(imagaPath);
                Glide.with(getActivity()).load(bankProofdocumentFile.getAbsoluteFile()).into(imgview);
                btnSubmit.setEnabled(validation());
            }

            @Override
            public void onFailure(CameraHelper.CameraError cameraError, String message) {
                if (getActivity() != null) {
                    // A missing camera opens the alternative camera flow from Util; any other
                    // camera error is only reported through the activity's snackbar.
                    if (cameraError == CameraHelper.CameraError.NO_CAMERA_FOUND_ERROR) {
                        Util.showUseCameraXCamera(getActivity(), getChildFragmentManager());
                    } else {
                        ((KYCActivity) getActivity()).showSnackbar(message, Snackbar.LENGTH_SHORT);
                    }

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved bank record is fetched on the first resume only; later resumes, such as
        // returning from the camera, would otherwise reload it and overwrite what the user has
        // edited.
        if (!isResumeForFirstTime) {
            isResumeForFirstTime = true;
            getBankDetails();
        }
        if (getActivity() != null)
            ((KYCActivity) getActivity()).getmAppBarLayout().setSelected(false);
    }

    private void getBankDetails() {
        // Submit stays off while loading; the fields filled below trigger their watchers, which
        // re-enable it once validation passes.
        btnSubmit.setEnabled(false);
        String url = "https://backend.example/universal_api/Bank_Details_Kyc.svc/get_bankdetails_details/" + new SPrefManager(getActivity()).getUserData().getId();

        if (getActivity() != null)
            ((KYCActivity) getActivity()).showCircularProgress();

        new ApiRequest(getActivity()).genericGet(url, new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                // Only a "200" code with data fills the form; any other result leaves it empty for
                // new entry.
                if (response.getResponse()[0].getCode().equals("200") && response.getData() != null) {
                    // Marks an existing record, which lets validation() accept the form without a
                    // new photo.
                    isUpdatingBank = true;
                    KYC.Bank bankDetails = ((KYC.Bank[]) response.getData())[0];
                    text_input_et_name.setText(bankDetails.getAccountHolderName());
                    text_input_et_Num1.setText(bankDetails.getAccountNumber());
                    // The account number goes into both fields so the confirmation match in
                    // validation() passes without retyping.
                    text_input_et_Num2.setText(bankDetails.getAccountNumber());
                    // Setting the IFSC text runs its watcher, which performs the lookup and fills
                    // ifsc for this saved code.
                    text_input_et_ifsc.setText(bankDetails.getIfscCode());
                    // Once this URL is set, tapping the image offers to view the stored proof
                    // instead of opening the camera directly.
                    bankProofImageUrl = "https://backend.example/universal_api/images/kycimg/bankdetails/" + bankDetails.getProofImg();
                    if (getActivity() != null) {
                        Glide.with(getActivity()).load(bankProofImageUrl).into(imgview);
                    }
                }
                if (getActivity() != null) {
                    ((KYCActivity) getActivity()).hideCircularProgress();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (getActivity() != null)
                    ((KYCActivity) getActivity()).hideCircularProgress();
            }
        }, KYC.Bank[].class);

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only that field's error is
     * updated and later fields keep their previous error state. The order is: a looked-up IFSC,
     * name, account length, account match, IFSC format and photo.
     */
    private Boolean validation() {
        if (ifsc == null)
            return false;

        // A name of only spaces trims to empty and gets its own message before the length check.
        if (text_input_et_name.getText().toString().trim().isEmpty()) {
            text_input_layout_Name.setError("This field can't just have blank spaces");
            return false;
        }

        // The length counts the trimmed text, so leading or trailing spaces don't count toward the 5
        // characters.
        if (text_input_et_name.getText().toString().trim().length() < 5) {
            text_input_layout_Name.setError("Please enter your name");
            return false;
        } else {
            text_input_layout_Name.setError(null);
            text_input_layout_Name.setErrorEnabled(false);
        }

        Log.i("LENGTH", text_input_et_Num1.getText().length() + "<=25&&25<=" + text_input_et_Num1.getText().length() + "");
        int[] characterLimit = Util.getCharacterLimit("bank account number");
        // The allowed account number length comes from Util as an inclusive range, index 0 the
        // minimum and index 1 the maximum, and is checked against the untrimmed text.
        if (!(characterLimit[0] <= text_input_et_Num1.getText().length() && characterLimit[1] >= text_input_et_Num1.getText().length())) {
            text_input_layout_Num1.setError("Enter valid account no");
            return false;
        } else {
            text_input_layout_Num1.setError(null);
            text_input_layout_Num1.setErrorEnabled(false);
        }

        // The confirmation text is used as the regular expression the first number must fully
        // match; for digits-only input this amounts to requiring the two entries to be equal.
        if (!(text_input_et_Num1.getText().toString().matches(text_input_et_Num2.getText().toString()))) {
            text_input_layout_Num2.setErrorEnabled(true);
            text_input_layout_Num2.setError("Acc no not matching");
            return false;
        } else {
            text_input_layout_Num2.setError(null);
            text_input_layout_Num2.setErrorEnabled(false);
        }

        // Repeats the IFSC format check from the watcher, since validation also runs from the
        // other fields and from the camera callback.
        if (text_input_et_ifsc.getText().length() < 11 || !text_input_et_ifsc.getText().toString().matches(pattern)) {
            text_input_layout_ifsc.setErrorEnabled(true);
            text_input_layout_ifsc.setError("Enter valid IFSC Code");
            return false;
        } else {
            text_input_layout_ifsc.setError(null);
            text_input_layout_ifsc.setErrorEnabled(false);
        }

        // A new record needs a captured photo, while an existing one can keep its stored image.
        // The toast appears every time validation reaches this step, including on each keystroke.
        if (!isUpdatingBank && bankProofdocumentFile == null) {
            Toast.makeText(getActivity(), "Image Compulsory", Toast.LENGTH_SHORT).show();
            return false;
        }
        Log.d(TAG, "validation: 6");
        return true;
    }

    private void editView(boolean editable) {
        text_input_et_name.setEnabled(editable);
        text_input_layout_Num1.setEnabled(editable);
        text_input_layout_Num2.setEnabled(editable);
        text_input_layout_ifsc.setEnabled(editable);
        imgview.setClickable(editable);
    }

    private void postApi() {
        // The body is built from the current fields and ifsc before the request starts; ifsc must
        // be non-null here, which validation() enforces before the button is enabled.
        MultipartBody body = createMultiplePartBody();
        btnSubmit.showProgress();
        new ApiRequest(getActivity()).postBody("https://backend.example/universal_api//Bank_Details_Kyc.svc/post_bank_details", body, new ApiListener() {
            @Override
            public void onSuccess(String jsonText) {

                // On success the host activity moves to step index 1 of its KYC flow.
                if (getActivity() != null)
                    ((KYCActivity) getActivity()).setCurrentFragment(1);
                btnSubmit.hideProgress();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

                // An unknown-host error is shown as the app's no-internet text; every other error
                // shows the message the request returned.
                if (errorCode.equals("UNKNOWN_HOST_EXCEPTION")) {
                    if (getActivity() != null)
                        ((KYCActivity) getActivity()).showSnackbar(getResources().getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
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

        // The branch fields come from the IFSC lookup rather than from user input, each with a
        // fixed character sequence removed; the account type is always sent as "SAVING".
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("USER_CODE", new SPrefManager(getActivity()).getUserData().getId())
                .addFormDataPart("BANK", ifsc.getBank().replace("\u252c\u00e1", ""))
                .addFormDataPart("BRANCH", ifsc.getBranch().replace("\u252c\u00e1", ""))
                .addFormDataPart("STATE", ifsc.getState().replace("\u252c\u00e1", ""))
                .addFormDataPart("DISTRICT", ifsc.getDistrict().replace("\u252c\u00e1", ""))
                .addFormDataPart("ADDRESS", ifsc.getAddress().replace("\u252c\u00e1", ""))
                .addFormDataPart("CITY", ifsc.getCity().replace("\u252c\u00e1", ""))
                .addFormDataPart("ACC_NO", text_input_et_Num1.getText().toString())
                .addFormDataPart("ACC_TYPE", "SAVING")
                .addFormDataPart("IFSC_CODE", text_input_et_ifsc.getText().toString())
                .addFormDataPart("BANK_CODE", ifsc.getBankcode())
                .addFormDataPart("BENEFICIARY_NAME", text_input_et_name.getText().toString());

        // With a new photo the IMG part is a JPEG file upload named "bank_proof"; when updating
        // without a new photo it is sent as an empty text field.
        if (bankProofdocumentFile != null) {
            multipartBuilder.addFormDataPart("IMG", "bank_proof", RequestBody.create(bankProofdocumentFile, MEDIA_TYPE_JPG));
        } else {
            multipartBuilder.addFormDataPart("IMG", "");
        }
        return multipartBuilder.build();
    }

    /**
     * Camera results are delivered to the fragment, so they are passed to cameraHelper, which then
     * calls the save or failure listener set in openCamera.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cameraHelper != null) {
            cameraHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Lets a user draw a signature, saves it as an image file and uploads it with the stored user id
 * as a multipart POST; when the reply reports code "200" and carries a data array, it shows a
 * toast and closes the host activity. When the stored verification status is "1", the screen is
 * read-only: controls are disabled, drawing is off and the submit button is hidden. Scrolling is
 * turned off while a stroke is drawn and turned back on by touching the main area or clearing. The
 * host must be a KYCActivity, since several calls cast the activity to it.
 */
package com.zennenex.saturn.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.CustomScrollView;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.SignatureView;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.listener.KYCListener;
import com.zennenex.saturn.ui.activity.KYCActivity;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileDeclarationSignatureFragment extends Fragment {

    public static final String TAG = ProfileDeclarationSignatureFragment.class.getSimpleName();


    private SignatureView signatureView;
    private ImageButton clearBtn;
    private CustomScrollView scrollview;
    private MaterialProgressButton submit;

    /**
     * Overwritten on each submit with the file written from the current signature bitmap.
     */
    private File signatureFile;
    /**
     * Content type of the uploaded signature part.
     */
    private static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    RelativeLayout progressLoading;
    ViewPager2 viewPager2;
    /**
     * Set in onCreateView from the stored user's verification status; only the exact string "1"
     * counts as verified.
     */
    Boolean isVerified = false;
    KYCListener kycListener;

 /**
  * Used by createFragment; this path leaves kycListener null.
  */
 public ProfileDeclarationSignatureFragment(){

 }

    public ProfileDeclarationSignatureFragment(KYCListener kycListener) {
        this.kycListener = kycListener;
    }
    public static ProfileDeclarationSignatureFragment createFragment() {
        return new ProfileDeclarationSignatureFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_declaration_signature, container, false);
        progressLoading=view.findViewById(R.id.loading);

        scrollview = view.findViewById(R.id.scroll);
        signatureView = view.findViewById(R.id.signature_auditor);
        clearBtn = view.findViewById(R.id.btn_clear_sign);
        submit = view.findViewById(R.id.submit);

        // Links the scroll view to the activity's app bar elevation; the cast fails if the host is
        // not a KYCActivity.
        if (getActivity()!=null){
            ((KYCActivity)getActivity()).elevateOnScroll(scrollview);
        }


        // Any touch on the main area re-enables scrolling that a signature stroke turned off;
        // returning false leaves the touch unconsumed, so child views still receive it.
        view.findViewById(R.id.main).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollview.setEnableScrolling(true);
                return false;
            }
        });

        setUpListener();

        SPrefManager sPrefManager = new SPrefManager(getContext());
       isVerified =  sPrefManager.getUserData().getUserMetaData().getVerification_status().equals("1");

        // Verified users cannot draw or submit, so the declaration is never uploaded again from
        // this screen.
        if (isVerified){
            Util.disableEnableControls(false, view.findViewById(R.id.lin_inside));
            signatureView.setEnable(false);
            submit.setVisibility(View.GONE);
        }

        return view;
    }

   private void setUpListener() {
        signatureView.setSignatureListener(new SignatureView.SignatureListener() {
            @Override
            public void onStart() {
                // A drag that starts a stroke must draw rather than scroll, so scrolling stays off
                // until the user touches elsewhere or clears.
                scrollview.setEnableScrolling(false);
                clearBtn.setEnabled(true);
                submit.setEnabled(true);
            }

            @Override
            public void onEnd() {
            }
        });

        // Returns the screen to its pre-drawing state: empty pad, scrolling on, clear and submit
        // disabled.
        clearBtn.setOnClickListener(v -> {
            scrollview.setEnableScrolling(true);
            signatureView.clear();
            clearBtn.setEnabled(false);
            submit.setEnabled(false);
        });

        submit.setOnClickListener(view -> {
            signatureFile = Util.saveBitmapToFile(view.getContext(), signatureView.getSignatureBitmap());

            // Two form parts: USER_CODE as text and DECLARATION_IMG as the saved file under a
            // fixed file name.
            MultipartBody requestBody = new MultipartBody.Builder()
                    .addFormDataPart("USER_CODE", new SPrefManager(getActivity()).getUserData().getId()).addFormDataPart("DECLARATION_IMG", "sopan",
                            RequestBody.create(signatureFile, MEDIA_TYPE_JPG)).build();

            // The progress state is removed in both callbacks, on every outcome.
            submit.showProgress();

            new ApiRequest(ProfileDeclarationSignatureFragment.this.getActivity()).postBody("http://api.example/universal_api/User_Management.svc/post_declaration", requestBody, new ApiListener() {
                @Override
                public void onSuccess(String response) {
                    Log.d(TAG, "onSuccess: " + response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Success needs the first entry of the "response" array to have CODE "200"
                        // and a "data" array to be present; otherwise nothing is shown apart from
                        // hiding progress.
                        if (jsonObject.getJSONObject("post_declarationResult").getJSONArray
                                ("response").getJSONObject(0).getString("CODE").equals("200")) {
                            if (jsonObject.getJSONObject("post_declarationResult").optJSONArray
                                    ("data") != null) {

                                // The returned image name is only logged.
                                String path = jsonObject.getJSONObject("post_declarationResult").getJSONArray("data").getJSONObject(0).getString("PROFILE_IMG");
                                Log.d(TAG, "onSuccess: " +path );
                                if (getActivity() != null) {
                                    Toast.makeText(getContext(), "Your details are under verification", Toast.LENGTH_LONG).show();
                                    getActivity().finish();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Also reached when an expected key or array element is missing, because
                        // the get methods throw JSONException.
                        Log.e(TAG, "onSuccess: ", e);
                        if (getActivity() != null) {
                            ((KYCActivity) getActivity()).showSnackbar("Unable to process the server response", Snackbar.LENGTH_SHORT);
                        }

                    } finally {
                        // In finally so progress is hidden even when parsing fails.
                        submit.hideProgress();

                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // A lookup failure on the host is shown as the no-internet message; other
                    // errors show the server's message.
                    if (errorCode.equals("UNKNOWN_HOST_EXCEPTION")) {
                        if (getActivity() != null) {
                            ((KYCActivity) getActivity()).showSnackbar(getResources().getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
                        }
                    } else if (getActivity() != null) {
                        ((KYCActivity) getActivity()).showSnackbar(errorMessage, Snackbar.LENGTH_SHORT);
                    }
                    submit.hideProgress();
                }
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the app bar's selected (elevated) state each time the screen returns.
        if (getActivity()!=null){
            ((KYCActivity)getActivity()).getmAppBarLayout().setSelected(false);
        }

    }
}

/*
 * Shows the profile tab of MainActivity: the stored user's name, mobile, email and picture, rows
 * that open the education, KYC, experience, earnings and availability screens, and a net earnings
 * total fetched from the payment API. User data lives in SPrefManager; a picture upload writes the
 * new picture name back there, so later views and the view-picture option use it. The payment list
 * is fetched when the view is built and again each time the fragment is unhidden, and the last
 * fetched array is what the earnings screen receives. Camera results reach the upload code only
 * because onActivityResult forwards them to CameraHelper. A logout menu item clears notifications
 * and stored user data, then opens the login screen.
 */
package com.zennenex.saturn.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.NotificationHelper;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.model.Payment;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.model.User;
import com.zennenex.saturn.ui.activity.AvailabilityActivity;
import com.zennenex.saturn.ui.activity.EducationDashboardActivity;
import com.zennenex.saturn.ui.activity.KYCActivity;
import com.zennenex.saturn.ui.activity.LoginActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.MyEarningActivity;
import com.zennenex.saturn.ui.activity.WorkExperienceActivity;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;
import com.zennenex.saturn.ui.dialog.ViewImageDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.library.camera.CameraHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {

    public static final String TAG = ProfileFragment.class.getSimpleName();
    /**
     * Created in onCreate; read by bindUserDataIntoViews and updated by the picture upload
     * callback.
     */
    private SPrefManager sPrefManager;
    private CircleImageView profilePicCirleView;
    private TextView userNameTextView, userEmailTextView, userMobileTextView;
    private RelativeLayout kycRelativeLayout, educationRelativeLayout,
            expRelativeLayout, availabilityRelativeLayout;
    private NestedScrollView nestedScrollView;

    private ApiRequest apiRequest;

    /**
     * Bound to this fragment, so its capture result arrives through onActivityResult below.
     */
    private CameraHelper cameraHelper;
    private File documentFile;

    private ProgressBar img_progress_bar;

    private LinearLayout lin_earnings;
    private TextView earningTotalTextView;
    /**
     * Stays null until the first successful payment fetch; the earnings row passes whatever value
     * it holds at click time.
     */
    private Payment[] payments;


    View view;

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when this fragment is the host's active fragment; otherwise the method returns
        // before the menu is enabled or the app bar is touched.
        if (getActivity() == null || !(((MainActivity) getActivity()).activeFragment instanceof ProfileFragment))
            return;

        Log.i(TAG, "RESUME");
        // The logout menu is added only when this fragment is the active one.
        setHasOptionsMenu(true);
        if (getActivity() != null)
            ((MainActivity) getActivity()).getmAppBarLayout().setSelected(nestedScrollView.canScrollVertically(-1));
        if (getActivity() != null)
            ((MainActivity) getActivity()).hideCircularProgress();

    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the payment fetch, which runs on creation and on every unhide.
        apiRequest = new ApiRequest(ProfileFragment.this.getContext());
        cameraHelper = new CameraHelper(ProfileFragment.this);
        sPrefManager = new SPrefManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        profilePicCirleView = view.findViewById(R.id.img_profile);
        img_progress_bar = view.findViewById(R.id.img_progress);
        userEmailTextView = view.findViewById(R.id.txtView_profile_user_email);
        userNameTextView = view.findViewById(R.id.txtView_profile_user_name);
        userMobileTextView = view.findViewById(R.id.txtView_profile_user_mobile);
        lin_earnings = view.findViewById(R.id.lin_earnings);
        earningTotalTextView = view.findViewById(R.id.txtView_total_earning);
        educationRelativeLayout = view.findViewById(R.id.relativeLayout_profile_education);
        expRelativeLayout = view.findViewById(R.id.relativeLayout_profile_experience);
        kycRelativeLayout = view.findViewById(R.id.relativeLayout_profile_kyc);
        availabilityRelativeLayout = view.findViewById(R.id.relativeLayout_profile_availability);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);

        // Listeners and text are set first, then the app bar is tied to the scroll view, then the
        // earnings total is requested asynchronously.
        setUpListeners();
        bindUserDataIntoViews();
        ((MainActivity) getActivity()).elevateOnScroll(nestedScrollView);
        if (getActivity() != null)
            ((MainActivity) getActivity()).getmAppBarLayout().setSelected(nestedScrollView.canScrollVertically(-1));
        callGetPaymentApi();

    }

    private void setUpListeners() {
        profilePicCirleView.setOnClickListener(view -> {

            SPrefManager sPrefManager=new SPrefManager(getContext());
            User userData = sPrefManager.getUserData();
            // With no stored picture name the camera opens directly; otherwise a list offers
            // viewing or replacing the picture.
            if (userData.getProfile_picture_name() == null){
                openCamera();
            }
            else {

                final String[] options = new String[]{"View Profile picture", "Update Profile picture"};

                Util.showDialogList(getActivity(), options, (DialogInterface dialog, int which) -> {

                    dialog.dismiss();
                    // Index 0 is "View Profile picture"; any other choice opens the camera.
                    if (which == 0) {
                        // The image address is the fixed profile-image path followed by the stored
                        // picture name.
                        ViewImageDialogFragment viewImageDialogFragment = ViewImageDialogFragment

                                .createDialog("http://api.example/universal_api/images/kycimg/profileimg/" + new SPrefManager(getContext())
                                        .getUserData().getProfile_picture_name());
                        viewImageDialogFragment.show(getChildFragmentManager(), viewImageDialogFragment.getTag());
                    } else {
                        openCamera();

                    }

                });

            }

        });

        educationRelativeLayout.setOnClickListener(view -> {
            EducationDashboardActivity.openActivity(getActivity());

        });

        kycRelativeLayout.setOnClickListener(view -> {
            KYCActivity.openActivity(getActivity());

        });

        expRelativeLayout.setOnClickListener(view -> {
            WorkExperienceActivity.openActivity(getActivity());

        });

        lin_earnings.setOnClickListener(view -> {
            MyEarningActivity.openActivity(getActivity(), payments);
        });

        availabilityRelativeLayout.setOnClickListener(view -> {
            AvailabilityActivity.openActivity(getActivity());
        });
    }

    private void openCamera() {

        cameraHelper.openCamera(true, new CameraHelper.OnImageSaveListener() {

            @Override
            public void onImageSave(final String path) {

                // Kept so the captured file can be sent as the request body.
                documentFile = new File(path);

                // The new photo is shown at once, before the upload finishes.
                Glide.with(ProfileFragment.this.getActivity()).load(path).into(profilePicCirleView);

                // Two form parts: USER_CODE as text and PROFILE_IMG as the captured file under a
                // fixed file name.
                MultipartBody requestBody = new MultipartBody.Builder()
                        .addFormDataPart("USER_CODE", new SPrefManager(getActivity()).getUserData().getId()).addFormDataPart("PROFILE_IMG", "sopan",
                                RequestBody.create(documentFile, ApiRequest.MEDIA_TYPE_JPG)).build();

                Log.d(TAG, "onImageSave: " + new SPrefManager(getActivity()).getUserData().getId());
                img_progress_bar.setVisibility(View.VISIBLE);


                new ApiRequest(ProfileFragment.this.getActivity()).postBody("http://api.example/universal_api//User_Management.svc/post_profile_image", requestBody, new ApiListener() {

                    @Override
                    public void onSuccess(String response) {

                        Log.d(TAG, "onSuccess: " + response);
                        img_progress_bar.setVisibility(View.GONE);

                        // The stored user is read, given the returned picture name and saved back,
                        // so bindUserDataIntoViews and the view option use the new image.
                        User userData = sPrefManager.getUserData();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The name comes from the first element of the result's "data" array;
                            // a missing key or element throws JSONException.
                            String profileImageName = jsonObject.getJSONObject("post_profile_imageResult").getJSONArray("data").getJSONObject(0).getString("PROFILE_IMG");
                            Log.d(TAG, "onSuccess: " +profileImageName );
                            userData.setProfile_picture_name(profileImageName);
                            sPrefManager.setUserData(userData);
                            if (getActivity() != null)
                                ((MainActivity) getActivity()).showMainActivitySnackBar("Profile picture updated sucessfully", Snackbar.LENGTH_SHORT);

                            Log.d(TAG, "SPREF -USER -" + sPrefManager.getUserData().toString());


                        }  catch (JSONException e) {
                            // On a parse failure the preview keeps the new photo but the stored
                            // picture name is left unchanged.
                            Log.e(TAG, "onSuccess: unexpected response", e);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), "Profile picture could not be updated", Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                        // Shows the server's message and hides the spinner started before the
                        // upload.
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        img_progress_bar.setVisibility(View.GONE);

                    }
                });


            }

            @Override
            public void onFailure(CameraHelper.CameraError cameraError, String message) {

                if (getActivity() != null) {
                    // A missing camera triggers Util.showUseCameraXCamera; any other camera error
                    // is shown as a snackbar on MainActivity.
                    if (cameraError == CameraHelper.CameraError.NO_CAMERA_FOUND_ERROR)
                        Util.showUseCameraXCamera(ProfileFragment.this.getActivity(), getChildFragmentManager());
                    else
                        ((MainActivity) getActivity()).showMainActivitySnackBar(message, Snackbar.LENGTH_SHORT);
                }
                img_progress_bar.setVisibility(View.GONE);

            }
        });

    }

    private void bindUserDataIntoViews() {
        // Email is shown lowercased; the same placeholder drawable is used while loading and on
        // error, so a missing or bad picture name shows the placeholder.
        User userData = sPrefManager.getUserData();
        userNameTextView.setText(userData.getfName() + " " + userData.getlName());
        userMobileTextView.setText(userData.getMobile());
        userEmailTextView.setText(userData.getEmailId().toLowerCase());
        Log.d(TAG, "bindUserDataIntoViews: "+userData.getProfile_picture_name());

        Glide.with(getActivity()).
                load("http://api.example/universal_api/images/kycimg/profileimg/" + userData.getProfile_picture_name())
                .placeholder(R.drawable.placeholder_auditor_profile_drawable)
                .error(R.drawable.placeholder_auditor_profile_drawable)
                .into(profilePicCirleView);


    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.profile_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only menu_logout is handled here; other items go to the superclass.
        switch (item.getItemId()) {

            case R.id.menu_logout:

                final CustomBottomSheetDialog customBottomSheetDialog = CustomBottomSheetDialog
                        .createDialog("Are your sure ?", "Do you really want to logout", "Logout", "Cancel");

                customBottomSheetDialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveClick(CustomBottomSheetDialog customBottomSheetDialog) {
                        customBottomSheetDialog.dismiss();
                        if (getActivity() != null) {


                            // Logout order: cancel all shown notifications, remove stored user
                            // data, open the login screen, then finishAffinity closes this
                            // activity and the ones below it in the task.
                            new NotificationHelper(getActivity()).getNotificationManager().cancelAll();
                            new SPrefManager(ProfileFragment.this.getActivity()).removeUserData();

                            LoginActivity.openActivity(getContext());
                            getActivity().finishAffinity();

                        }

                    }

                    @Override
                    public void onNegativeClick(CustomBottomSheetDialog customBottomSheetDialog) {
                        customBottomSheetDialog.dismiss();
                    }
                });
                // The confirmation sheet appears only while attached to an activity; the item
                // counts as handled either way.
                if (getActivity() != null)
                    customBottomSheetDialog.show(getActivity().getSupportFragmentManager(), customBottomSheetDialog.getTag());
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is what delivers a captured image to the listener passed in openCamera.
        if (cameraHelper != null)
            cameraHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again, the spinner is hidden, the app bar state is refreshed and
        // payments are fetched again so the total is current.
        if (!hidden) {
            if (getActivity() != null)
                ((MainActivity) getActivity()).hideCircularProgress();
            if (getActivity() != null)
                ((MainActivity) getActivity()).getmAppBarLayout().setSelected(nestedScrollView.canScrollVertically(-1));
            callGetPaymentApi();

        }
    }

    private void callGetPaymentApi() {
        // GET with the user id appended to the path; genericGet turns the data into a Payment
        // array using the class passed last.
        apiRequest.genericGet("http://api.example/api/Payment.svc/get_payment_data/" + new SPrefManager(getContext()).getUserData().getId(), new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {

                Response.Error[] errors = response.getResponse();
                // The total is updated only when the first response entry has code "200" and data
                // is present; otherwise the previous total and payments stay.
                if (errors[0].getCode().equals("200")) {
                    if (response.getData() != null) {
                        payments = (Payment[]) response.getData();
                        double profit = calculateProfit(payments);

                        // The amount is the raw double, so 380 shows as "Rs. 380.0".
                        earningTotalTextView.setText("Rs. " + profit);
                        // Selected only for a positive total, which lets the layout style gains
                        // differently.
                        earningTotalTextView.setSelected(profit > 0);
                    }


                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {


            }
        }, Payment[].class);
    }

    /**
     * Sums the net amount over the list, skipping any entry whose credits or debits is null or
     * empty; for example credits/debits of "500"/"0", "0"/"120" and ""/"50" give 500 − 120 = 380,
     * with the third entry skipped.
     */
    private double calculateProfit(Payment[] p) {
        double profit = 0.0;
        for (Payment payment : p) {
            if (payment.getCredits() == null || TextUtils.isEmpty(payment.getCredits()) ||
                    payment.getDebits() == null || TextUtils.isEmpty(payment.getDebits()))
                continue;


            // Non-numeric text in either field throws NumberFormatException out of this method.
            double credits = Double.parseDouble(payment.getCredits());
            double debits = Double.parseDouble(payment.getDebits());

            // determines if its a credit payment or not, because credit payments + profit
            // and debit payments - profit
            if (credits != 0) {
                profit += credits;
            } else {
                profit -= debits;
            }
        }
        return profit;
    }


}

package com.zennenex.saturn.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.CustomGeocoder;
import com.zennenex.saturn.helper.GpsUtils;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.MyLocManager;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.listener.OnLastLocationKnownListener;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.model.ScheduleAudit;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.CancelAuditActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.library.camera.CameraHelper;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CancelBySiteFragment extends Fragment {
    public static final String TAG = CancelAuditActivity.class.getName();
    public static final int PERMISSION_REQUEST = 1;
    private ScheduleAudit scheduleAudit;
    private ApiRequest apiRequest;
    private GpsUtils gpsUtils;
    private CameraHelper cameraHelper;
    private File imageFile;
    private LatLng myLatLng;
    private String currentAddress;
    private TextView currentAddressTextView;
    private MaterialProgressButton cancelButton;
    private DB db;
    private TextInputEditText remarkEdt;
    private TextInputLayout remarkInputLayout;
    private ImageView addImageView;

    private boolean isShownForFirstTime = false;
    private MyLocManager myLocManager;

    public static CancelBySiteFragment newInstance() {
        return new CancelBySiteFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = DB.getInstance(getContext());
        myLocManager = new MyLocManager(getContext());
        gpsUtils = new GpsUtils(this);
        cameraHelper = new CameraHelper(this);
        apiRequest = new ApiRequest(getContext());
        if (getActivity() != null)
            scheduleAudit = ((CancelAuditActivity) getActivity()).getBundledScheduleAudit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancel_by_site, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {
        remarkInputLayout = view.findViewById(R.id.inputLayout_cancel_by_site_reason);
        currentAddressTextView = view.findViewById(R.id.txtView_cancel_audit_current_address);
        cancelButton = view.findViewById(R.id.btn_audit_cancel_by_site);
        addImageView = view.findViewById(R.id.imgView_add_image_cancel_by_site);
        remarkEdt = view.findViewById(R.id.edt_cancel_by_site_remark);
        setUpListener();
    }

    private void setUpListener() {
        gpsUtils.setOnGpsListener(new GpsUtils.OnGpsListener() {
            @Override
            public void onGpsStatusChanged(boolean isGPSEnable) {
                if (isGPSEnable)
                    myLocManager.getMyLocation(new OnLastLocationKnownListener() {
                        @Override
                        public void onSuccess(LatLng latLng) {
                            if (getActivity() == null) {
                                return;
                            }
                            myLatLng = latLng;
                            new CustomGeocoder(getActivity(), latLng)
                                    .setOnGeoCoderResultListener(new CustomGeocoder.OnGeoCoderResultListener() {
                                        @Override
                                        public void onResult(String address) {
                                            currentAddress = address;
                                            currentAddressTextView.setHint(null);
                                            currentAddressTextView.setVisibility(View.GONE);
                                            currentAddressTextView.setText(address);
                                            currentAddressTextView.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onError(String message) {
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            currentAddressTextView.setVisibility(View.GONE);
                                            currentAddressTextView.setHint(getResources().getString(R.string.location_address_not_found_text));
                                            currentAddressTextView.setVisibility(View.VISIBLE);
                                            ((CancelAuditActivity) getActivity())
                                                    .showSnackbar(getResources().getString(R.string.location_address_not_found_text), Snackbar.LENGTH_LONG);
                                        }
                                    }).execute();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            currentAddressTextView.setHint("Unable fetch your location, try again");
                            currentAddressTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!Util.isPermissionGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
                                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
                                    else
                                        gpsUtils.turnGPSOn();
                                }
                            });
                            if (getActivity() != null)
                                ((CancelAuditActivity) getActivity()).showSnackbar("Unable to fetch your location", Snackbar.LENGTH_LONG);
                        }
                    });
            }

            @Override
            public void onGpsAccessGranted() {
                currentAddressTextView.setOnClickListener(null);
            }

            @Override
            public void onGpsAccessDenied() {
                currentAddressTextView.setHint("Sorry, you didn't allow gps access, try again");
                currentAddressTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Util.isPermissionGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
                        else
                            gpsUtils.turnGPSOn();
                    }
                });
                if (getActivity() != null)
                    ((CancelAuditActivity) getActivity()).showSnackbar("We need your current location to cancel this audit", Snackbar.LENGTH_LONG);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomBottomSheetDialog customDialog = CustomBottomSheetDialog
                        .createDialog("Do you really want to cancel this audit by site?", "", "Yes", "No");
                customDialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveClick(CustomBottomSheetDialog dialogFragment) {
                        dialogFragment.dismiss();
                        callCancelBySiteApi();
                    }

                    @Override
                    public void onNegativeClick(CustomBottomSheetDialog dialogFragment) {
                        dialogFragment.dismiss();
                    }
                });
                customDialog.show(getFragmentManager(), customDialog.getTag());
            }
        });

        remarkEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getActivity() != null)
                    cancelButton.setEnabled(shouldEnableCancelBtn());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraHelper.openCamera(false, new CameraHelper.OnImageSaveListener() {
                    @Override
                    public void onImageSave(String path) {
                        imageFile = new File(path);
                        if (getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(path)
                                    .into(addImageView);
                            cancelButton.setEnabled(shouldEnableCancelBtn());
                        }
                    }

                    @Override
                    public void onFailure(CameraHelper.CameraError error, String errorMessage) {
                        if (getActivity() != null)
                            if (error == CameraHelper.CameraError.NO_CAMERA_FOUND_ERROR)
                                Util.showUseCameraXCamera(getActivity(), getChildFragmentManager());
                            else
                                ((CancelAuditActivity) getActivity()).showSnackbar(errorMessage, Snackbar.LENGTH_SHORT);

                    }
                });
            }
        });
    }

    private boolean shouldEnableCancelBtn() {
        if (currentAddress == null)
            return false;
        if (TextUtils.isEmpty(currentAddress))
            return false;

        if (remarkEdt.getText().toString().trim().isEmpty()) {
            remarkInputLayout.setError("This field can't just have blank spaces");
            return false;
        }
        if (remarkEdt.getText().toString().trim().length() < 5) {
            remarkInputLayout.setError("Remark must have at-least 5 characters");
            return false;
        }
        remarkInputLayout.setError(null);
        remarkInputLayout.setErrorEnabled(false);
        return imageFile != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cameraHelper != null)
            cameraHelper.onActivityResult(requestCode, resultCode, data);
        if (gpsUtils != null)
            gpsUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request delivers empty results
        if (requestCode == PERMISSION_REQUEST && grantResults.length > 0)
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gpsUtils.turnGPSOn();
                currentAddressTextView.setOnClickListener(null);
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                    ((CancelAuditActivity) getActivity()).showSnackbar(
                            "We need location permission, please enable the permission manually",
                            Snackbar.LENGTH_LONG
                    );
                    currentAddressTextView.setHint("Please manually provide location permission");
                } else {
                    currentAddressTextView.setHint("Click here to ask permission again");
                    ((CancelAuditActivity) getActivity()).showSnackbar(
                            "We need this permission",
                            Snackbar.LENGTH_LONG
                    );
                }
                currentAddressTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Util.isPermissionGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
                    }
                });
            }
    }

    private MultipartBody createMultiPartBody() {
        if (myLatLng == null)
            Toast.makeText(getContext(), "We need your location", Toast.LENGTH_SHORT).show();
        return new MultipartBody.Builder()
                .addFormDataPart("AUDIT_ID", scheduleAudit.getAUDIT_ID())
                .addFormDataPart("AUDITOR_ID", new SPrefManager(getContext()).getUserData().getId())
                .addFormDataPart("AUDIT_ATTEMPT_ID", scheduleAudit.getAUDIT_ATTEMPT_ID())
                .addFormDataPart("SITE_GUID", scheduleAudit.getSITE_GUID())
                .addFormDataPart("REMARK", remarkEdt.getText().toString())
                .addFormDataPart("AUDIT_ADDRESS", currentAddress)
                .addFormDataPart("AUDIT_LAT", String.valueOf(myLatLng.latitude))
                .addFormDataPart("AUDIT_LONG", String.valueOf(myLatLng.longitude))
                .addFormDataPart("IMG", "image", RequestBody.create(imageFile, ApiRequest.MEDIA_TYPE_JPG))
                .build();
    }

    private void callCancelBySiteApi() {
        MultipartBody multipartBody = createMultiPartBody();
        cancelButton.showProgress();
        apiRequest.postBody("https://audit-service.example/api/Scheduling_Process.svc/cancel_by_site", multipartBody, new ApiListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject rootObject = new JSONObject(response);
                    JSONObject cancelBySiteJson = rootObject.getJSONObject("cancel_by_siteResult");
                    Gson gson = new Gson();
                    Response cancelBySiteResponse = gson.fromJson(cancelBySiteJson.toString(), Response.class);
                    Response.Error error = cancelBySiteResponse.getResponse()[0];
                    if (error.getCode().equals("200")) {
                        Toast.makeText(getActivity(), "Successfully cancelled", Toast.LENGTH_SHORT).show();
                        db
                                .scheduleAuditDao()
                                .deleteScheduleAudit(scheduleAudit.getAUDIT_ATTEMPT_ID());
                        MainActivity.openActivity(getActivity());
                        getActivity().finishAffinity();
                    } else if (error.getCode().equals("409")) {
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        MainActivity.openActivity(getActivity());
                        getActivity().finishAffinity();
                    } else if (error.getCode().equals("500")) {
                        if (getActivity() != null)
                            ((CancelAuditActivity) getActivity()).showSnackbar(error.getMessage(), Snackbar.LENGTH_SHORT);
                    } else {
                        if (getActivity() != null)
                            ((CancelAuditActivity) getActivity()).showSnackbar(
                                    "Something seriously went wrong, contact app developers",
                                    Snackbar.LENGTH_SHORT
                            );
                    }
                } catch (Exception e) {
                    if (getActivity() != null)
                        ((CancelAuditActivity) getActivity())
                                .showSnackbar("Unable to parse response", Snackbar.LENGTH_SHORT);
                }
                cancelButton.hideProgress();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (errorCode.equals("UNKNOWN_HOST_EXCEPTION")) {
                    if (getActivity() != null)
                        ((CancelAuditActivity) getActivity()).showSnackbar(
                                getResources().getString(R.string.no_internet_text),
                                Snackbar.LENGTH_SHORT
                        );
                } else if (getActivity() != null)
                    ((CancelAuditActivity) getActivity()).showSnackbar(
                            errorMessage,
                            Snackbar.LENGTH_SHORT
                    );
                cancelButton.hideProgress();
            }
        });
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (getActivity() != null)
            scheduleAudit = ((CancelAuditActivity) getActivity()).getBundledScheduleAudit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isShownForFirstTime) {
            isShownForFirstTime = true;
            if (!Util.isPermissionGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
            else
                gpsUtils.turnGPSOn();
        }
    }
}

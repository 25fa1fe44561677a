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
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.PostponedAuditActivity;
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

public class PostponedBySiteFragment extends Fragment {
    public static final int PERMISSION_REQUEST = 1;

    private boolean isShownForFirstTime = false;
    private ApiRequest apiRequest;
    private CameraHelper cameraHelper;
    private GpsUtils gpsUtils;
    ImageView addImageImageView;
    private TextView currentAddressTextView;
    private String currentAddress;
    private LatLng myLatLng;

    private ScheduleAudit scheduleAudit;
    private TextInputEditText remarkEdt;
    private TextInputLayout remarkLayout;

    MaterialProgressButton postponedBtn;
    File imageFile;
    private MyLocManager myLocManager;

    public static PostponedBySiteFragment newInstance() {
        return new PostponedBySiteFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequest = new ApiRequest(getContext());
        cameraHelper = new CameraHelper(PostponedBySiteFragment.this);
        gpsUtils = new GpsUtils(PostponedBySiteFragment.this);
        myLocManager = new MyLocManager(getContext());
        if (getActivity() != null)
            scheduleAudit = ((PostponedAuditActivity) getActivity()).getBundledScheduleAudit();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_postponed_by_site, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        remarkLayout = view.findViewById(R.id.inputLayout_postponed_audit_by_site_remark);
        remarkEdt = view.findViewById(R.id.edt_postponed_audit_by_site_remark);
        postponedBtn = view.findViewById(R.id.btn_postpone_by_site);
        currentAddressTextView = view.findViewById(R.id.txtView_postpone_by_site_address);
        addImageImageView = view.findViewById(R.id.imgView_postpone_by_site_add_image);

        setUpListener();

    }

    private void setUpListener() {

        gpsUtils.setOnGpsListener(new GpsUtils.OnGpsListener() {
            @Override
            public void onGpsStatusChanged(boolean isGPSEnable) {
                if (isGPSEnable) {
                    myLocManager.getMyLocation(new OnLastLocationKnownListener() {
                        @Override
                        public void onSuccess(LatLng latLng) {
                            if (getActivity() == null) {
                                return;
                            }
                            myLatLng = latLng;
                            new CustomGeocoder(getActivity(), latLng).setOnGeoCoderResultListener(new CustomGeocoder.OnGeoCoderResultListener() {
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
                                    ((PostponedAuditActivity) getActivity()).showSnackbar("We need your address before starting audit, try after rebooting your device", Snackbar.LENGTH_LONG);
                                }
                            }).execute();

                        }

                        @Override
                        public void onFailure(String message) {
                            currentAddressTextView.setHint("Unable fetch your location, try again");
                            currentAddressTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!Util.isPermissionGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
                                    } else {
                                        gpsUtils.turnGPSOn();
                                    }

                                }
                            });
                            if (getActivity() != null)
                                ((PostponedAuditActivity) getActivity()).showSnackbar("Unable to fetch your location", Snackbar.LENGTH_LONG);
                        }
                    });
                }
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
                        if (!Util.isPermissionGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
                        } else {
                            gpsUtils.turnGPSOn();
                        }
                    }
                });

                if (getActivity() != null) {
                    ((PostponedAuditActivity) getActivity()).showSnackbar("We need your current location to postpone this audit", Snackbar.LENGTH_LONG);
                }
            }
        });

        remarkEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                postponedBtn.setEnabled(PostponedBySiteFragment.this.shouldEnableBtn());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        postponedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomBottomSheetDialog dialog = CustomBottomSheetDialog.createDialog("Do you really want to postponed this audit by site?", "", "Yes", "No");
                dialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveClick(CustomBottomSheetDialog dialog) {
                        dialog.dismiss();
                        PostponedBySiteFragment.this.callPostponedBySiteApi();

                    }

                    @Override
                    public void onNegativeClick(CustomBottomSheetDialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show(getFragmentManager(), dialog.getTag());
            }
        });

        addImageImageView.setOnClickListener(view -> cameraHelper.openCamera(false, new CameraHelper.OnImageSaveListener() {
            @Override
            public void onImageSave(@NonNull String imagePath) {
                imageFile = new File(imagePath);
                //Set image on image view
                Glide.with(getActivity())
                        .load(imagePath)
                        .into(addImageImageView);
                postponedBtn.setEnabled(shouldEnableBtn());
            }

            @Override
            public void onFailure(CameraHelper.CameraError error, String errorMessage) {
                if (getActivity() != null) {
                    if (error == CameraHelper.CameraError.NO_CAMERA_FOUND_ERROR) {
                        Util.showUseCameraXCamera(getActivity(), getChildFragmentManager());
                    } else {
                        ((PostponedAuditActivity) getActivity()).showSnackbar(errorMessage, Snackbar.LENGTH_SHORT);
                    }
                }
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cameraHelper != null)
            cameraHelper.onActivityResult(requestCode, resultCode, data);
        if (gpsUtils != null)
            gpsUtils.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST:
                if (grantResults.length == 0)
                    break;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gpsUtils.turnGPSOn();

                    currentAddressTextView.setOnClickListener(null);
                } else {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]);
                    if (!showRationale) {
                        currentAddressTextView.setHint("Please manually provide location permission");

                        // user also CHECKED "never ask again"
                        ((PostponedAuditActivity) getActivity()).showSnackbar("We need location permission, please enable the permission manually", Snackbar.LENGTH_LONG);

                    } else {
                        currentAddressTextView.setHint("Click here to ask permission again");
                        // user did NOT check "never ask again"
                        ((PostponedAuditActivity) getActivity()).showSnackbar("We need this permission", Snackbar.LENGTH_LONG);
                    }
                    currentAddressTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Util.isPermissionGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
                            }
                        }
                    });

                }
                break;
        }
    }

    final boolean shouldEnableBtn() {
        if (currentAddress == null)
            return false;
        else if (TextUtils.isEmpty(currentAddress))
            return false;
        else if (imageFile == null)
            return false;
        else if (remarkEdt.getText().toString().trim().isEmpty()) {
            remarkLayout.setError("This field can't just have blank spaces");
            return false;
        } else if (remarkEdt.getText().toString().trim().length() < 5) {
            remarkLayout.setError("Remark must have at-least 5 characters");
            return false;
        } else {
            remarkLayout.setError(null);
            remarkLayout.setErrorEnabled(false);
            return true;
        }

    }

    private void callPostponedBySiteApi() {
        final MultipartBody multipartBody = createMultiPartBody();
        postponedBtn.showProgress();
        apiRequest.postBody("http://audit-api.example/api/Scheduling_Process.svc/postpone_by_site", multipartBody, new ApiListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data).getJSONObject("postpone_by_siteResult");
                    Response.Error error = new Gson().fromJson(jsonObject.toString(), Response.class).getResponse()[0];

                    if (error.getCode().equals("200")) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Successfully postponed", Toast.LENGTH_SHORT).show();
                            MainActivity.openActivity(getActivity());
                            getActivity().finishAffinity();
                        }

                    } else if (error.getCode().equals("409")) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                            MainActivity.openActivity(getActivity());
                            getActivity().finishAffinity();
                        }

                    } else if (error.getCode().equals("500")) {
                        if (getActivity() != null) {
                            ((PostponedAuditActivity) getActivity()).showSnackbar(getResources()
                                    .getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
                        }
                    } else {
                        if (getActivity() != null) {
                            ((PostponedAuditActivity) getActivity()).showSnackbar("Something seriously went wrong, contact app developers", Snackbar.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        ((PostponedAuditActivity) getActivity()).showSnackbar("Unable to parse response", Snackbar.LENGTH_SHORT);
                    }
                }
                postponedBtn.hideProgress();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (errorCode.equals("UNKNOWN_HOST_EXCEPTION")) {
                    if (getActivity() != null) {
                        ((PostponedAuditActivity) getActivity()).showSnackbar(getResources()
                                .getString(R.string.no_internet_text), Snackbar.LENGTH_SHORT);
                    }
                } else {
                    if (getActivity() != null) {
                        ((PostponedAuditActivity) getActivity()).showSnackbar(errorMsg, Snackbar.LENGTH_SHORT);
                    }
                }
                postponedBtn.hideProgress();
            }
        });
    }

    private MultipartBody createMultiPartBody() {
        if (myLatLng == null) {
            Toast.makeText(getContext(), "We need your location", Toast.LENGTH_SHORT).show();
        }

        return new MultipartBody.Builder()
                .addFormDataPart("AUDIT_ID", scheduleAudit.getAUDIT_ID())
                .addFormDataPart("AUDITOR_ID", new SPrefManager(getContext()).getUserData().getId())
                .addFormDataPart("AUDIT_ATTEMPT_ID", scheduleAudit.getAUDIT_ATTEMPT_ID())
                .addFormDataPart("SITE_GUID", scheduleAudit.getSITE_GUID())
                .addFormDataPart("REMARK", remarkEdt.getText().toString())
                .addFormDataPart("AUDIT_ADDRESS", currentAddress)
                .addFormDataPart("AUDIT_LAT", String.valueOf(myLatLng.latitude))
                .addFormDataPart("AUDIT_LONG", String.valueOf(myLatLng.longitude))
                .addFormDataPart("SITE_IMG", "sopan", RequestBody.create(imageFile, ApiRequest.MEDIA_TYPE_JPG))
                .build();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (getActivity() != null)
            scheduleAudit = ((PostponedAuditActivity) getActivity()).getBundledScheduleAudit();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isShownForFirstTime) {
            isShownForFirstTime = true;
            if (!Util.isPermissionGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
            } else {
                gpsUtils.turnGPSOn();
            }
        }
    }
}

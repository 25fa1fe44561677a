/*
 * Lets an auditor start a scheduled audit by collecting the current location, its street address,
 * a site photo and a selfie, then sending them to the server. Location runs GpsUtils →
 * MyLocManager → CustomGeocoder and fills currentLatLng and currentAddress. Camera callbacks fill
 * restImageFile and selfieImageFile, and the start button is re-evaluated after each capture.
 * Confirming the bottom sheet posts a multipart start request. Only when that answers 200 or 409
 * is a second multipart request sent with the selfie; on its success the checklist screen opens
 * and this one finishes.
 */
package com.zennenex.saturn.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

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
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;
import com.zennenex.saturn.ui.dialog.ViewImageDialogFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.camera.CameraHelper;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class StartAuditActivity extends BaseActivity {
    public static final String TAG = StartAuditActivity.class.getName();
    /**
     * Bundle key under which the Serializable ScheduleAudit travels from openActivity to
     * getBundledData.
     */
    private static final String EXTRA_SCHEDULE_BUNDLE_DATA = "EXTRA_BUNDLE_DATA";
    /**
     * Single request code for every location permission request made here;
     * onRequestPermissionsResult reacts to this code only.
     */
    public static final int PERMISSION_REQUEST = 1;

    private MaterialProgressButton startAuditBtn;
    private LinearLayout clickImagesLinearLayout;
    private ImageView addRestImageView, addSelfieImageView;
    private TextView currentAddressTextView;
    private TextInputEditText busNoEdittext;

    private RadioGroup imageAllowedRadioGroup;
    private GpsUtils gpsUtils;
    private ApiRequest apiRequest;
    private CameraHelper cameraHelper;
    private MyLocManager myLocManager;
    /**
     * Set by the camera callbacks or rebuilt from saved paths in onRestoreInstanceState; the start
     * button needs both to be non-null.
     */
    private File restImageFile, selfieImageFile;
    /**
     * Supplies the audit IDs for both multipart bodies and is handed on to CheckListActivity; it
     * stays null when the screen is opened through the no-argument openActivity.
     */
    private ScheduleAudit scheduleAudit;
    /**
     * Both stay null until the location and geocoder callbacks fill them; createMultipart then
     * sends empty strings for the missing values.
     */
    private LatLng currentLatLng;
    private String currentAddress;

    /**
     * Launches without extras, so getBundledData finds no bundle and scheduleAudit remains null.
     */
    public static void openActivity(Context context) {
        Intent i = new Intent(context, StartAuditActivity.class);
        context.startActivity(i);
    }

    /**
     * Wraps the audit in a Bundle as a Serializable so it survives the Intent; getBundledData
     * casts it back.
     */
    public static void openActivity(Context context, ScheduleAudit scheduleAudit) {
        Intent i = new Intent(context, StartAuditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SCHEDULE_BUNDLE_DATA, scheduleAudit);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_audit);
        setTitle("Start Audit");
        setBackNavigation();
        getBundledData();
        gpsUtils = new GpsUtils(this);
        apiRequest = new ApiRequest(this);
        cameraHelper = new CameraHelper(this);
        myLocManager = new MyLocManager(this);
        // initViews registers the GPS listener through setUpListener, so it must run before
        // turnGPSOn below or the GPS status callback would have nothing to deliver to.
        initViews();

        // Without fine location the permission dialog is shown, and turnGPSOn is deferred to the
        // granted branch of onRequestPermissionsResult; with it, GPS is requested straight away.
        if (!Util.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION))
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
        else gpsUtils.turnGPSOn();
    }

    /**
     * Reads the ScheduleAudit extra if any extras exist; with no bundle the field keeps its null
     * default.
     */
    private void getBundledData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            scheduleAudit = (ScheduleAudit) bundle.getSerializable(EXTRA_SCHEDULE_BUNDLE_DATA);
        }
    }

    private void initViews() {
        startAuditBtn = findViewById(R.id.btn_start_audit);
        addRestImageView = findViewById(R.id.imgView_add_rest_image);
        addSelfieImageView = findViewById(R.id.imgView_add_selfie_rest_image);
        imageAllowedRadioGroup = findViewById(R.id.radioGroup_image_allowed);
        clickImagesLinearLayout = findViewById(R.id.linearLayout_imageAllowed_click);
        currentAddressTextView = findViewById(R.id.txtView_start_audit_current_address);
        busNoEdittext = findViewById(R.id.busNo_edittext);
        setUpListener();
    }

    /**
     * Wires three flows: GPS status into location and address lookup, taps on the two image views
     * into camera or preview, and the start button into a confirmation sheet.
     */
    private void setUpListener() {
        this.gpsUtils.setOnGpsListener(new GpsUtils.OnGpsListener() {
            @Override
            public void onGpsStatusChanged(boolean isEnabled) {
                // Only a switch to enabled starts a location fetch; a disabled status leaves the
                // screen unchanged.
                if (isEnabled) {
                    myLocManager.getMyLocation(new OnLastLocationKnownListener() {
                        @Override
                        public void onSuccess(LatLng latLng) {
                            // The coordinates are kept even if geocoding later fails, so the start
                            // request can carry a position with an empty address.
                            currentLatLng = latLng;
                            // Reverse-geocodes the coordinates in the background via execute,
                            // reporting either an address string or an error message to the
                            // listener below.
                            new CustomGeocoder(StartAuditActivity.this, latLng)
                                    .setOnGeoCoderResultListener(new CustomGeocoder.OnGeoCoderResultListener() {
                                        @Override
                                        public void onResult(String address) {
                                            currentAddress = address;
                                            // The hint is cleared so only the resolved address
                                            // shows in the view.
                                            currentAddressTextView.setHint(null);
                                            currentAddressTextView.setVisibility(View.GONE);
                                            currentAddressTextView.setText(address);
                                            currentAddressTextView.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onError(String message) {
                                            // On a geocoder error the address view shows the
                                            // not-found hint instead of text, and currentAddress
                                            // keeps its previous value.
                                            currentAddressTextView.setVisibility(View.GONE);
                                            currentAddressTextView.setHint(getResources().getString(R.string.location_address_not_found_text));
                                            currentAddressTextView.setVisibility(View.VISIBLE);
                                            showSnackbar(getResources().getString(R.string.location_address_not_found_text), 0);
                                        }
                                    })
                                    .execute();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // On a location failure the address view becomes a retry control that
                            // asks for permission if it is missing, or else turns GPS on again.
                            currentAddressTextView.setHint("Unable fetch your location, try again");
                            currentAddressTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!Util.isPermissionGranted(StartAuditActivity.this, Manifest.permission.ACCESS_FINE_LOCATION))
                                        ActivityCompat.requestPermissions(StartAuditActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
                                    else gpsUtils.turnGPSOn();
                                }
                            });
                            showSnackbar("Unable to fetch your location", 0);
                        }
                    });
                }
            }

            @Override
            public void onGpsAccessGranted() {
                // Once GPS access is granted, any retry handler left on the address view by an
                // earlier failure is removed.
                currentAddressTextView.setOnClickListener(null);
            }

            @Override
            public void onGpsAccessDenied() {
                // If GPS access is refused, the address view becomes the same retry control used
                // after a location failure.
                currentAddressTextView.setHint("Sorry, you didn't allow gps access, try again");
                currentAddressTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Util.isPermissionGranted(StartAuditActivity.this, Manifest.permission.ACCESS_FINE_LOCATION))
                            ActivityCompat.requestPermissions(StartAuditActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
                        else gpsUtils.turnGPSOn();
                    }
                });
                showSnackbar("We need your current location to cancel this audit", 0);
            }
        });
        addRestImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap opens the camera directly; once an image exists, a list offers
                // index 0 to preview the file and index 1 to retake it.
                if (restImageFile == null) {
                    openCameraForSiteImgClick();
                } else {
                    String[] choices = {"View image", "Update image"};
                    Util.showDialogList(StartAuditActivity.this, choices, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                ViewImageDialogFragment dialogFragment = ViewImageDialogFragment.createDialog
                                        (restImageFile.getAbsolutePath());
                                // Shows the captured file at its absolute path in a dialog
                                // fragment.
                                dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
                            } else openCameraForSiteImgClick();
                        }
                    });
                }
            }
        });

        addSelfieImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two-step behaviour as the site image, applied to the selfie file.
                if (selfieImageFile == null) {
                    openCameraForSelfieWithRest();
                } else {
                    String[] choices = {"View image", "Update image"};
                    Util.showDialogList(StartAuditActivity.this, choices, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == 0) {
                                ViewImageDialogFragment dialogFragment = ViewImageDialogFragment.createDialog
                                        (selfieImageFile.getAbsolutePath());
                                dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
                            } else openCameraForSelfieWithRest();
                        }
                    });
                }
            }
        });

        // The start request is sent only from the sheet's positive button; the negative button
        // just closes the sheet.
        startAuditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomBottomSheetDialog fragment = CustomBottomSheetDialog.createDialog("Do you really want to start this audit?",
                        "Note: Once you have started the audit you cannot cancel or postpone audit.", "Yes", "No");
                fragment.setOnDialogButtonClickListener(new CustomBottomSheetDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveClick(CustomBottomSheetDialog customBottomSheetDialog) {
                        customBottomSheetDialog.dismiss();
                        callPostStartAuditApi();
                    }

                    @Override
                    public void onNegativeClick(CustomBottomSheetDialog customBottomSheetDialog) {
                        customBottomSheetDialog.dismiss();
                    }
                });
                fragment.show(getSupportFragmentManager(), fragment.getTag());
            }
        });
    }

    // Open camera for Selfie with site image click
    private void openCameraForSelfieWithRest() {
        // Passes true here, while the site-image capture passes false; the saved path comes back
        // through onImageSave.
        cameraHelper.openCamera(true, new CameraHelper.OnImageSaveListener() {
            @Override
            public void onImageSave(String path) {
                // Stores the file, shows a preview with Glide and recomputes the button state,
                // which becomes enabled only when the site image is also present.
                selfieImageFile = new File(path);
                Glide.with(StartAuditActivity.this).load(path).into(addSelfieImageView);
                startAuditBtn.setEnabled(shouldEnableStartAuditBtn());
            }

            @Override
            public void onFailure(CameraHelper.CameraError error, String msg) {
                // A missing camera leads to a prompt from Util.showUseCameraXCamera; any other
                // camera error only shows its message in a snackbar.
                if (error == CameraHelper.CameraError.NO_CAMERA_FOUND_ERROR)
                    Util.showUseCameraXCamera(StartAuditActivity.this, getSupportFragmentManager());
                else showSnackbar(msg, -1);
            }
        });
    }

    // Open camera for Site image click
    private void openCameraForSiteImgClick() {
        cameraHelper.openCamera(false, new CameraHelper.OnImageSaveListener() {
            @Override
            public void onImageSave(String path) {
                // Replaces any earlier site image, so a retake overwrites the file reference used
                // by createMultipart.
                restImageFile = new File(path);
                Glide.with(StartAuditActivity.this).load(path).into(addRestImageView);
                startAuditBtn.setEnabled(shouldEnableStartAuditBtn());
            }

            @Override
            public void onFailure(CameraHelper.CameraError error, String msg) {
                if (error == CameraHelper.CameraError.NO_CAMERA_FOUND_ERROR)
                    Util.showUseCameraXCamera(StartAuditActivity.this, getSupportFragmentManager());
                else showSnackbar(msg, -1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to both helpers whatever the requestCode; the null checks guard
        // against either helper being unset.
        if (cameraHelper != null) cameraHelper.onActivityResult(requestCode, resultCode, data);
        if (gpsUtils != null) gpsUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST:
                // An empty result array, which Android delivers when the request is interrupted,
                // is ignored and the screen is left as it was.
                if (grantResults.length == 0) break;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    currentAddressTextView.setOnClickListener(null);
                    // Reuses the GPS listener registered in setUpListener, so the location fetch
                    // follows without further wiring.
                    gpsUtils.turnGPSOn(); // NOW WE DO NOT NEED TO IMPLEMENT GPS CALLBACK AS WE ALREADY HAVE THEM
                } else {
                    // shouldShowRequestPermissionRationale returning false after a denial means
                    // Android will not show the dialog again, so the user is sent to settings;
                    // otherwise a tap-to-retry hint is shown.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        showSnackbar("We need location permission, please enable the permission manually", 0);
                        currentAddressTextView.setHint("Please manually provide location permission");
                    } else {
                        currentAddressTextView.setHint("Click here to ask permission again");
                        showSnackbar("We need this permission", 0);
                    }
                    // This retry only asks for the permission again; turning GPS on happens once
                    // the grant comes back to this method.
                    currentAddressTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!Util.isPermissionGranted(StartAuditActivity.this, Manifest.permission.ACCESS_FINE_LOCATION))
                                ActivityCompat.requestPermissions(StartAuditActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Builds the start-audit form. Missing location becomes empty strings: for example, a null
     * currentLatLng makes String.valueOf("") yield "", while latitude 12.5 yields "12.5".
     * IMAGE_ALLOW is always "Yes", and AUDITOR_ID comes from the stored user data.
     */
    private MultipartBody createMultipart() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("AUDIT_ADDRESS", currentAddress == null ? "" : currentAddress);
        builder.addFormDataPart("AUDIT_LAT", String.valueOf(currentLatLng != null ? currentLatLng.latitude : ""));
        builder.addFormDataPart("AUDIT_LONG", String.valueOf(currentLatLng != null ? currentLatLng.longitude : ""));
        builder.addFormDataPart("IMAGE_ALLOW", "Yes");
        builder.addFormDataPart("AUDITOR_ID", new SPrefManager(this).getUserData().getId());
        builder.addFormDataPart("AUDIT_ATTEMPT_ID", scheduleAudit.getAUDIT_ATTEMPT_ID());
        builder.addFormDataPart("AUDIT_ID", scheduleAudit.getAUDIT_ID());
        builder.addFormDataPart("SITE_GUID", scheduleAudit.getSITE_GUID());
        builder.addFormDataPart("BUS_NO", busNoEdittext.getText() != null ? busNoEdittext.getText().toString() : "");
        // RequestBody.create reads restImageFile as a JPG part, so the file must be non-null;
        // shouldEnableStartAuditBtn reports true only once it is set.
        builder.addFormDataPart("IMG1", "sopan", RequestBody.create(restImageFile, ApiRequest.MEDIA_TYPE_JPG));
        builder.addFormDataPart("IMG2", "");
        return builder.build();
    }

    /**
     * Builds the second upload: the same four identifiers as the start request, with the selfie
     * file as the IMG1 part.
     */
    private MultipartBody createSelieMultipart() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("AUDITOR_ID", new SPrefManager(this).getUserData().getId());
        builder.addFormDataPart("AUDIT_ATTEMPT_ID", scheduleAudit.getAUDIT_ATTEMPT_ID());
        builder.addFormDataPart("AUDIT_ID", scheduleAudit.getAUDIT_ID());
        builder.addFormDataPart("SITE_GUID", scheduleAudit.getSITE_GUID());
        builder.addFormDataPart("IMG1", "sopan", RequestBody.create(selfieImageFile, ApiRequest.MEDIA_TYPE_JPG));
        return builder.build();
    }

    /**
     * Shows the button spinner, posts the start form, and on an accepted answer chains the selfie
     * upload. The spinner is hidden by whichever callback ends the chain.
     */
    private void callPostStartAuditApi() {
        startAuditBtn.showProgress();
        MultipartBody body = createMultipart();

        apiRequest.postBody("https://api.example/api/Scheduling_Process.svc/start_audit", body, new ApiListener() {
            @Override
            public void onSuccess(String responseObject) {
                try {
                    JSONObject jsonObject = new JSONObject(responseObject);
                    // The server wraps its payload under start_auditResult; Gson maps that inner
                    // object to Response, and the first entry of getResponse decides the outcome.
                    jsonObject = jsonObject.getJSONObject("start_auditResult");
                    Gson gson = new Gson();
                    TypeToken<Response> token = TypeToken.get(Response.class);
                    Response response = gson.fromJson(jsonObject.toString(), token.getType());
                    if (response != null) {
                        Response.Error error = response.getResponse()[0];

                        // Codes 200 and 409 are both treated as success, so the selfie is uploaded
                        // in either case; any other code shows the server message and ends the
                        // flow.
                        if (error.getCode().equals("200") || error.getCode().equals("409")) {
                            MultipartBody body = createSelieMultipart();
                            apiRequest.postBody("https://api.example/api/Scheduling_Process.svc/selfy_with_site", body, new ApiListener() {
                                @Override
                                public void onSuccess(String responseObject) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(responseObject);
                                        // The selfie answer is unwrapped the same way, from the
                                        // selfy_with_siteResult key.
                                        jsonObject = jsonObject.getJSONObject("selfy_with_siteResult");
                                        Gson gson = new Gson();
                                        TypeToken<Response> token = TypeToken.get(Response.class);
                                        Response response = gson.fromJson(jsonObject.toString(), token.getType());

                                        // Whatever code the selfie answer carries, once it parses
                                        // the local attempt row is marked STARTED, because the DB
                                        // update below sits outside this if/else.
                                        if (response.getResponse()[0].getCode().equals("200") || response.getResponse()[0].getCode().equals("409")) {
                                            // The toast shows the message from the start response,
                                            // captured from the outer callback, before the
                                            // checklist opens and this screen finishes.
                                            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                            CheckListActivity.openActivity(StartAuditActivity.this, scheduleAudit);
                                            StartAuditActivity.this.finish();
                                        } else
                                            showSnackbar(response.getResponse()[0].getMessage(), -1);

                                        // Set Audit attempt status to started
                                        DB.getInstance(StartAuditActivity.this).scheduleAuditDao().updateAuditAttemptStatusById(scheduleAudit.getAUDIT_ATTEMPT_ID(), "STARTED");

                                    } catch (Exception e) {
                                        // Parse failures, a missing key or an empty response array
                                        // all land here, and the DB update is skipped.
                                        showSnackbar("Unable to parse response", -1);
                                    }
                                    // Hides the spinner after every path through the selfie
                                    // success callback, including a parse failure.
                                    startAuditBtn.hideProgress();
                                }

                                @Override
                                public void onError(String type, String errorBody) {
                                    // An UNKNOWN_HOST_EXCEPTION type is shown as the no-internet
                                    // string; any other error type shows the raw error body.
                                    if (type.equals("UNKNOWN_HOST_EXCEPTION"))
                                        showSnackbar(getResources().getString(R.string.no_internet_text), -1);
                                    else showSnackbar(errorBody, -1);
                                    startAuditBtn.hideProgress();
                                }
                            });
                            return;
                        } else showSnackbar(error.getMessage(), -1);
                    }
                } catch (Exception e) {
                    // Catches bad JSON, a missing start_auditResult key and an empty response
                    // array, which throws on index 0.
                    showSnackbar("Unable to parse response", -1);
                }
                // Runs only when no selfie request is sent; otherwise the selfie callbacks hide it.
                startAuditBtn.hideProgress();
            }

            @Override
            public void onError(String type, String errorBody) {
                // Failures of the start request itself are reported the same way as selfie
                // failures, and no selfie request is sent.
                if (type.equals("UNKNOWN_HOST_EXCEPTION"))
                    showSnackbar(getResources().getString(R.string.no_internet_text), -1);
                else showSnackbar(errorBody, -1);
                startAuditBtn.hideProgress();
            }
        });
    }

    /**
     * True only when both captures exist; for example, a site image with no selfie yet returns
     * false.
     */
    private boolean shouldEnableStartAuditBtn() {
        if (restImageFile == null) return false;
        return selfieImageFile != null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the file paths are saved, and null stands for an image not yet taken; location is
        // not saved and is fetched again after recreation.
        outState.putString("SELFIE_WITH_SITE", selfieImageFile != null ? selfieImageFile.getAbsolutePath() : null);
        outState.putString("SITE_IMAGE", restImageFile != null ? restImageFile.getAbsolutePath() : null);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onCreate, so the views and startAuditBtn already exist when
        // previews and the button state are restored.
        super.onRestoreInstanceState(savedInstanceState);
        String selfiePath = savedInstanceState.getString("SELFIE_WITH_SITE");
        String sitePath = savedInstanceState.getString("SITE_IMAGE");

        if (selfiePath != null) {
            Glide.with(this).load(selfiePath).into(addSelfieImageView);
            selfieImageFile = new File(selfiePath);
        }

        if (sitePath != null) {
            Glide.with(this).load(sitePath).into(addRestImageView);
            restImageFile = new File(sitePath);
        }
        // Re-applied after restoring because the files are set directly here, not through the
        // camera callbacks that normally update the button.
        startAuditBtn.setEnabled(shouldEnableStartAuditBtn());
    }
}

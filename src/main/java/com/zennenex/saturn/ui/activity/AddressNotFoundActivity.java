package com.zennenex.saturn.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.CustomGeocoder;
import com.zennenex.saturn.helper.CustomInfoWindow;
import com.zennenex.saturn.helper.DirectionFinder;
import com.zennenex.saturn.helper.GpsUtils;
import com.zennenex.saturn.helper.MapUtils;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.MyLocManager;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.ApiListener;
import com.zennenex.saturn.listener.OnLastLocationKnownListener;
import com.zennenex.saturn.model.Direction.Route;
import com.zennenex.saturn.model.MarkerInfoWindow;
import com.zennenex.saturn.model.ScheduleAudit;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.library.camera.CameraHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressNotFoundActivity extends BaseActivity {


    public static final int PERMISSION_REQUEST = 1;

    /*keys*/
    private static final String EXTRA_SCHEDULE_AUDIT_DATA = "SCHEDULE_AUDIT_DATA";


    /*views*/
    private TextInputLayout addressNotFoundCommentInputLayout;
    private TextInputEditText commentEdt;
    private MaterialButton startAuditBtn;
    MaterialProgressButton comfirmNotFoundBtn;
    private ImageButton callEpocImageButton;
    private TextView epocnameTextView;
    private MapView mapView;
    private FloatingActionButton myLocationFab ;
    private FloatingActionButton navigateFab;
    private MaterialCardView directionTimeCardLayout;
    private TextView originTextView;
    private TextView destTextView;
    private TextView distanceTimeTextView;
    ImageView addImageImageView;
    private ProgressBar distanceTimeProgressView;
    private MaterialCardView bottomPanelCardLayout;
    private ImageButton indicatorImageButton;
    private Chip carChip;
    private Chip walkingChip;
    private ChipGroup chipGroup;



    /*helper*/
    private ApiRequest apiRequest;
    private MyLocManager myLocManager;
    private GpsUtils gpsUtils;
    private DirectionFinder directionFinder;
    private CameraHelper cameraHelper;
    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    indicatorImageButton.setActivated(newState != BottomSheetBehavior.STATE_COLLAPSED);
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            };

    /*global*/
    private ScheduleAudit bundledScheduleAudit;
    private LatLng destination;
    private GoogleMap googleMap;
    private LatLng myLocation;
    private String destinationAddress;
    private String originAddress;
    private int selectedChipId = -1;

    private Map<String, Route> routes;

    /*listener*/
    private GpsUtils.OnGpsListener onGpsListener =
            new GpsUtils.OnGpsListener() {
                @Override
                public void onGpsStatusChanged(boolean isGpsOn) {
                    if (isGpsOn) {
                        myLocManager.getMyLocation(onLastLocationKnownListener);
                    }
                }

                @Override
                public void onGpsAccessGranted() {
                    originTextView.setOnClickListener(null);
                }

                @Override
                public void onGpsAccessDenied() {
                    distanceTimeProgressView.setVisibility(View.GONE);
                    originTextView.setHint("Sorry, you didn't allow gps access, try again");
                    originTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Util.isPermissionGranted(AddressNotFoundActivity.this, Manifest
                                    .permission.ACCESS_FINE_LOCATION)) {
                                ActivityCompat.requestPermissions(AddressNotFoundActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        PERMISSION_REQUEST);
                                return;
                            }
                            gpsUtils.turnGPSOn();
                        }
                    });
                    distanceTimeTextView.setVisibility(View.VISIBLE);
                    showSnackbar("We need location for smooth process", Snackbar
                            .LENGTH_SHORT, bottomPanelCardLayout);
                }
            };
    private OnLastLocationKnownListener onLastLocationKnownListener = new
            OnLastLocationKnownListener() {
                @Override
                public void onSuccess(LatLng latLng) {
                    if (googleMap != null) {
                        googleMap.setMyLocationEnabled(true);
                    }
                    myLocation = latLng;
                    myLocationFab.setImageResource(R.drawable.ic_my_location_black_24dp);
                    new CustomGeocoder(AddressNotFoundActivity.this, myLocation)
                            .setOnGeoCoderResultListener(new CustomGeocoder.OnGeoCoderResultListener() {
                                @Override
                                public void onResult(String address) {
                                    originAddress = address;
                                    originTextView.setText(originAddress);
                                    comfirmNotFoundBtn.setEnabled(shouldEnableConfirmBtn());
                                }

                                @Override
                                public void onError(String errorMessage) {

                                }
                            }).execute();

                    if (selectedChipId == -1) {
                        carChip.performClick();
                        getDirection(myLocation, destination, "driving");
                    } else {
                        getDirectionByModeChipId(selectedChipId);
                    }
                }

                @Override
                public void onFailure(String errorMessage) {

                }
            };
    /*files*/
    File imageFile;


    /**
     * intent for AddressNotFoundActivity
     * @param context
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, AddressNotFoundActivity.class));
    }

    /**
     * intent for AddressNotFoundActivity
     * @param context
     * @param scheduleAudit
     */
    public static void openActivity(Context context, ScheduleAudit scheduleAudit) {
        Intent intent = new Intent(context, AddressNotFoundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SCHEDULE_AUDIT_DATA, scheduleAudit);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_not_found);
        setTitle(getResources().getString(R.string.title_address_not_found));
        getmAppBarLayout().setActivated(true);

        /*instantiate helper*/
        cameraHelper = new CameraHelper(this);
        apiRequest = new ApiRequest(this);
        myLocManager = new MyLocManager(this);
        gpsUtils = new GpsUtils(this);


        setBackNavigation();
        getBundledData();
        addOptionForCarAndWalking();
        hideToolbar();

        routes = new HashMap<>();

        initViews(savedInstanceState);
        if (bundledScheduleAudit == null) {
            finish();
            return;
        }
        bindDataIntoViews();

    }

    /**
     * gets data that has been bundled from previous activity
     */
    private void getBundledData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundledScheduleAudit = (ScheduleAudit) bundle.getSerializable
                    (EXTRA_SCHEDULE_AUDIT_DATA);

            if (TextUtils.isEmpty(bundledScheduleAudit.getCURRENT_ADDRESS_LONG())
                    || TextUtils.isEmpty(bundledScheduleAudit.getCURRENT_ADDRESS_LAT())) {
                Toast.makeText(getApplicationContext(), "Site Address latitude and " +
                        "longitude not provided", Toast.LENGTH_SHORT).show();
                return;
            }
            double longitude = Double.parseDouble(bundledScheduleAudit.getCURRENT_ADDRESS_LONG());
            double latitude = Double.parseDouble(bundledScheduleAudit.getCURRENT_ADDRESS_LAT());

            destination = new LatLng(latitude, longitude);

        }
    }

    private void initViews(Bundle savedInstanceState) {
        addressNotFoundCommentInputLayout = findViewById(R.id
                .inputLayout_address_not_found_comment);
        addImageImageView = findViewById(R.id.imageView_add_image_address_not_found);
        commentEdt = findViewById(R.id.edt_address_not_found_comment);
        startAuditBtn = findViewById(R.id.btn_start_audit);
        comfirmNotFoundBtn = findViewById(R.id.btn_confirm_address_not_found);
        callEpocImageButton = findViewById(R.id.imgBtn_address_not_found_poc_contact);
        epocnameTextView = findViewById(R.id.txtView_address_not_found_poc_name);
        mapView = findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        myLocationFab = findViewById(R.id.floatinActionButton_my_location);
        navigateFab = findViewById(R.id.floatinActionButton_navigate);
        directionTimeCardLayout = findViewById(R.id.directionTimeCardView);
        originTextView = findViewById(R.id.txtView_address_not_found_origin_address);
        destTextView = findViewById(R.id.txtView_address_not_found_dest_address);
        distanceTimeTextView = findViewById(R.id.txtView_distance_time);
        distanceTimeProgressView = findViewById(R.id.progress_distance_time);
        indicatorImageButton = findViewById(R.id.bottom_panel_indicator);
        bottomPanelCardLayout = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomPanelCardLayout);


        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                map.getUiSettings().setMapToolbarEnabled(false);
                googleMap = map;
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.setInfoWindowAdapter(new CustomInfoWindow(AddressNotFoundActivity.this,
                        null));
                if (!Util.isPermissionGranted(AddressNotFoundActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(AddressNotFoundActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_REQUEST);
                    return;
                }
                googleMap.setMyLocationEnabled(true);
                gpsUtils.turnGPSOn();

            }
        });
        setUpListener();
    }

    /**
     * sets bundled data into views
     */
    private void bindDataIntoViews() {
        epocnameTextView.setText(bundledScheduleAudit.getEPOC_NAME());

        new CustomGeocoder(this, destination).setOnGeoCoderResultListener(new CustomGeocoder
                .OnGeoCoderResultListener() {
            @Override
            public void onResult(String address) {
                destinationAddress = address;
                destTextView.setText(destinationAddress);
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(getApplicationContext(), "We are not able to " +
                        "locate destination", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    /**
     * sets up  listener for views
     */
    private void setUpListener() {
        gpsUtils.setOnGpsListener(onGpsListener);
        commentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                comfirmNotFoundBtn.setEnabled(shouldEnableConfirmBtn());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addImageImageView.setOnClickListener(view -> {
            cameraHelper.openCamera(false, new CameraHelper.OnImageSaveListener() {
                @Override
                public void onImageSave(String imagePath) {
                    Glide.with(AddressNotFoundActivity.this).load(imagePath).into(addImageImageView);
                    imageFile = new File(imagePath);
                    comfirmNotFoundBtn.setEnabled(shouldEnableConfirmBtn());
                }

                @Override
                public void onFailure(CameraHelper.CameraError cameraError, String errorMessage) {
                    // a missing camera is silently ignored
                    if (cameraError != CameraHelper.CameraError.NO_CAMERA_FOUND_ERROR) {
                        showSnackbar(errorMessage, Snackbar.LENGTH_SHORT);
                    }
                }
            });
        });


        startAuditBtn.setOnClickListener(v -> {
            StartAuditActivity.openActivity(v.getContext(), bundledScheduleAudit);
            finish();
        });

        comfirmNotFoundBtn.setOnClickListener(v -> {
            final CustomBottomSheetDialog dialog = CustomBottomSheetDialog.createDialog("Do you " +
                            "really want to confirm address not found for this audit?",
                    "Note: Once you confirm address not found this audit would no longer " +
                            "available to you " +
                            "to audit until we assign it to you again.",
                    "Yes",
                    "No");
            dialog.setOnDialogButtonClickListener(new CustomBottomSheetDialog
                    .OnDialogButtonClickListener() {
                @Override
                public void onPositiveClick(CustomBottomSheetDialog customBottomSheetDialog) {
                    customBottomSheetDialog.dismiss();
                    callAddressNotFoundApi();
                }

                @Override
                public void onNegativeClick(CustomBottomSheetDialog customBottomSheetDialog) {
                    customBottomSheetDialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        });

        callEpocImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = "+91" + bundledScheduleAudit.getMOBILE_NO();
                CallingActivity.openActivity(v.getContext(), number);
            }
        });

        myLocationFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Util.isPermissionGranted(AddressNotFoundActivity.this, Manifest
                        .permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(AddressNotFoundActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_REQUEST);
                    return;
                }

                if (myLocation == null) {
                    gpsUtils.turnGPSOn();
                } else {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 15));
                }
            }
        });

        navigateFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DirectionFinder.openGoogeAppForNavigation(AddressNotFoundActivity.this,
                        originAddress, destinationAddress, "driving");
            }
        });
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        indicatorImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

    }

    /**
     * gets Direction for mode
     * @param originLocation
     * @param destLocation
     * @param mode
     */
    private void getDirection(LatLng originLocation, LatLng destLocation, final String mode) {
        if (routes != null && routes.get(mode) != null) {
            plotMarkerAndPolyline(routes.get(mode));
            return;
        }
        if (originLocation == null) {
            distanceTimeTextView.setText("Try again");
            distanceTimeTextView.setVisibility(View.VISIBLE);
            distanceTimeProgressView.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Your location is not " +
                    "determined!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (destLocation == null) {
            distanceTimeTextView.setText("Try again");
            distanceTimeTextView.setVisibility(View.VISIBLE);
            distanceTimeProgressView.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "We didn't find your " +
                    "destination address", Toast.LENGTH_SHORT).show();
            return;
        }


        directionFinder = new DirectionFinder(this, originLocation, destLocation, mode);

        showCircularProgress();
        directionFinder.setOnDirectionFoundListener(new DirectionFinder
                .OnDirectionFoundListener() {
            @Override
            public void onSuccess(List<Route> routes) {
                if (routes != null && routes.size() > 0) {
                    AddressNotFoundActivity.this.routes.put(mode, routes.get(0));
                    plotMarkerAndPolyline(routes.get(0));
                } else {
                    distanceTimeTextView.setText("No route found");
                    distanceTimeTextView.setVisibility(View.VISIBLE);
                    distanceTimeProgressView.setVisibility(View.GONE);
                    showSnackbar("No route found", Snackbar.LENGTH_SHORT);
                }
                hideCircularProgress();
            }

            @Override
            public void onFailure(String errorMessage) {
                showSnackbar(errorMessage, Snackbar.LENGTH_SHORT);
                hideCircularProgress();
            }

        });
        directionFinder.execute();
    }

    /**
     * plots markers and the polyline between the two locations of the route
     * @param route
     */

    private void plotMarkerAndPolyline(Route route) {
        googleMap.clear();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(route.getStartLocation(), 14));
        // start  marker
        MarkerInfoWindow markerInfoWindow = new MarkerInfoWindow();
        markerInfoWindow.setIconId(R.drawable.ic_my_location_black_24dp);
        markerInfoWindow.setTitle("Your location");
        markerInfoWindow.setDesc(originAddress);
        googleMap.addMarker(MapUtils.createMarker(route
                .getStartLocation(), markerInfoWindow));

        //end marker
        markerInfoWindow = new MarkerInfoWindow();
        markerInfoWindow.setIconId(R.drawable.ic_restaurant);
        markerInfoWindow.setTitle(bundledScheduleAudit.getNAME());
        markerInfoWindow.setDesc(bundledScheduleAudit.getSITE_ADDRESS());
        googleMap.addMarker(MapUtils.createMarker(route
                .getEndLocation(), markerInfoWindow));

        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(route.getPoints())
                .color(getResources().getColor(R.color.colorPrimary))
                .startCap(new RoundCap())
                .endCap(new RoundCap());

        googleMap.addPolyline(polylineOptions);
        setBottomPanelViewsData(route);
        ChipGroup chipGroup = this.chipGroup;
        Chip selectedChip = chipGroup.findViewById(chipGroup.getCheckedChipId());
        selectedChip.setText(route.getDistance().getText() + " - " + route.getDuration().getText());
    }

    /**
     * sets data in the bottom panel
     * @param route
     */
    private void setBottomPanelViewsData(Route route) {
        new CustomGeocoder(this, route.getStartLocation()).setOnGeoCoderResultListener(new
                CustomGeocoder.OnGeoCoderResultListener() {
            @Override
            public void onResult(String address) {
                originTextView.setText(address);
            }

            @Override
            public void onError(String errorMessage) {

            }
        }).execute();
        new CustomGeocoder(this, route.getEndLocation()).setOnGeoCoderResultListener(new
                CustomGeocoder.OnGeoCoderResultListener() {
            @Override
            public void onResult(String address) {
                destTextView.setText(address);
            }

            @Override
            public void onError(String errorMessage) {

            }
        }).execute();
        TransitionManager.beginDelayedTransition(directionTimeCardLayout);
        distanceTimeTextView.setText(route.getDistance().getText() + " - " + route.getDuration()
                .getText());
    }

    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    private void addOptionForCarAndWalking() {
        View view = LayoutInflater.from(this).inflate(R.layout
                .toggle_car_walking_layout, null, false);
        chipGroup = view.findViewById(R.id.chipGroup_car_walking);
        chipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
                if (checkedId == -1) {
                    AddressNotFoundActivity.this.chipGroup.findViewById(selectedChipId).performClick();
                    return;
                }
                Log.i("CHECK CHANGES", "CHED");
                selectedChipId = checkedId;
                if (!Util.isPermissionGranted(AddressNotFoundActivity.this, Manifest
                        .permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(AddressNotFoundActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_REQUEST);
                    return;
                }
                gpsUtils.turnGPSOn();
            }
        });
        carChip = view.findViewById(R.id.chip_car_direction);
        walkingChip = view.findViewById(R.id.chip_walk_direction);
        getmAppBarLayout().addView(view);
    }

    /**
     * get's direction depending upon mapModeChipId
     * @param modeChipId
     */
    private void getDirectionByModeChipId(int modeChipId) {
        Log.i("CHECK ID", modeChipId + "==" + R.id.chip_car_direction + "==" + R
                .id.chip_walk_direction);
        if (modeChipId == R.id.chip_car_direction) {
            getDirection(myLocation, destination, "driving");
        } else if (modeChipId == R.id.chip_walk_direction) {
            getDirection(myLocation, destination, "walking");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (gpsUtils != null) {
            gpsUtils.onActivityResult(requestCode, resultCode, data);
        }
        if (cameraHelper != null) {
            cameraHelper.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gpsUtils.turnGPSOn();
            } else {
                //check if the permission rational is to be shown
                boolean showRational = ActivityCompat.shouldShowRequestPermissionRationale
                        (this, permissions[0]);
                if (!showRational) {
                    showSnackbar("We need location permission, please enable the " +
                            "permission manually", Snackbar.LENGTH_LONG, bottomPanelCardLayout);

                } else {
                    showSnackbar("We need this permission", Snackbar.LENGTH_LONG, bottomPanelCardLayout);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();


    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        super.onDestroy();
    }

    final boolean shouldEnableConfirmBtn() {
        if (imageFile == null) return false;
        if (commentEdt.getText().toString().trim().isEmpty()) {
            addressNotFoundCommentInputLayout.setError("This field can't just have blank spaces");
            return false;
        } else if (commentEdt.getText().toString().trim().length() < 5) {
            addressNotFoundCommentInputLayout.setError("Comment must have 5 characters");
            return false;
        }
        addressNotFoundCommentInputLayout.setError(null);
        addressNotFoundCommentInputLayout.setErrorEnabled(true);
        if (originAddress != null) {
            addressNotFoundCommentInputLayout.setError(null);
            addressNotFoundCommentInputLayout.setErrorEnabled(false);
        } else {
            Toast.makeText(getApplicationContext(), "Your address is still not determined yet",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * This method creates the multipart file to be sent to server and returns the multipart body
     * for the file
     *
     * @return MultipartBody
     */
    private MultipartBody createMultiPartBody() {
        if (myLocation == null) {
            Toast.makeText(this, "We need your location", Toast.LENGTH_SHORT).show();
        }

        Log.d("AUDIT_ID", bundledScheduleAudit.getAUDIT_ID());
        Log.d("AUDITOR_ID", new SPrefManager(this).getUserData().getId());
        Log.d("AUDIT_ATTEMPT_ID", bundledScheduleAudit.getAUDIT_ATTEMPT_ID());
        Log.d("SITE_GUID", bundledScheduleAudit.getSITE_GUID());
        Log.d("REMARK", commentEdt.getText().toString());
        Log.d("AUDIT_ADDRESS", originAddress);
        Log.d("AUDIT_LAT", String.valueOf(myLocation.latitude));
        Log.d("AUDIT_LONG", String.valueOf(myLocation.longitude));

        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("AUDIT_ID", bundledScheduleAudit.getAUDIT_ID())
                .addFormDataPart("AUDITOR_ID", new SPrefManager(this).getUserData().getId())
                .addFormDataPart("AUDIT_ATTEMPT_ID", bundledScheduleAudit.getAUDIT_ATTEMPT_ID())
                .addFormDataPart("SITE_GUID", bundledScheduleAudit.getSITE_GUID())
                .addFormDataPart("REMARK", commentEdt.getText().toString())
                .addFormDataPart("AUDIT_ADDRESS", originAddress)
                .addFormDataPart("AUDIT_LAT", String.valueOf(myLocation.latitude))
                .addFormDataPart("AUDIT_LONG", String.valueOf(myLocation.longitude))
                .addFormDataPart("SITE_IMG", "image", RequestBody.create(imageFile, ApiRequest.MEDIA_TYPE_JPG))
                .build();
        return body;
    }

    /**
     * make address not found api to be consumed
     */
    final void callAddressNotFoundApi() {

        MultipartBody multipartBody = createMultiPartBody();
        comfirmNotFoundBtn.showProgress();
        apiRequest.postBody("https://auditor-api.example/api/Scheduling_Process.svc/address_not_found",
                multipartBody, new ApiListener() {
            @Override
            public void onSuccess(String jsonResponse) {

                try {
                    JSONArray response = new JSONObject(jsonResponse).getJSONObject
                            ("address_not_foundResult").getJSONArray("response");
                    String status = response.getJSONObject(0).getString("CODE");
                    String message = response.getJSONObject(0).getString("MESSAGE");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                    if(status.equals("200")){
                        MainActivity.openActivity(AddressNotFoundActivity.this);
                        finishAffinity();
                    }

                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), e.getLocalizedMessage(),
                            Toast.LENGTH_SHORT).show();
                    e.getMessage();
                }
                comfirmNotFoundBtn.hideProgress();


            }

            @Override
            public void onError(String errorTitle, String errorMessage) {

                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                comfirmNotFoundBtn.hideProgress();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putSerializable(EXTRA_SCHEDULE_AUDIT_DATA, bundledScheduleAudit);
        outState.putInt("IS_BOTTOM_PANEL_EXPANDED", bottomSheetBehavior.getState());
        outState.putString("NOT_FOUND_IMAGE_PATH", imageFile != null ? imageFile
                .getAbsolutePath() : null);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        bundledScheduleAudit = (ScheduleAudit) savedInstanceState.getSerializable
                (EXTRA_SCHEDULE_AUDIT_DATA);
        bottomSheetBehavior.setState(savedInstanceState.getInt("IS_BOTTOM_PANEL_EXPANDED"));
        String notFoundImagePath = savedInstanceState.getString("NOT_FOUND_IMAGE_PATH");
        if(notFoundImagePath!=null)
            imageFile = new File(notFoundImagePath);
        super.onRestoreInstanceState(savedInstanceState);
    }

}

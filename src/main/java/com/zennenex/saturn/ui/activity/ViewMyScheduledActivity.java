/*
 * Shows one scheduled audit's details and a map with a driving route from the device's current
 * location to the audit site, plus a drop-down of follow-up actions. The audit arrives as a
 * serializable intent extra; getBundledData turns its latitude and longitude strings into
 * destLatLng, and setData fills the text views. Once the map is ready and location permission is
 * held, GpsUtils reports the GPS state to onGpsListener. That listener asks MyLocManager for a
 * fix, starts a reverse geocode for myAddress and calls getDirection, whose DirectionFinder result
 * is drawn by plotMarkerAndPolyline. Permission and GPS-settings results come back through
 * onRequestPermissionsResult and onActivityResult, and a tap on the distance card restarts the
 * chain.
 */
package com.zennenex.saturn.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.ConnectionChecker;
import com.zennenex.saturn.helper.CustomGeocoder;
import com.zennenex.saturn.helper.CustomInfoWindow;
import com.zennenex.saturn.helper.DirectionFinder;
import com.zennenex.saturn.helper.FancyTime;
import com.zennenex.saturn.helper.GpsUtils;
import com.zennenex.saturn.helper.MapUtils;
import com.zennenex.saturn.helper.MaterialProgressButton;
import com.zennenex.saturn.helper.MyLocManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.OnLastLocationKnownListener;
import com.zennenex.saturn.model.Direction.Route;
import com.zennenex.saturn.model.MarkerInfoWindow;
import com.zennenex.saturn.model.ScheduleAudit;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ViewMyScheduledActivity extends BaseActivity {

    /**
     * Key that openActivity writes the audit under and getBundledData reads it back with.
     */
    public static final String EXTRA_SCHEDULE_AUDIT_DATA = "EXTRA_SCHEDULE_AUDIT_DATA";
    /**
     * Request code shared by both location-permission requests, so onRequestPermissionsResult
     * handles them alike.
     */
    public static final int PERMISSION_REQUEST = 1;

    private TextView siteNameTextView, siteAddressTextView, siteOwnerNameTextView,
            auditAmountTextView, auditPromiseDateTextView, openCloseTimeTextView,
            helperPersonTextView, helperPersonNoteTextView, distanceTimeTextView,
            masterClientTextView;
    /**
     * Read from the intent in getBundledData; setData, the drop-down setup, the dial button and
     * the action button all read it afterwards.
     */
    private ScheduleAudit scheduleAudit;

    private GpsUtils gpsUtils;
    private MyLocManager myLocManager;
    private ConnectionChecker connectionChecker;
    private DirectionFinder directionFinder;

    /**
     * myLatLng is set by the location callback; destLatLng is set only when the audit's coordinate
     * strings parse, and stays null otherwise.
     */
    private LatLng myLatLng, destLatLng;

    /**
     * Filled in by the reverse-geocode callback and used as the start marker's description.
     */
    private String myAddress;

    private GoogleMap googleMap;
    private MapView mapView;

    private AutoCompleteTextView auditActionDropDown;
    private MaterialProgressButton actionBtn;
    private ImageButton callHelperPersonImageButton;
    private ProgressBar distanceTimeProgressView;
    private View mapTransparentViewToFixScroll;
    private NestedScrollView nestedScrollView;
    private MaterialCardView distanceTimeCardView;

    /**
     * GPS flow. When isGpsOn is true, it fetches the device location, geocodes it for the start
     * marker and requests a driving route if a destination is known. With no connection it shows
     * "Try again" on the card instead.
     */
    private GpsUtils.OnGpsListener onGpsListener = new GpsUtils.OnGpsListener() {
        @Override
        public void onGpsStatusChanged(boolean isGpsOn) {
            Log.i("STATUS", isGpsOn + "");
            if (isGpsOn) {
                myLocManager.getMyLocation(new OnLastLocationKnownListener() {
                    @Override
                    public void onSuccess(LatLng latLng) {
                        // The distance card can start this flow before onMapReady has assigned
                        // googleMap, so the map may still be null here.
                        if (googleMap != null) {
                            googleMap.setMyLocationEnabled(true);
                        }
                        myLatLng = latLng;

                        Log.i("LATLNG", new Gson().toJson(myLatLng));

                        // Geocoding and routing both need the network; without a connection the
                        // card is put into its retry state instead.
                        if (connectionChecker.isConnected()) {
                            // The geocode runs on its own, and getDirection is called right after
                            // without waiting for it, so the two can finish in either order.
                            new CustomGeocoder(ViewMyScheduledActivity.this, myLatLng)
                                    .setOnGeoCoderResultListener(new CustomGeocoder.OnGeoCoderResultListener() {
                                        @Override
                                        public void onResult(String address) {
                                            myAddress = address;
                                        }

                                        @Override
                                        public void onError(String error) {

                                        }
                                    })
                                    .execute();
                            // destLatLng stays null when the audit has no usable coordinates. In
                            // that case getDirection() reports it and requests no route.
                            getDirection(myLatLng, destLatLng, "driving");
                        } else {
                            // Leaves the card tappable so its click listener can rerun the
                            // permission and GPS check once the connection returns.
                            distanceTimeCardView.setClickable(true);
                            distanceTimeTextView.setText("Try again");
                            distanceTimeTextView.setVisibility(View.VISIBLE);
                            distanceTimeProgressView.setVisibility(View.GONE);
                            showSnackbar("Please enable your internet", Snackbar.LENGTH_SHORT,
                                    "Setting", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the system Wi-Fi settings screen; the user has
                                            // to tap the card again afterwards.
                                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // The location lookup failed, so the spinner gives way to the retry text;
                        // tapping the card starts over.
                        distanceTimeTextView.setText("Try again");
                        distanceTimeTextView.setVisibility(View.VISIBLE);
                        distanceTimeProgressView.setVisibility(View.GONE);
                        showSnackbar("We are unable to locate you", Snackbar.LENGTH_SHORT);
                    }
                });
            }
        }

        // Does nothing; the location work starts from onGpsStatusChanged when it reports GPS as
        // on.
        @Override
        public void onGpsAccessGranted() {
        }

        @Override
        public void onGpsAccessDenied() {
            // Puts the card back to its retry state, since no location can be fetched without GPS.
            distanceTimeProgressView.setVisibility(View.GONE);
            distanceTimeTextView.setText("Try again");
            distanceTimeTextView.setVisibility(View.VISIBLE);
            showSnackbar("Sorry We need GPS access", Snackbar.LENGTH_LONG);
        }
    };

    public static void openActivity(Context context) {
        // Starts the screen with no extras, so getBundledData finds nothing to read.
        context.startActivity(new Intent(context, ViewMyScheduledActivity.class));
    }

    public static void openActivity(Context context, ScheduleAudit scheduledAudit) {
        Intent intent = new Intent(context, ViewMyScheduledActivity.class);

        Bundle bundle = new Bundle();
        // The audit travels as a Serializable under EXTRA_SCHEDULE_AUDIT_DATA, and getBundledData
        // casts it back.
        bundle.putSerializable(EXTRA_SCHEDULE_AUDIT_DATA, scheduledAudit);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_my_scheduled);

        setTitle("My Scheduled Audit");
        setBackNavigation();
        getmAppBarLayout().setActivated(true);

        // Must run before initViews, because the drop-down setup there reads the audit's promise
        // date.
        getBundledData();

        // These helpers are created before initViews, because setUpListener calls
        // gpsUtils.setOnGpsListener and the listener uses the other two.
        connectionChecker = new ConnectionChecker(this);
        myLocManager = new MyLocManager(this);
        gpsUtils = new GpsUtils(this);

        mapView = findViewById(R.id.mapView);
        // MapView must get onCreate before getMapAsync, which initViews calls.
        mapView.onCreate(savedInstanceState);
        initViews();
        setData();
    }

    private void getBundledData() {
        if (getIntent().getExtras() != null) {
            // The cast fails if the extra under this key is not a ScheduleAudit; a missing extra
            // gives null and leaves destLatLng null.
            scheduleAudit = (ScheduleAudit) getIntent().getSerializableExtra(EXTRA_SCHEDULE_AUDIT_DATA);

            if (scheduleAudit != null) {
                // Only when both strings are present and non-empty is parsing tried; if either is
                // missing, destLatLng keeps its null default.
                if (scheduleAudit.getCURRENT_ADDRESS_LAT() != null && !TextUtils.isEmpty(scheduleAudit.getCURRENT_ADDRESS_LAT())
                        && scheduleAudit.getCURRENT_ADDRESS_LONG() != null && !TextUtils.isEmpty(scheduleAudit.getCURRENT_ADDRESS_LONG())) {
                    // Both values must parse. For example, latitude "12.5" with longitude "abc"
                    // throws NumberFormatException, and destLatLng ends up null, so getDirection
                    // later reports that no destination was found.
                    try {
                        double destLatitude = Double.parseDouble(scheduleAudit.getCURRENT_ADDRESS_LAT());
                        double destLongitude = Double.parseDouble(scheduleAudit.getCURRENT_ADDRESS_LONG());
                        destLatLng = new LatLng(destLatitude, destLongitude);
                    } catch (NumberFormatException e) {
                        destLatLng = null;
                    }
                }
            }
        }
    }

    private void initViews() {
        distanceTimeCardView = findViewById(R.id.cardView_distance_time_fab);
        masterClientTextView = findViewById(R.id.txtView_view_my_schedule_site_master_client);
        distanceTimeTextView = findViewById(R.id.txtView_distance_time);
        distanceTimeProgressView = findViewById(R.id.progress_distance_time);
        callHelperPersonImageButton = findViewById(R.id.imgBtn_call);
        actionBtn = findViewById(R.id.btn_action);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        siteNameTextView = findViewById(R.id.txtView_view_my_schedule_site_name);
        siteAddressTextView = findViewById(R.id.txtView_view_my_schedule_site_address);
        siteOwnerNameTextView = findViewById(R.id.txtView_view_my_schedule_site_owner_name);
        auditAmountTextView = findViewById(R.id.txtView_view_my_schedule_audit_amount);
        auditPromiseDateTextView = findViewById(R.id.txtView_view_my_schedule_date);
        openCloseTimeTextView = findViewById(R.id.txtView_view_my_schedule_open_close_time);
        helperPersonTextView = findViewById(R.id.txtView_view_my_schedule_epoc_name);
        helperPersonNoteTextView = findViewById(R.id.txtView_view_my_schedule_epoc_note);

        // Must come before setUpListener, which attaches a listener to the drop-down created here.
        addActionDropDownInAppBar();
        // Sets up the overlay that hands map gestures to the map instead of the scroll view.
        fixMapScrolling();
        elevateOnScroll(nestedScrollView);

        setUpListener();

        // The map arrives asynchronously; googleMap stays null until this callback runs.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                // The custom info window adapter is set before any marker exists, so every marker
                // plotted later uses it.
                map.setInfoWindowAdapter(new CustomInfoWindow(ViewMyScheduledActivity.this, null));
                googleMap = map;
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                // Without the permission a request is made, and its result reaches
                // onRequestPermissionsResult, which calls turnGPSOn itself on grant.
                if (!Util.isPermissionGranted(ViewMyScheduledActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(ViewMyScheduledActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_REQUEST);
                } else {
                    googleMap.setMyLocationEnabled(true);
                    gpsUtils.turnGPSOn();
                }
            }

        });

    }

    private void setUpListener() {
        // GPS state changes and the outcomes of GPS access are delivered to onGpsListener from
        // here on.
        gpsUtils.setOnGpsListener(onGpsListener);
        callHelperPersonImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed prefix is put in front of the stored number.
                String mobileNo = "+91" + scheduleAudit.getMOBILE_NO();
                // ACTION_DIAL only fills in the dialer and places no call, so no call permission
                // is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobileNo, null));
                startActivity(dialIntent);
            }
        });

        auditActionDropDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A choice enables the action button and uses the chosen text as its label.
                actionBtn.setEnabled(true);
                actionBtn.setText(auditActionDropDown.getText().toString());
            }
        });
        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels are compared after lowercasing both sides, so letter case in the string
                // resource does not matter.
                String action = auditActionDropDown.getText().toString();
                if (action.toLowerCase().equals("Address not found".toLowerCase())) {
                    //  Address Not found
                    AddressNotFoundActivity.openActivity(ViewMyScheduledActivity.this, scheduleAudit);
                } else if (action.toLowerCase().equals("Cancel Audit".toLowerCase())) {
                    //  Cancel
                    CancelAuditActivity.openActivity(ViewMyScheduledActivity.this, scheduleAudit);
                } else if (action.toLowerCase().equals("Postpone Audit".toLowerCase())) {
                    //  Postpone
                    PostponedAuditActivity.openActivity(ViewMyScheduledActivity.this, scheduleAudit);
                } else if (action.toLowerCase().equals("Start audit".toLowerCase())) {
                    //  Start Audit
                    StartAuditActivity.openActivity(ViewMyScheduledActivity.this, scheduleAudit);
                }
                // Runs whatever the text matched, so text that fits none of the four labels closes
                // the screen without opening anything.
                finish();
            }
        });

        distanceTimeCardView.setOnClickListener(v -> {
            // Repeats the check made in onMapReady, so a tap retries after a denied permission,
            // GPS left off, a lost connection or a failed lookup.
            if (!Util.isPermissionGranted(ViewMyScheduledActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(ViewMyScheduledActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSION_REQUEST);
            } else {
                gpsUtils.turnGPSOn();
            }
        });

    }

    private void setData() {
        // Shows the name with the id in brackets, for example "Site" and "42" give "Site (42)".
        siteNameTextView.setText(scheduleAudit.getNAME() + " (" + scheduleAudit.getRES_ID() + ")");
        siteAddressTextView.setText(scheduleAudit.getSITE_ADDRESS());
        siteOwnerNameTextView.setText(scheduleAudit.getCONTACT_PERSON());
        masterClientTextView.setText(scheduleAudit.getMASTER_CLIENT());
        auditAmountTextView.setText(scheduleAudit.getCHECK_LIST_AMOUNT());
        // The promise date is parsed with the pattern "MM/dd/yyyy hh:mm:ss a" and shown as "dd MMM
        // yyyy", dropping the time of day.
        auditPromiseDateTextView.setText(FancyTime.formatDate(Util.get12AMCalanderFromDateString(
                scheduleAudit.getPROMISEDATE(), "MM/dd/yyyy hh:mm:ss a"), "dd MMM yyyy"));
        openCloseTimeTextView.setText(scheduleAudit.getOPENING_TIME() + " to " + scheduleAudit.getCLOSING_TIME());
        helperPersonTextView.setText(scheduleAudit.getEPOC_NAME());
        // The notes are shown only when they are non-null and non-empty; otherwise a fixed
        // fallback text is shown.
        helperPersonNoteTextView.setText(scheduleAudit.getEQ_POINT_OF_CONTACT_NOTES() != null
                && (scheduleAudit.getEQ_POINT_OF_CONTACT_NOTES() == null || !scheduleAudit.getEQ_POINT_OF_CONTACT_NOTES().isEmpty()) ?
                scheduleAudit.getEQ_POINT_OF_CONTACT_NOTES() : "No note by Acme person");
    }

    private void getDirection(LatLng source, LatLng destination, String travelMode) {
        // Switches the card to its loading state first; each branch below then either restores the
        // text or leaves the spinner until the async result arrives.
        distanceTimeTextView.setVisibility(View.GONE);
        distanceTimeProgressView.setVisibility(View.VISIBLE);
        // myLatLng has not been set yet, so no route can be asked for.
        if (source == null) {
            distanceTimeTextView.setText("Try again");
            distanceTimeTextView.setVisibility(View.VISIBLE);
            distanceTimeProgressView.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Your location is not determined!", Toast.LENGTH_SHORT).show();
        } else if (destination == null) {
            distanceTimeTextView.setText("Try again");
            distanceTimeTextView.setVisibility(View.VISIBLE);
            distanceTimeProgressView.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "We didn't find your destination address", Toast.LENGTH_SHORT).show();
        } else {
            // A new finder is built on every call, so each retry sends a fresh request.
            directionFinder = new DirectionFinder(ViewMyScheduledActivity.this, source, destination, travelMode);
            directionFinder.setOnDirectionFoundListener(new DirectionFinder.OnDirectionFoundListener() {
                @Override
                public void onSuccess(List<Route> routes) {
                    // Only the first route is drawn; an empty or null list shows "No route found"
                    // instead.
                    if (routes != null && routes.size() > 0) {
                        plotMarkerAndPolyline(routes.get(0));
                    } else {
                        distanceTimeTextView.setText("No route found");
                        distanceTimeTextView.setVisibility(View.VISIBLE);
                        showSnackbar("No route found", Snackbar.LENGTH_SHORT);
                    }
                    // Hides the spinner on both branches above.
                    distanceTimeProgressView.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String errorMsg) {
                    showSnackbar(errorMsg, Snackbar.LENGTH_SHORT);
                    distanceTimeTextView.setVisibility(View.VISIBLE);
                    distanceTimeTextView.setText("Try again");
                    distanceTimeProgressView.setVisibility(View.GONE);
                }
            });
            directionFinder.execute();
        }
    }


    private void plotMarkerAndPolyline(Route route) {
        // Clearing first removes earlier markers and polylines, so retries do not stack on the
        // map.
        googleMap.clear();
        // Centres on the route's start point at zoom level 12.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(route.getStartLocation(), 12f));

        MarkerInfoWindow markerInfoWindow = new MarkerInfoWindow();
        markerInfoWindow.setIconId(R.drawable.ic_my_location_black_24dp);
        markerInfoWindow.setTitle("Your location");
        // myAddress holds whatever the geocoder has delivered by now; its callback and the route
        // request race each other.
        markerInfoWindow.setDesc(myAddress);

        googleMap.addMarker(MapUtils.createMarker(route.getStartLocation(), markerInfoWindow));

        MarkerInfoWindow endMarkerInfoWindow = new MarkerInfoWindow();
        endMarkerInfoWindow.setIconId(R.drawable.ic_restaurant);
        endMarkerInfoWindow.setTitle(scheduleAudit.getNAME());
        endMarkerInfoWindow.setDesc(scheduleAudit.getSITE_ADDRESS());

        // The end marker sits at the route's end location as returned by the route result, which
        // need not equal destLatLng exactly.
        googleMap.addMarker(MapUtils.createMarker(route.getEndLocation(), endMarkerInfoWindow));

        PolylineOptions polylineOptions = new PolylineOptions().
                addAll(route.getPoints()).
                color(getResources().getColor(R.color.colorPrimary)).
                startCap(new RoundCap()).
                endCap(new RoundCap());
        googleMap.addPolyline(polylineOptions);
        // Joins the route's distance and duration texts with " - ".
        distanceTimeTextView.setText(route.getDistance().getText() + " - " + route.getDuration().getText());
        distanceTimeTextView.setVisibility(View.VISIBLE);

    }

    private void fixMapScrolling() {
        mapTransparentViewToFixScroll = findViewById(R.id.frameLayout_map_scroll_fix);
        mapTransparentViewToFixScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On down and move, the scroll view is told not to intercept, and false lets the
                // event fall through to the map below, so map drags are not stolen by scrolling.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Disallow NestedScrollView to intercept touch events.
                    nestedScrollView.requestDisallowInterceptTouchEvent(true);
                    // Disable touch on transparent view
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Allow NestedScrollView to intercept touch events.
                    nestedScrollView.requestDisallowInterceptTouchEvent(false);
                    // On up, scroll interception is allowed again and the event is consumed.
                    return true;
                } else {
                    // Handle other events for which we dont
                    // need to do anything.
                    return true;
                }
            }
        });
    }

    private void addActionDropDownInAppBar() {
        // Inflated with attachToRoot false and added to the app bar at the end of this method.
        View actionLayout = LayoutInflater.from(this).inflate(R.layout.drop_down_action_layout, getmAppBarLayout(), false);

        auditActionDropDown = actionLayout.findViewById(R.id.dropdown_audit_action);
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and its
        // remove would throw UnsupportedOperationException.
        ArrayList<String> dataList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_schedule_audit_action)));
        ArrayAdapter<String> auditActionAdapter;
        // Today and the promise date are compared as "dd MMM yyyy" strings, so only the calendar
        // day counts and not the time.
        if (FancyTime.formatDate(Calendar.getInstance(), "dd MMM yyyy").equals(FancyTime.formatDate(
                Util.get12AMCalanderFromDateString(scheduleAudit.getPROMISEDATE(), "MM/dd/yyyy hh:mm:ss a"), "dd MMM yyyy"))) {
            auditActionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, dataList);
        } else {
            // On any other day the first and last entries are dropped, for example five entries
            // leave the middle three; this needs at least two entries in the array.
            dataList.remove(0);
            dataList.remove(dataList.size() - 1);
            auditActionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, dataList);
        }
        auditActionDropDown.setAdapter(auditActionAdapter);

        getmAppBarLayout().addView(actionLayout);
    }


    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each lifecycle event forwarded by hand; these overrides pass resume,
        // pause, destroy and low memory on to it.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty result arrays
        if (requestCode == PERMISSION_REQUEST && grantResults.length > 0) {
            // Only one permission is requested with this code, so index 0 is its result.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Shows the loading state again before starting the GPS flow.
                distanceTimeTextView.setVisibility(View.GONE);
                distanceTimeProgressView.setVisibility(View.VISIBLE);
                gpsUtils.turnGPSOn();
            } else {
                distanceTimeProgressView.setVisibility(View.GONE);
                distanceTimeTextView.setVisibility(View.VISIBLE);
                // False after a denial means the system will not show the dialog again, so the
                // user is sent to grant it by hand; true means the card tap can simply ask again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    distanceTimeTextView.setText("Permission required");
                    showSnackbar("We need location permission, please enable the permission manually", Snackbar.LENGTH_LONG);
                } else {
                    distanceTimeTextView.setText("Ask permission again");
                    showSnackbar("We need this permission", Snackbar.LENGTH_LONG);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to GpsUtils, which handles its own request codes; the guard
        // covers a result arriving while gpsUtils is still null.
        if (gpsUtils != null) {
            gpsUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Getting audits onto the screen is a chain of callbacks: onResume or onHiddenChanged calls
 * getData, which requests fine location or goes to GpsUtils.turnGPSOn. The GPS listener then
 * fetches a fix through MyLocManager, and that fix drives callGetAuditsOnMapApi. A good reply is
 * cached, filtered with the dialog's options, and given to both bottom panels and plotAudits. The
 * map arrives asynchronously, so the fix and the plotted audits are kept in fields and replayed in
 * onMapReady. Markers are grouped by position in markerInfoWindows, which a marker tap reads to
 * fill the card.
 */
package com.zennenex.saturn.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennenex.saturn.R;
import com.zennenex.saturn.adapter.AuditOnMapAdapter;
import com.zennenex.saturn.adapter.BottomPanelViewPagerAdapter;
import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.CustomInfoWindow;
import com.zennenex.saturn.helper.GpsUtils;
import com.zennenex.saturn.helper.MapUtils;
import com.zennenex.saturn.helper.MyLocManager;
import com.zennenex.saturn.helper.Util;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.listener.OnLastLocationKnownListener;
import com.zennenex.saturn.model.AuditOnMap;
import com.zennenex.saturn.model.AuditOnMapMarkerInfoWindow;
import com.zennenex.saturn.model.MarkerInfoWindow;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.ui.activity.AcceptAuditActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.dialog.AuditOnMapFilterDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Map tab: finds the auditor, loads the audits offered near them, shows them as markers and in
 * the area-wise and date-wise bottom panels, and opens AcceptAuditActivity to schedule one.
 */
public class MapFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Matched in onRequestPermissionsResult for the fine-location request that getData makes.
     */
    public static final int PERMISSION_REQUEST = 1;
    /**
     * Request code for AcceptAuditActivity; a RESULT_OK under it makes onActivityResult reload the
     * audits.
     */
    public static final int ACCEPT_AUDIT_REQUEST = 2;

    private MapView mapView;
    /**
     * Null until onMapReady. The location fix and the API reply can arrive first, so each drawing
     * path checks it.
     */
    private GoogleMap googleMap;
    private ViewPager bottomPanelViewPager;
    private TabLayout bottomPanelTabLayout;
    private BottomPanelViewPagerAdapter bottomPanelViewPagerAdapter;
    private MaterialCardView markerAuditsCardView;
    private TextView markerAuditsTitleTextView;
    private RecyclerView markerAuditsRecyclerView;
    private AuditOnMapAdapter auditOnMapAdapter;

    private ApiRequest apiRequest;
    private MyLocManager myLocManager;
    private GpsUtils gpsUtils;

    /**
     * Last fix from MyLocManager; reused to centre the map once it is ready and to reload after an
     * audit is accepted.
     */
    private LatLng myLatLng;
    /**
     * Every audit from the last successful load, unfiltered. It is null before any load and after
     * a non-200 reply, and in that case showFilteredAudits does nothing.
     */
    private AuditOnMap[] auditOnMaps;
    /**
     * What the map should show. It is kept even while googleMap is null, so onMapReady can draw it
     * later.
     */
    private AuditOnMap[] plottedAudits;
    /**
     * Backing list of the marker card's adapter. It is cleared and refilled in place, so the
     * adapter keeps the same list object.
     */
    private final List<AuditOnMap> markerAudits = new ArrayList<>();
    // Audits at the same point share one marker, found again by the marker's position.
    private final Map<LatLng, AuditOnMapMarkerInfoWindow> markerInfoWindows = new LinkedHashMap<>();
    private AuditOnMapFilterDialog.FilterOptions filterOptions = new AuditOnMapFilterDialog.FilterOptions();
    /**
     * Set in getData, so onResume starts a load only on the first resume that finds this tab
     * active.
     */
    private boolean isDataRequested = false;

    public MapFragment() {
        // Required empty public constructor
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequest = new ApiRequest(getContext());
        myLocManager = new MyLocManager(requireContext());
        // GPS prompt results come back through this fragment's onActivityResult, which forwards
        // each one to gpsUtils.
        gpsUtils = new GpsUtils(this);
        gpsUtils.setOnGpsListener(new GpsUtils.OnGpsListener() {
            @Override
            public void onGpsStatusChanged(boolean isGpsOn) {
                // Location and audits are fetched only once GPS reports on; getData and a granted
                // permission both lead here through turnGPSOn.
                if (isGpsOn) {
                    getMyLocationAndAudits();
                }
            }

            @Override
            public void onGpsAccessGranted() {
            }

            @Override
            public void onGpsAccessDenied() {
                showSnackbar("We need GPS to find audits near you");
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        mapView = view.findViewById(R.id.mapView);
        // MapView needs its lifecycle forwarded by hand: here, and in onResume, onPause,
        // onDestroyView and onLowMemory.
        mapView.onCreate(savedInstanceState);
        // Runs before getMapAsync so the marker card and panel adapter exist by the time
        // onMapReady or plotAudits touch them.
        initViews(view);
        mapView.getMapAsync(this);
        return view;
    }

    private void initViews(View view) {
        markerAuditsCardView = view.findViewById(R.id.cardView_marker_audits);
        markerAuditsTitleTextView = view.findViewById(R.id.txtView_marker_audits_title);
        markerAuditsRecyclerView = view.findViewById(R.id.recyclerView_marker_audits);
        // Tapping an audit in the marker card opens AcceptAuditActivity for a result, which is
        // reported back under ACCEPT_AUDIT_REQUEST.
        auditOnMapAdapter = new AuditOnMapAdapter(markerAudits, (v, auditOnMap) ->
                AcceptAuditActivity.openActivityForResult(MapFragment.this, auditOnMap, ACCEPT_AUDIT_REQUEST));
        markerAuditsRecyclerView.setAdapter(auditOnMapAdapter);

        bottomPanelTabLayout = view.findViewById(R.id.tabLayout_bottom_panel);
        bottomPanelViewPager = view.findViewById(R.id.viewPager_bottom_panel);
        // The panels cast getParentFragment() to MapFragment, so they live in the child manager.
        bottomPanelViewPagerAdapter = new BottomPanelViewPagerAdapter(getChildFragmentManager());
        bottomPanelViewPager.setAdapter(bottomPanelViewPagerAdapter);
        // This listener and the next one keep the tab and the page in step in both directions.
        bottomPanelViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(bottomPanelTabLayout));
        bottomPanelTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(bottomPanelViewPager));
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setInfoWindowAdapter(new CustomInfoWindow(getContext(), null));
        googleMap.setOnMarkerClickListener(marker -> {
            showMarkerAudits(marker.getPosition());
            // false keeps the default: the info window opens and the camera centres on the marker.
            return false;
        });
        // A tap on empty map hides the marker card; taps on a marker go to the marker listener
        // instead.
        googleMap.setOnMapClickListener(latLng -> markerAuditsCardView.setVisibility(View.GONE));
        // The my-location layer needs the location permission; the Maps API throws a
        // SecurityException without it.
        if (Util.isPermissionGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            googleMap.setMyLocationEnabled(true);
        }
        // Replays state that came before the map was ready: the last fix, without animation, and
        // the last plotted audits.
        if (myLatLng != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 12f));
        }
        if (plottedAudits != null) {
            // false, so redrawing cached audits leaves the camera on the user's position.
            plotAudits(plottedAudits, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Only when MainActivity shows this tab does it take the options menu and load data; when
        // another tab is active, this one does nothing on resume.
        if (getActivity() != null && ((MainActivity) getActivity()).activeFragment instanceof MapFragment) {
            setHasOptionsMenu(true);
            // Loaded once here; later refreshes come from onHiddenChanged. Reloading on every
            // resume would send the user back to the GPS settings each time they return from
            // there with GPS still off.
            if (!isDataRequested) {
                getData();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab is shown again, the data is reloaded from a fresh fix.
        if (!hidden) {
            setHasOptionsMenu(true);
            getData();
        }
    }

    private void getData() {
        // Set before the permission check, so the resume that follows the permission dialog does
        // not ask again.
        isDataRequested = true;
        if (!Util.isPermissionGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The fragment's own requestPermissions sends the answer to onRequestPermissionsResult
            // below, which continues with turnGPSOn.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
            return;
        }
        gpsUtils.turnGPSOn();
    }

    private void getMyLocationAndAudits() {
        // The spinner stays up through the location lookup and the API call; the location failure,
        // the API reply and the API error each hide it.
        showProgress();
        myLocManager.getMyLocation(new OnLastLocationKnownListener() {
            @Override
            public void onSuccess(LatLng latLng) {
                myLatLng = latLng;
                if (googleMap != null) {
                    // Animated here, unlike moveCamera in onMapReady, because the map is already
                    // on screen.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f));
                }
                callGetAuditsOnMapApi(latLng);
            }

            @Override
            public void onFailure(String error) {
                hideProgress();
                showSnackbar("We are unable to locate you");
            }
        });
    }

    private void callGetAuditsOnMapApi(LatLng latLng) {
        showProgress();
        // The coordinates go into the path as Java prints doubles; for example, 12.97 and 77.59
        // give ".../get_audit_details_on_map/12.97/77.59".
        String url = "https://api.example/api/Audit_Process.svc/get_audit_details_on_map/" + latLng.latitude + "/" + latLng.longitude;
        apiRequest.genericGet(url, new GenericApiListener() {
            @Override
            public void onSuccess(Response response) {
                // Only the first status entry is read. On "200" the data is the audit array, and a
                // missing array counts as empty.
                if (response.getResponse()[0].getCode().equals("200")) {
                    // The cast relies on genericGet being given AuditOnMap[].class below.
                    auditOnMaps = response.getData() != null ? (AuditOnMap[]) response.getData() : new AuditOnMap[]{};
                    showFilteredAudits();
                } else {
                    // Any other code empties every view of audits: the cache (so later filtering
                    // shows nothing), both panels and the markers.
                    auditOnMaps = null;
                    bottomPanelViewPagerAdapter.clearData();
                    plotAudits(new AuditOnMap[]{}, false);
                    showSnackbar(response.getResponse()[0].getMessage());
                }
                hideProgress();
            }

            @Override
            public void onError(String code, String message) {
                // The fragment may be detached by the time the call fails, and getString needs it
                // attached.
                if (isAdded()) {
                    // UNKNOWN_HOST_EXCEPTION shows the app's no-internet text; any other error
                    // shows its message as given.
                    showSnackbar(code.equals("UNKNOWN_HOST_EXCEPTION") ? getString(R.string.no_internet_text) : message);
                }
                hideProgress();
            }
        }, AuditOnMap[].class);
    }

    /**
     * Hands the audits that pass the filter to both bottom panels and the map. Before any audits
     * are loaded, a filter is only kept for the load.
     */
    private void showFilteredAudits() {
        if (auditOnMaps == null) {
            return;
        }
        AuditOnMap[] filtered = filterAudits(auditOnMaps);
        // Panels and map get the same filtered array, so the markers and the panel rows always
        // match.
        bottomPanelViewPagerAdapter.setAuditOnMap(filtered);
        plotAudits(filtered, false);
    }

    /**
     * An audit passes the date range when any day of its window falls in it, and the time range
     * when its site opens within it.
     */
    private AuditOnMap[] filterAudits(AuditOnMap[] audits) {
        List<AuditOnMap> result = new ArrayList<>();
        for (AuditOnMap audit : audits) {
            // The date test applies only when both ends are set; a range with one end set filters
            // nothing.
            if (filterOptions.getStartDate() != null && filterOptions.getEndDate() != null) {
                Calendar[] dateRange = {filterOptions.getStartDate(), filterOptions.getEndDate()};
                boolean inRange = false;
                // Each day of the audit's window is listed in "dd MMM yyyy" form and tested in
                // turn, stopping at the first one inside the range.
                for (String date : Util.getDatesBetween(audit.getEquinoxStartDate(), audit.getEquinoxEndDate(), "dd MMM yyyy")) {
                    if (Util.isDateInRange(dateRange, date, "dd MMM yyyy")) {
                        inRange = true;
                        break;
                    }
                }
                if (!inRange) {
                    continue;
                }
            }
            // Same both-ends rule for time. Only the opening time, read as "hh:mm a", is tested
            // against it.
            if (filterOptions.getStartTime() != null && filterOptions.getEndTime() != null
                    && !Util.isTimeInRange(new Calendar[]{filterOptions.getStartTime(), filterOptions.getEndTime()}, audit.getOpeningTime(), "hh:mm a")) {
                continue;
            }
            result.add(audit);
        }
        // Input order is kept. An empty input, or a filter that rejects every audit, gives an
        // empty array, and plotting it clears the markers.
        return result.toArray(new AuditOnMap[0]);
    }

    /**
     * Replaces the markers with these audits. With moveCamera the camera moves to show them all;
     * the bottom panels pass true when a row is tapped.
     */
    public void plotAudits(AuditOnMap[] audits, boolean moveCamera) {
        // Stored before the map check, so audits plotted while the map is loading are drawn by
        // onMapReady.
        plottedAudits = audits;
        if (markerAuditsCardView != null) {
            // An open marker card refers to the old markers, so it is hidden.
            markerAuditsCardView.setVisibility(View.GONE);
        }
        if (googleMap == null) {
            return;
        }
        // clear removes every marker, and the position map is emptied with it, so a marker tap
        // only finds current audits.
        googleMap.clear();
        markerInfoWindows.clear();
        for (AuditOnMap audit : audits) {
            // An audit without coordinates stays in the panels but gets no marker.
            if (TextUtils.isEmpty(audit.getCurrent_address_lat()) || TextUtils.isEmpty(audit.getCurrent_address_long())) {
                continue;
            }
            // Audits whose coordinates parse to equal values share one key. For example, two
            // audits at 12.9716, 77.5946 become one marker titled "2 audits".
            LatLng latLng = new LatLng(Double.parseDouble(audit.getCurrent_address_lat()), Double.parseDouble(audit.getCurrent_address_long()));
            AuditOnMapMarkerInfoWindow infoWindow = markerInfoWindows.get(latLng);
            if (infoWindow == null) {
                infoWindow = new AuditOnMapMarkerInfoWindow();
                infoWindow.setAuditList(new ArrayList<>());
                markerInfoWindows.put(latLng, infoWindow);
            }
            infoWindow.getAuditList().add(audit);
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (Map.Entry<LatLng, AuditOnMapMarkerInfoWindow> entry : markerInfoWindows.entrySet()) {
            List<AuditOnMap> auditList = entry.getValue().getAuditList();
            MarkerInfoWindow markerInfoWindow = new MarkerInfoWindow();
            markerInfoWindow.setIconId(R.drawable.ic_restaurant);
            markerInfoWindow.setTitle(auditList.size() == 1 ? auditList.get(0).getName() : auditList.size() + " audits");
            // The description is the first audit's address, since every audit in the group is at
            // that point.
            markerInfoWindow.setDesc(auditList.get(0).getCurrent_address());
            googleMap.addMarker(MapUtils.createMarker(entry.getKey(), markerInfoWindow));
            boundsBuilder.include(entry.getKey());
        }
        // One point has no extent to fit, so the camera zooms to it at level 15. With no markers
        // the builder is empty and build would fail, so the camera is left alone.
        if (moveCamera && markerInfoWindows.size() == 1) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerInfoWindows.keySet().iterator().next(), 15f));
        } else if (moveCamera && markerInfoWindows.size() > 1) {
            // 48dp of padding, converted to pixels, keeps the outer markers clear of the map's
            // edge.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), Util.getPixelsFromDp(requireContext(), 48)));
        }
    }

    private void showMarkerAudits(LatLng position) {
        // The tapped marker's position equals the key it was added under, and LatLng compares by
        // value.
        AuditOnMapMarkerInfoWindow infoWindow = markerInfoWindows.get(position);
        if (infoWindow == null) {
            return;
        }
        markerAudits.clear();
        markerAudits.addAll(infoWindow.getAuditList());
        auditOnMapAdapter.notifyDataSetChanged();
        // The list is never empty here, because a key is added only together with an audit; the
        // card is titled with the first audit's area.
        markerAuditsTitleTextView.setText(markerAudits.get(0).getArea());
        markerAuditsCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_map_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // The dialog starts from the current options. Apply replaces them and Clear resets
            // them to defaults; either way the loaded audits are filtered again with no new
            // request.
            AuditOnMapFilterDialog filterDialog = AuditOnMapFilterDialog.createDialog(filterOptions);
            filterDialog.setOnFilterClickListener(new AuditOnMapFilterDialog.OnFilterClickListener() {
                @Override
                public void onApplyClick(AuditOnMapFilterDialog.FilterOptions options) {
                    filterOptions = options;
                    showFilteredAudits();
                }

                @Override
                public void onClearClick() {
                    filterOptions = new AuditOnMapFilterDialog.FilterOptions();
                    showFilteredAudits();
                }
            });
            filterDialog.show(getChildFragmentManager(), filterDialog.getTag());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result also goes to GpsUtils, whatever its request code.
        gpsUtils.onActivityResult(requestCode, resultCode, data);
        // An accepted audit is no longer offered, so the audits are loaded again.
        if (requestCode == ACCEPT_AUDIT_REQUEST && resultCode == Activity.RESULT_OK && myLatLng != null) {
            callGetAuditsOnMapApi(myLatLng);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty results
        if (requestCode == PERMISSION_REQUEST && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (googleMap != null) {
                    googleMap.setMyLocationEnabled(true);
                }
                // The same step getData takes when the permission is already there.
                gpsUtils.turnGPSOn();
            } else {
                showSnackbar("We need location permission to find audits near you");
            }
        }
    }

    private void showProgress() {
        // getActivity is null once detached; otherwise the host is cast to MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showCircularProgress();
        }
    }

    /**
     * Hidden only while this is the active tab, so another tab's spinner is left alone.
     */
    private void hideProgress() {
        if (getActivity() != null && ((MainActivity) getActivity()).activeFragment instanceof MapFragment) {
            ((MainActivity) getActivity()).hideCircularProgress();
        }
    }

    private void showSnackbar(String message) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showMainActivitySnackBar(message, Snackbar.LENGTH_SHORT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}

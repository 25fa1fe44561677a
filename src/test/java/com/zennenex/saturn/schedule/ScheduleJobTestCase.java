package com.zennenex.saturn.schedule;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.library.camera.CameraXActivity;
import com.library.camera.databinding.ActivityCameraXBinding;
import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.ViewMyScheduledActivity;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.anyDouble;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

/**
 * AUD001 signed in near Dadar with location and camera allowed, and the host parts the schedule
 * jobs need: a mocked GoogleMap, the map factories, and a geocoder that names each point.
 */
abstract class ScheduleJobTestCase extends JobTestCase {

    protected final GoogleMap map = mock(GoogleMap.class, RETURNS_DEEP_STUBS);
    protected MockedStatic<CameraUpdateFactory> cameraUpdates;
    private MockedStatic<BitmapDescriptorFactory> icons;
    private MockedConstruction<Geocoder> geocoders;

    @Before
    public void auditorWithMapsAndLocation() {
        signedIn("AUD001");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        cameraUpdates = mockStatic(CameraUpdateFactory.class);
        icons = mockStatic(BitmapDescriptorFactory.class);
        geocoders = mockConstruction(Geocoder.class, (geocoder, context) -> when(geocoder.getFromLocation(anyDouble(), anyDouble(), anyInt()))
                .thenAnswer(call -> Collections.singletonList(addressAt(call.getArgument(0), call.getArgument(1)))));
    }

    @After
    public void closeHostParts() {
        geocoders.close();
        icons.close();
        cameraUpdates.close();
    }

    /** What the geocoder answers for a point. */
    protected static String place(double lat, double lng) {
        return "Near " + lat + "," + lng;
    }

    private static Address addressAt(double lat, double lng) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, place(lat, lng));
        return address;
    }

    /** Plays the map becoming ready (Google Play services, absent here): hands the map to the callbacks the MapView holds. */
    protected void mapReady(MapView mapView) throws Exception {
        // MapView keeps the callbacks in a list inside its (obfuscated) lifecycle helper until the map loads.
        for (Field holder : MapView.class.getDeclaredFields()) {
            Object helper = fieldValue(mapView, holder.getName());
            for (Field field : helper.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.get(helper) instanceof List) {
                    for (Object callback : new ArrayList<>((List<?>) field.get(helper))) {
                        ((OnMapReadyCallback) callback).onMapReady(map);
                    }
                }
            }
        }
    }

    /** Opens the dashboard and waits until it lists the given number of today's audits. */
    protected MainActivity dashboard(int todays) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView_my_schedule);
        waitUntil("today's audits on the dashboard", () -> list.getAdapter().getItemCount() == todays);
        return main;
    }

    /** The dashboard's only audit for today (ATT-201, Dadar Electronics), tapped open. */
    protected ViewMyScheduledActivity todaysAudit() {
        row(dashboard(1).findViewById(R.id.recyclerView_my_schedule), 0).performClick();
        return Robolectric.buildActivity(ViewMyScheduledActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Picks an action from the scheduled audit's drop-down and presses the button; returns what it opened. */
    protected Intent choose(ViewMyScheduledActivity scheduled, String action) {
        AutoCompleteTextView dropDown = scheduled.findViewById(R.id.dropdown_audit_action);
        dropDown.setText(action, false);
        dropDown.getOnItemClickListener().onItemClick(null, null, 0, 0);
        scheduled.findViewById(R.id.btn_action).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Builds the activity an intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The laid-out row of a list. */
    protected static View row(RecyclerView list, int position) {
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The laid-out row that shows the text. */
    protected static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (shows(row(list, i), text)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Whether the view or one inside it shows the text. */
    protected static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Lets delayed main-thread work (layout passes, posted rows) run. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The confirm sheet the activity (or a fragment in it) shows. */
    protected static CustomBottomSheetDialog sheet(FragmentActivity activity) {
        settle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomBottomSheetDialog) {
                return (CustomBottomSheetDialog) fragment;
            }
        }
        fail("no confirm sheet shown");
        return null;
    }

    /** Presses "Yes" on the confirm sheet. */
    protected static void confirm(FragmentActivity activity) {
        sheet(activity).getView().findViewById(R.id.bottom_sheet_button_positive).performClick();
    }

    /** Runs the in-app camera that host started for a result: capture, done, and its result handed back. */
    protected void takePhoto(Activity host) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        ActivityController<CameraXActivity> camera = Robolectric.buildActivity(CameraXActivity.class, request.intent).setup();
        ActivityCameraXBinding binding = (ActivityCameraXBinding) fieldValue(camera.get(), "binding");
        settle();
        binding.fabCapture.performClick();
        settle();
        binding.fabDone.performClick();
        shadowOf(host).receiveResult(request.intent, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
        camera.destroy();
        settle();
    }
}

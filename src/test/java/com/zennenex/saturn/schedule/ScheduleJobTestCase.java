package com.zennenex.saturn.schedule;

import android.location.Geocoder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.ui.activity.ViewMyScheduledActivity;

import org.junit.After;
import org.junit.Before;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;

/**
 * AUD001 signed in near Dadar with location and camera allowed, and the host parts the schedule
 * jobs need: a mocked GoogleMap, the map factories, and a geocoder that names each point.
 */
abstract class ScheduleJobTestCase extends JobTestCase {

    protected final GoogleMap map = mock(GoogleMap.class, RETURNS_DEEP_STUBS);
    protected MockedStatic<CameraUpdateFactory> cameraUpdates;
    private MockedStatic<BitmapDescriptorFactory> icons;
    protected MockedConstruction<Geocoder> geocoders;

    @Before
    public void auditorWithMapsAndLocation() {
        signedIn("AUD001");
        allowCamera();
        allowLocation();
        cameraUpdates = mockStatic(CameraUpdateFactory.class);
        icons = mockStatic(BitmapDescriptorFactory.class);
        geocoders = geocoderNaming(ScheduleJobTestCase::place);
    }

    @After
    public void closeHostParts() {
        if (!geocoders.isClosed()) {
            geocoders.close();
        }
        icons.close();
        cameraUpdates.close();
    }

    /** What the geocoder answers for a point. */
    protected static String place(double lat, double lng) {
        return "Near " + lat + "," + lng;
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

    /** The dashboard's only audit for today (ATT-201, Dadar Electronics), tapped open. */
    protected ViewMyScheduledActivity todaysAudit() {
        return start(tapTodaysAudit());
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
}

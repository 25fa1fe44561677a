package com.zennenex.saturn.helper;

import com.zennenex.saturn.model.MarkerInfoWindow;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapUtils {

    /**
     * The title and description become the marker's title and snippet, which CustomInfoWindow
     * shows. The icon must be a bitmap drawable, as the maps library decodes it itself.
     */
    public static MarkerOptions createMarker(LatLng latLng, MarkerInfoWindow markerInfoWindow) {
        return new MarkerOptions()
                .position(latLng)
                .title(markerInfoWindow.getTitle())
                .snippet(markerInfoWindow.getDesc())
                .icon(BitmapDescriptorFactory.fromResource(markerInfoWindow.getIconId()));
    }
}

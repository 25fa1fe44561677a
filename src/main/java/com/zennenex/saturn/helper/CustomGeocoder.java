/*
 * Looks up the first address line for one point on a worker thread, then reports it on the main
 * thread. doInBackground returns the line, or null after setting errorMessage, and onPostExecute
 * routes the result to onResult or onError. errorMessage is written only in the background and
 * read only after it finishes, because AsyncTask runs onPostExecute after doInBackground returns.
 * Set the listener before execute, because it is read only when the result is delivered.
 */
package com.zennenex.saturn.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Reverse-geocodes a point to its first address line off the main thread; the listener is called
 * on the main thread.
 */
public class CustomGeocoder extends AsyncTask<Void, Void, String> {

    private final Geocoder geocoder;
    private final LatLng latLng;
    private OnGeoCoderResultListener onGeoCoderResultListener;
    private String errorMessage;

    public CustomGeocoder(Context context, LatLng latLng) {
        this.geocoder = new Geocoder(context);
        this.latLng = latLng;
    }

    public CustomGeocoder setOnGeoCoderResultListener(OnGeoCoderResultListener onGeoCoderResultListener) {
        this.onGeoCoderResultListener = onGeoCoderResultListener;
        return this;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // Asks for at most one result, because only the first address line is used.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getAddressLine(0) == null) {
                errorMessage = "Address not found";
                return null;
            }
            return addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            // Geocoder can throw, for example an IOException when no geocoding backend or network
            // is available; a message-less exception falls back to the not-found text, so onError
            // never gets null from this path.
            errorMessage = e.getMessage() != null ? e.getMessage() : "Address not found";
            return null;
        }
    }

    @Override
    protected void onPostExecute(String address) {
        // With no listener set, the result is dropped silently.
        if (onGeoCoderResultListener == null) {
            return;
        }
        if (address != null) {
            onGeoCoderResultListener.onResult(address);
        } else {
            onGeoCoderResultListener.onError(errorMessage);
        }
    }

    public interface OnGeoCoderResultListener {
        void onResult(String address);

        void onError(String message);
    }
}

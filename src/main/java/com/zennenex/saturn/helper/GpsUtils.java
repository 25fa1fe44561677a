package com.zennenex.saturn.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * Checks whether GPS is on. If it is off, the user is sent to the location settings, and the
 * answer is known when the host forwards the result to onActivityResult.
 */
public class GpsUtils {

    public static final int GPS_REQUEST = 1001;

    private Activity activity;
    private Fragment fragment;
    private OnGpsListener onGpsListener;

    public GpsUtils(Activity activity) {
        this.activity = activity;
    }

    public GpsUtils(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setOnGpsListener(OnGpsListener onGpsListener) {
        this.onGpsListener = onGpsListener;
    }

    public void turnGPSOn() {
        if (isGpsOn()) {
            if (onGpsListener != null) {
                onGpsListener.onGpsStatusChanged(true);
            }
            return;
        }
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (fragment != null) {
            fragment.startActivityForResult(intent, GPS_REQUEST);
        } else {
            activity.startActivityForResult(intent, GPS_REQUEST);
        }
    }

    /**
     * The settings screen always returns RESULT_CANCELED, so GPS is checked again instead of
     * reading resultCode.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != GPS_REQUEST || onGpsListener == null) {
            return;
        }
        if (isGpsOn()) {
            onGpsListener.onGpsAccessGranted();
            onGpsListener.onGpsStatusChanged(true);
        } else {
            onGpsListener.onGpsAccessDenied();
        }
    }

    private boolean isGpsOn() {
        Context context = fragment != null ? fragment.requireContext() : activity;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public interface OnGpsListener {
        void onGpsStatusChanged(boolean isGpsOn);

        void onGpsAccessGranted();

        void onGpsAccessDenied();
    }
}

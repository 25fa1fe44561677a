/*
 * Requests one high-accuracy fix from the fused location provider and hands it to a listener as a
 * LatLng. getMyLocation checks permission, registers a single-update callback, and stores that
 * callback in a field so stopReceivingUpdates can unregister it. Each call replaces the stored
 * callback, so stopping only removes the latest one.
 */
package com.zennenex.saturn.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.zennenex.saturn.listener.OnLastLocationKnownListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

/**
 * Checks location permission and fetches the user's current
 * location once via the fused location provider.
 */
public class MyLocManager {
    private static final String TAG = MyLocManager.class.getSimpleName();
    private Context context;
    /**
     * Removal needs the same callback instance that was registered.
     */
    private LocationCallback myLocationCallback;
    private FusedLocationProviderClient fusedLocationProviderClient;

    public MyLocManager(Context context) {
        this.context = context;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
    }

    public void getMyLocation(OnLastLocationKnownListener onLastLocationKnownListener) {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setNumUpdates(1);
        // Built before the permission check, so even when permission fails it replaces the
        // callback that stopReceivingUpdates removes.
        myLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // An empty result reports nothing to the listener, neither success nor failure.
                if (locationResult.getLocations().size() > 0) {
                    LatLng latLng = new LatLng(locationResult.getLocations().get(0).getLatitude(),
                            locationResult.getLocations().get(0).getLongitude());
                    onLastLocationKnownListener.onSuccess(latLng);
                }
            }
        };
        // Fails only when both fine and coarse permission are denied; either one alone is enough
        // to go on.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            Log.i(TAG, "getMyLocation: Please allow location permission");
            onLastLocationKnownListener.onFailure("location permission not granted!");
            return;
        }
        // Results arrive on the calling thread's Looper, and setNumUpdates(1) limits the request
        // to one delivery.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest,
                myLocationCallback, Looper.myLooper());
    }

    //Stops receiving location updates from LocManager
    public void stopReceivingUpdates() {
        if(fusedLocationProviderClient!=null) {
            fusedLocationProviderClient.removeLocationUpdates(myLocationCallback);
        }
    }
}

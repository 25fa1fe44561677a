/*
 * Callbacks that deliver a LatLng on success or an error string on failure.
 */
package com.zennenex.saturn.listener;

import com.google.android.gms.maps.model.LatLng;

public interface OnLastLocationKnownListener {
    void onSuccess(LatLng latLng);
    void onFailure(String error);
}

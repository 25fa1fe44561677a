/*
 * Runs one nearby-audit check as a foreground service. It shows a progress notification, requires
 * GPS, gets the device position from the location helper, then queries the audit-on-map API on a
 * background thread. A "200" status with a non-empty array posts a tappable notification with the
 * count, opening the main screen. Each listed outcome ends in stopSelf, and onDestroy clears the
 * notification and stops location updates.
 */
package com.zennenex.saturn.audit_availability_reminder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zennenex.saturn.helper.ApiRequest;
import com.zennenex.saturn.helper.MyLocManager;
import com.zennenex.saturn.helper.NotificationHelper;
import com.zennenex.saturn.listener.GenericApiListener;
import com.zennenex.saturn.listener.OnLastLocationKnownListener;
import com.zennenex.saturn.model.AuditOnMap;
import com.zennenex.saturn.model.Response;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.google.android.gms.maps.model.LatLng;

public class CheckAuditAvailabilityService extends Service {

    private static final String TAG = CheckAuditAvailabilityService.class.getSimpleName();

    private static final int JOB_ID_SHOW_AUDIT_AVAILABILITY = 567;

    public static final int FOREGROUND_CHECK_AUDIT_AVAILABILITY = 568;

    /**
     * Created in onCreate and used by the asynchronous callbacks after onStartCommand returns,
     * until onDestroy.
     */
    private MyLocManager locManager;
    private NotificationHelper notificationHelper;

    public CheckAuditAvailabilityService() {

    }

    public static void startJob(final Context context) {
        // A service started this way must call startForeground promptly, which onStartCommand does
        // before anything else.
        ContextCompat.startForegroundService(context, new Intent(context, CheckAuditAvailabilityService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationHelper = new NotificationHelper(this);
        locManager = new MyLocManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Done first so the foreground requirement is met even when GPS is off and the service
        // stops at once.
        startForeground(FOREGROUND_CHECK_AUDIT_AVAILABILITY, notificationHelper.buildNotification(
                "Checking for nearby audit",
                "Please wait...",
                false,
                new Intent(this, MainActivity.class)
        ));
        try {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // With GPS off no location is requested; START_NOT_STICKY keeps the system from
            // restarting the service after it stops.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Log.i(TAG, "onStartCommand: GPS not provided");
                stopSelf();
                return START_NOT_STICKY;
            }
            locManager.getMyLocation(new OnLastLocationKnownListener() {
                @Override
                public void onSuccess(LatLng location) {
                    Log.i(TAG, "onStartJob: location found");
                    // Latitude, then longitude, are appended to the request path as two segments.
                    new ApiRequest(CheckAuditAvailabilityService.this)
                            .genericGetBackgroundThread(
                                    "https://api.example/api/Audit_Process.svc/get_audit_details_on_map/"
                                            + location.latitude + "/" + location.longitude,
                                    new GenericApiListener() {
                                        @Override
                                        public void onSuccess(Response response) {
                                            // Only the first status entry is checked, and the data
                                            // is cast to AuditOnMap[], matching the class passed
                                            // to the request; e.g. three entries give "There're 3
                                            // audit available nearby".
                                            if (response.getResponse()[0].getCode().equals("200")) {
                                                if (response.getData() != null) {
                                                    AuditOnMap[] auditOnMaps = (AuditOnMap[]) response.getData();
                                                    if (auditOnMaps.length > 0) {
                                                        notificationHelper.showNotification(
                                                                "There're " + auditOnMaps.length + " audit available nearby",
                                                                "Tap to pick them!",
                                                                true,
                                                                new Intent(CheckAuditAvailabilityService.this,
                                                                        MainActivity.class),
                                                                notificationHelper.generateUniqueId()
                                                        );
                                                    }
                                                }
                                            }
                                            // Runs whether or not audits were found, which leads
                                            // to onDestroy removing the progress notification.
                                            stopSelf();
                                        }

                                        @Override
                                        public void onError(String errorTitle, String errorMessage) {
                                            Log.i(TAG, "onError: " + errorMessage);
                                            stopSelf();
                                        }
                                    },
                                    AuditOnMap[].class
                            );
                }

                @Override
                public void onFailure(String exception) {
                    stopSelf();
                    Log.i(TAG, "onStartJob: Failure while getting location");
                }
            });
        } catch (Exception e) {
            // An exception while starting the check, such as a null location service, is logged
            // and ends the service.
            Log.i(TAG, "onStartJob: " + e.toString());
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the progress notification.
        stopForeground(true);
        locManager.stopReceivingUpdates();
        super.onDestroy();
    }
}

/*
 * Asks for location, camera, storage-write and phone-state permissions before letting the user
 * reach login. A button click calls checkAndRequestPermissions: if all four are already granted it
 * records that in SPrefManager, opens LoginActivity and finishes; otherwise it launches the system
 * request and onRequestPermissionsResult handles the answer. There, all four granted takes the
 * same path to login; a denial that still allows a rationale shows an OK/Cancel dialog to retry or
 * close; any other denial shows a toast and opens this app's system settings page.
 */
package com.zennenex.saturn.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PermissionActivity extends AppCompatActivity implements View.OnClickListener {

    Button permissionclick;
    private SPrefManager sPrefManager;
    /**
     * The request code that onRequestPermissionsResult matches in its switch; other codes are
     * ignored there.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    public static void openActivity(Context context){
        context.startActivity(new Intent(context, PermissionActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        sPrefManager = new SPrefManager(this);
        permissionclick = findViewById(R.id.permissionclick);
        permissionclick.setOnClickListener(this);
    }

    /**
     * Returns true only when all four permissions are already granted; false means a request was
     * just started and the outcome arrives later in onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermissions() {
        int locationPermission = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);
        int cameraPermission = ContextCompat.checkSelfPermission(this, CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        int phoneState = ContextCompat.checkSelfPermission(this, READ_PHONE_STATE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        // Only missing permissions are collected, so if just the camera is missing the request
        // array holds that one entry.
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(ACCESS_FINE_LOCATION);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(CAMERA);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }
        if (phoneState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(READ_PHONE_STATE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        Log.e("", "Permission callback called-------");
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                // Every permission starts as granted because ones already held were left out of
                // the request; the results loop then overwrites only those actually asked for.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initialize the map with all requested permissions
                perms.put(ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);

                // An empty result array, as when the request is interrupted, leaves the user on
                // this screen to tap the button again.
                if (grantResults.length > 0) {
                    // Indexes grantResults with the permissions array's length, relying on the
                    // system returning both arrays with matching entries.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // All four keys were seeded above, so each lookup returns a value and the
                    // unboxing comparison cannot hit a missing key.
                    if (perms.get(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && perms.get(CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        Log.e("GRANTED", "sms & location services permission granted");
                        // Mirrors the already-granted path in onClick: store the flag, open login,
                        // then finish so back does not return here.
                        sPrefManager.changePermissionGrantedStatus(true);
                        LoginActivity.openActivity(PermissionActivity.this);
                        finish();
                    } else {
                        Log.d("NOT GRANTED", "Some permissions are not granted ask again ");
                        // A true rationale check for any permission means the user can still be
                        // asked again; when every check is false the denial is handled as
                        // permanent.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, READ_PHONE_STATE)
                        ) {
                            showDialogOK("All Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    // Re-requests only the permissions still missing;
                                                    // the answer comes back into this same method.
                                                    checkAndRequestPermissions();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    // Cancel closes this screen without recording any
                                                    // permission status.
                                                    finish();
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            // Permissions permanently denied: send the user to the app settings
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                            // Opens this app's details page in system settings; this screen stays
                            // open, so after returning the user taps the button to check again.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * One listener serves both buttons; it tells them apart by the which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(PermissionActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    @Override
    public void onClick(View v) {
        // Only the permission button registers this activity as its click listener, so that is the
        // only id handled.
        switch (v.getId()) {
            case R.id.permissionclick:
                if (checkAndRequestPermissions()) {
                    sPrefManager.changePermissionGrantedStatus(true);
                    LoginActivity.openActivity(PermissionActivity.this);
                    finish();
                }
                break;
        }
    }
}

/*
 * Requests runtime permissions through either a Fragment or an Activity and reports the outcome
 * through OnPermissionGrantedListener. Each ask method checks the current grant, issues a request
 * with its own request code only if needed, and returns whether it did. The host must forward its
 * own onRequestPermissionsResult to this class's method, which splits the result into granted and
 * denied arrays for the listener. When no fragment is set, the stored context must be an Activity,
 * because it is cast for ActivityCompat.
 */
package com.zennenex.saturn.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Manages location, camera, phone, read-write permission asks,
 * via the interface and methods.
 */
@Deprecated
public class PermissionManager {

    /**
     * Distinct codes let the host tell the requests apart in its own result callback; this class's
     * result handler never reads the request code.
     */
    public static final int PERMISSION_REQUEST_CODE_LOCATION = 2000;
    public static final int PERMISSION_REQUEST_CODE_CAMERA = 2001;
    public static final int PERMISSION_REQUEST_CODE_PHONE = 2002;
    public static final int PERMISSION_REQUEST_CODE_READ_WRITE = 2003;
    public static final int PERMISSION_REQUEST_CODE_CAMERA_AND_READ_WRITE = 2004;

    /**
     * Optional; every callback is skipped while it is null.
     */
    private OnPermissionGrantedListener onPermissionGrantedListener;

    private Context context;
    /**
     * Null for the Context constructors; its presence decides which request path the ask methods
     * take.
     */
    private Fragment fragment;

    public PermissionManager(Context context){
        this.context = context;
    }

    public PermissionManager(Fragment fragment){
        // The context is read once here, so the fragment should already be attached when this is
        // built.
        this.context = fragment.getContext();
        this.fragment = fragment;
    }

    public PermissionManager(Context context, OnPermissionGrantedListener listener){
        this.context = context;
        this.onPermissionGrantedListener = listener;
    }

    public PermissionManager(Fragment fragment, OnPermissionGrantedListener listener){
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.onPermissionGrantedListener = listener;
    }

    public void setOnPermissionGrantedListener(OnPermissionGrantedListener listener){
        this.onPermissionGrantedListener = listener;
    }

    /**
     * Receives permission names from onRequestPermissionsResult, split by outcome.
     */
    public interface OnPermissionGrantedListener{
        void onGranted(String[] permissions);
        void onDenied(String[] permissions);
    }
    
    /**
     * Static check that needs no instance, listener or fragment.
     */
    public static boolean isPermissionGranted(Context context,String permission){
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean askLocationPermission(){
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if(fragment!=null) {
                fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSION_REQUEST_CODE_LOCATION);
            }else{
                // Throws ClassCastException if the context is not an Activity.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSION_REQUEST_CODE_LOCATION);
            }
            // True means a request was started and the answer comes later through
            // onRequestPermissionsResult; false means the permission is already granted and
            // nothing was asked.
            return true;
        }
        return false;
    }

    public boolean askCameraPermission(){
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            if(fragment!=null) {
                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA},
                        PERMISSION_REQUEST_CODE_CAMERA);
            }
            else{
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.CAMERA},
                        PERMISSION_REQUEST_CODE_CAMERA);
            }
            return true;
        }
        return false;
    }

    public boolean askPhonePermission(){
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            if(fragment!=null) {
                fragment.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                        PERMISSION_REQUEST_CODE_PHONE);
            }else{
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        PERMISSION_REQUEST_CODE_PHONE);
            }
            return true;
        }
        return false;
    }
    /**
     * Checks and requests only WRITE_EXTERNAL_STORAGE.
     */
    public boolean askReadWritePermission(){
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            if(fragment!=null) {
                fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE_READ_WRITE);
            }else{
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE_READ_WRITE);
            }
            return true;
        }
        return false;
    }

    public boolean askCameraAndReadWritePermission() {
        // Asks for both permissions when either is missing, so an already granted one is requested
        // again and will be reported as granted.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
            if(fragment!=null) {
                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE_CAMERA_AND_READ_WRITE);
            }else {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE_CAMERA_AND_READ_WRITE);
            }
            return true;
        }
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // With one permission the grant result array decides, and an empty grant array counts as
        // denied. An empty permissions array reports nothing.
        if(permissions.length==1){
            if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                if(onPermissionGrantedListener!= null)
                    onPermissionGrantedListener.onGranted(new String[]{permissions[0]});
            }else{
                if(onPermissionGrantedListener!=null)
                    onPermissionGrantedListener.onDenied(new String[]{permissions[0]});
            }
        }
        else if(permissions.length>1) {
            ArrayList<String> grantedPermissions = new ArrayList<>();
            ArrayList<String> deniedPermissions = new ArrayList<>();
            for(int i=0;i<permissions.length;i++){
                // For several permissions the current grant state is queried again instead of
                // reading grantResults. For example, CAMERA granted and WRITE_EXTERNAL_STORAGE
                // refused gives onGranted with CAMERA, then onDenied with WRITE_EXTERNAL_STORAGE.
                if(ContextCompat.checkSelfPermission(context,permissions[i])==PackageManager.PERMISSION_GRANTED){
                    grantedPermissions.add(permissions[i]);
                }else{
                    deniedPermissions.add(permissions[i]);
                }
            }
            // Both callbacks can fire for one result, granted first; a callback is skipped when
            // its list is empty.
            if(grantedPermissions.size()>0){
                if(onPermissionGrantedListener!=null){
                    onPermissionGrantedListener.onGranted(
                            grantedPermissions.toArray(new String[grantedPermissions.size()]));
                }
            }
            if(deniedPermissions.size()>0){
                if(onPermissionGrantedListener!=null){
                    onPermissionGrantedListener.onDenied(
                            deniedPermissions.toArray(new String[deniedPermissions.size()]));

                }
            }
        }
    }
}

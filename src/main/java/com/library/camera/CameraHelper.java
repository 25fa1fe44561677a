/*
 * Starts a photo capture for an Activity or Fragment and delivers the path of a compressed copy to
 * an OnImageSaveListener. openCamera stores the folder, file name and listener, then checks
 * permissions. It then launches either CameraXActivity or the system capture intent with a
 * FileProvider output file, chosen by a stored camera setting. The host must forward its
 * onActivityResult here. That call picks the captured path by request code, compresses it with
 * ImageCompressorHelper, reports it and clears the stored state. A second openCamera before the
 * result arrives overwrites the folder, name and listener used for the first.
 */
package com.library.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.zennenex.saturn.Constant;
import com.zennenex.saturn.helper.SPrefManager;

import java.io.File;

public class CameraHelper {

    /**
     * Request code passed to requestPermissions; the host's permission callback receives this
     * value.
     */
    public static final int PERMISSION_REQUEST = 1;
    /**
     * Request code for the system capture intent; CameraXActivity results come back with its own
     * CAMERA_X_CAPTURE_CODE instead.
     */
    public static final int CAPTURE_IMAGE_CAMERA_REQUEST_CODE = 1000;
    private Fragment fragment;
    private Context context;
    private OnImageSaveListener onImageSaveListener;
    private String fileName;
    private String folderName;
    /**
     * Target file for the system camera app, kept so onActivityResult can read it back, since that
     * request's result is taken from this field rather than from the returned Intent.
     */
    private String imagePath;
    /**
     * When true, ImageCompressorHelper is asked to add a timestamp watermark to the compressed
     * copy.
     */
    private boolean waterMarkTimeStamp = false;
    /**
     * Overwritten from the stored camera setting on every openCamera call that passes the
     * permission check, so a value set through setUseCameraX lasts only until then.
     */
    private boolean useCameraX = true;

    public CameraHelper(Context context) {
        this.context = context;
    }

    /**
     * The context is taken from the fragment at construction; a fragment that is not attached yet
     * gives a null context.
     */
    public CameraHelper(Fragment fragment) {
        this.context = fragment.getContext();
        this.fragment = fragment;
    }

    public void setWaterMarkTimeStamp(boolean waterMarkTimeStamp) {
        this.waterMarkTimeStamp = waterMarkTimeStamp;
    }

    public void setUseCameraX(boolean useCameraX) {
        this.useCameraX = useCameraX;
    }

    public void openCamera(boolean useFrontCamera, OnImageSaveListener onImageSaveListener) {
        openCamera(null, null, useFrontCamera, onImageSaveListener);
    }

    public void openCamera(String folder, String fileName, boolean useFrontCamera,
                           OnImageSaveListener onImageSaveListener) {
        // Example: folder "receipts" gives "Pictures/receipts", a name relative to the pictures
        // directory rather than an absolute path; a null folder gives just "Pictures".
        this.folderName = folder == null ? Environment.DIRECTORY_PICTURES :
                Environment.DIRECTORY_PICTURES + "/" + folder;
        this.fileName = fileName == null ? "" : fileName;
        this.onImageSaveListener = onImageSaveListener;

        // Permissions are requested when either is missing (storage only before Android 11, where
        // it can no longer be granted for writing). This needs context to be an
        // Activity, and openCamera returns without capturing, so the caller must call it again
        // after the grant.
        if (!isPermissionGranted(this.context, Manifest.permission.CAMERA) ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                !isPermissionGranted(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, PERMISSION_REQUEST);
            return;
        }

        // The camera chosen in Settings, read at each capture; none chosen means the in-app camera.
        setUseCameraX(!Constant.SETTING_DEVICE_CAMERA.equals(new SPrefManager(context).getDefaultCamera()));
        if (useCameraX) {
            // getExternalFilesDir creates the app-specific pictures directory, and mkdir then adds
            // only the one folder level below it.
            String outputDirectory = this.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + (folder == null ? "" : "/" + folder);
            new File(outputDirectory).mkdir();

            if (this.fragment == null) {
                // The relative folderName and the file name are passed on; CameraXActivity hands
                // both to FileUtils.generateFile.
                CameraXActivity.openCamera(this.context, folderName, this.fileName, useFrontCamera);
            } else {
                CameraXActivity.openCamera(this.fragment, folderName, this.fileName, useFrontCamera);
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Only the set of extras differs by API level: from API 22 three keys are added, and
            // below it only CAMERA_FACING.
            if (useFrontCamera) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    intent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
                    intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                    intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
                } else {
                    intent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
                }
            }
            // A null resolveActivity result means no installed app handles ACTION_IMAGE_CAPTURE,
            // which is reported as NO_CAMERA_FOUND_ERROR.
            if (intent.resolveActivity(this.context.getPackageManager()) != null) {
// Create the File where the photo should go

                try {
                    // FileUtils.createFile gives the target path or null. A null path, or any
                    // exception from it or from FileProvider, is reported as FILE_IO_ERROR.
                    this.imagePath = FileUtils.createFile(this.context, this.folderName,
                            this.fileName, "jpg");
                    if (this.imagePath != null) {
                        File photoFile = new File(imagePath);
                        // The authority is the package name plus ".fileprovider" and must match a
                        // declared provider; getUriForFile throws for a file outside that
                        // provider's configured paths, which ends in the catch below.
                        Uri photoURI = FileProvider.getUriForFile(this.context,
                                this.context.getApplicationContext().getPackageName() + ".fileprovider", photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // setFlags replaces any earlier flags with the read grant, then addFlags
                        // adds the write grant, so the camera app can write through the content
                        // URI.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // Starting from the fragment routes the result to the fragment's
                        // onActivityResult, which must forward it here.
                        if (this.fragment != null)
                            this.fragment.startActivityForResult(intent, CAPTURE_IMAGE_CAMERA_REQUEST_CODE);
                        else
                            ((Activity) context).startActivityForResult(intent, CAPTURE_IMAGE_CAMERA_REQUEST_CODE);
                    } else {
                        if (onImageSaveListener != null)
                            onImageSaveListener.onFailure(CameraError.FILE_IO_ERROR,
                                    "Unable to create file");
                    }
                } catch (Exception ex) {
                    if (onImageSaveListener != null) {
                        onImageSaveListener.onFailure(CameraError.FILE_IO_ERROR, "Unable to create file");
                    }
                }

            } else {
                if (this.onImageSaveListener != null) {
                    this.onImageSaveListener.onFailure(CameraError.NO_CAMERA_FOUND_ERROR,
                            "No camera application found");
                }
            }
        }


    }

    /**
     * With no listener nothing happens, so a result arriving after a finished capture has cleared
     * the listener is ignored. Request codes other than the two capture codes report nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (onImageSaveListener == null)
            return;
        String imagePath = null;

        if (requestCode == CAPTURE_IMAGE_CAMERA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                imagePath = this.imagePath;
            } else {
                this.onImageSaveListener.onFailure(CameraError.UNKNOWN_ERROR,
                        "Picture wasn't captured!");
            }
        } else if (requestCode == CameraXActivity.CAMERA_X_CAPTURE_CODE) {
            // CameraXActivity cancels without attaching data, so a cancelled in-app capture takes
            // the outer else branch.
            if (data != null && data.getExtras() != null) {
                if (resultCode == Activity.RESULT_OK) {
                    imagePath = data.getExtras().getString(CameraXActivity.EXTRA_CAPTURED_FILE_PATH);
                } else {
                    this.onImageSaveListener.onFailure(CameraError.UNKNOWN_ERROR,
                            "Failed to capture image");
                }
            } else {
                this.onImageSaveListener.onFailure(CameraError.UNKNOWN_ERROR,
                        "Picture wasn't captured!");
            }
        }
        // The compressed copy is what gets reported, not the raw capture; compressImage receives
        // the same folder and file name that openCamera stored.
        if (imagePath != null) {
            String compressedImagePath = new ImageCompressorHelper(this.context)
                    .setAddTimeStampWaterMark(this.waterMarkTimeStamp)
                    .compressImage(imagePath,
                            this.folderName, this.fileName);
            Log.i("COMPRESSED IMAGE PATH", compressedImagePath);
            this.onImageSaveListener.onImageSave(compressedImagePath);
            // State is cleared only after a success, so after a failure the same listener stays
            // registered for a later result.
            this.fileName = null;
            this.folderName = null;
            this.onImageSaveListener = null;
        }
    }

    /**
     * Drops the references to the host Activity or Fragment. Call it only after the last result is
     * handled, because openCamera and onActivityResult both use the context.
     */
    public void destroy() {
        if (this.fragment != null) {
            this.fragment = null;
        }
        if (this.context != null) {
            this.context = null;
        }
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * onImageSave receives the path of the compressed file; onFailure receives an error category
     * and a short message.
     */
    public interface OnImageSaveListener {
        void onImageSave(String imagePath);

        void onFailure(CameraError error, String errorMessage);

    }

    public enum CameraError {
        NO_CAMERA_FOUND_ERROR, FILE_IO_ERROR, UNKNOWN_ERROR
    }
}

/*
 * Drives the profile photo from the Profile tab through to the upload, under native graphics so
 * the captured and uploaded images hold real pixels. Each test taps the photo in MainActivity,
 * plays the part of whichever camera the app starts (the in-app CameraX screen or a device camera
 * app), hands its result back to MainActivity by hand, and then checks what the fake server
 * stored. The in-app camera is walked through capture, retry, back on review and done, and its
 * upload is expected to have no bright pixels unless the time stamp was switched on. The last test
 * picks the device camera in Settings and, once no app answers the capture intent, expects a
 * bottom sheet that offers the in-app camera instead.
 */
package com.zennenex.saturn.background;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.core.content.FileProvider;

import com.library.camera.CameraHelper;
import com.library.camera.CameraXActivity;
import com.library.camera.databinding.ActivityCameraXBinding;
import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking a photo, here the profile photo on the Profile tab (a selfie: the front camera). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraJobTest extends JobTestCase {

    @Test
    public void profilePhotoWithInAppCamera() throws Exception {
        MainActivity main = openProfileTab("AUD001");
        // false because this auditor has no photo yet, so the tap starts the camera straight away
        // and the request it made is returned.
        ShadowActivity.IntentForResult request = updateProfilePhoto(main, false);
        assertEquals(CameraXActivity.class.getName(), request.intent.getComponent().getClassName());
        CameraXActivity camera = start(request.intent);
        // The binding and the camera view's lens and flash settings are private, so they are read
        // through fieldValue by field name.
        ActivityCameraXBinding ui = (ActivityCameraXBinding) fieldValue(camera, "binding");
        assertEquals(CameraSelector.LENS_FACING_FRONT, fieldValue(ui.cameraView, "cameraLensFacing"));

        // A single tap on the flash button is expected to turn flash on, not auto.
        ui.fabFlash.performClick();
        assertEquals(ImageCapture.FLASH_MODE_ON, fieldValue(ui.cameraView, "flash"));
        ui.fabCapture.performClick();
        // Capture finishes asynchronously, so the test polls until the preview shows instead of
        // asserting right after the click.
        waitUntil("photo shown for review", () -> ui.previewImageView.getVisibility() == View.VISIBLE);
        File first = (File) fieldValue(camera, "photoFile");
        assertTrue(first.exists());
        // Retry must delete the rejected photo's file and bring the live camera view back.
        ui.fabRetry.performClick();
        assertFalse(first.exists());
        assertEquals(View.VISIBLE, ui.cameraView.getVisibility());
        ui.fabCapture.performClick();
        waitUntil("photo shown for review", () -> ui.previewImageView.getVisibility() == View.VISIBLE);
        camera.onBackPressed(); // back on review: a new photo is taken
        idle();
        // After back on review the screen stays open: capture is offered again and done is hidden.
        assertTrue(ui.fabCapture.isShown());
        assertFalse(ui.fabDone.isShown());
        ui.fabCapture.performClick();
        waitUntil("photo shown for review", () -> ui.previewImageView.getVisibility() == View.VISIBLE);
        ui.fabDone.performClick();
        assertTrue(camera.isFinishing());

        // Robolectric does not pass a finished activity's result to its caller, so the camera's
        // result code and intent are delivered to MainActivity here.
        shadowOf(main).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The upload runs in the background; the test waits until the stored user data carries a
        // picture name.
        waitUntil("photo uploaded", () -> new SPrefManager(app).getUserData().getProfile_picture_name() != null);
        String stored = new SPrefManager(app).getUserData().getProfile_picture_name();
        assertEquals(stored, server.auditors.get("AUD001").get("PROFILE_IMG"));
        // The file the fragment sent sits in a folder named "compressed", so the upload is the
        // compressed copy, not the raw capture.
        File sent = (File) fieldValue(fieldValue(main, "profileFragment"), "documentFile");
        assertEquals("compressed", sent.getParentFile().getName());
        byte[] jpeg = server.images.get("kycimg/profileimg/" + stored);
        // With the time stamp off, no pixel may have both red and blue above 200.
        assertEquals(0, brightPixels(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
    }

    @Test
    public void closeCancelsAndTimeStampWhenAsked() throws Exception {
        MainActivity main = openProfileTab("AUD001");
        ShadowActivity.IntentForResult request = updateProfilePhoto(main, false);
        CameraXActivity camera = start(request.intent);
        // Back on the live camera cancels, and MainActivity is expected to answer with a snackbar.
        camera.onBackPressed();
        assertTrue(camera.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
        assertEquals("Picture wasn't captured!", text(main, R.id.snackbar_text));

        ((CameraHelper) fieldValue(fieldValue(main, "profileFragment"), "cameraHelper")).setWaterMarkTimeStamp(true);
        main.findViewById(R.id.img_profile).performClick();
        takePhoto(main);
        // server.images was empty before this capture, so its first value is this upload.
        waitUntil("photo uploaded", () -> !server.images.isEmpty());
        byte[] jpeg = server.images.values().iterator().next();
        // With the time stamp on, the stamp is expected to add pixels bright in both red and blue.
        assertTrue(brightPixels(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)) > 0);
    }

    @Test
    public void deviceCameraAppOrOfferOfInAppCamera() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.linearLayout_setting_camera).performClick();
        // Item 1 of the camera list dialog selects the device camera.
        pickInListDialog(1);
        assertEquals("We are currently using device's camera", text(settings, R.id.textView_setting_current_camera_in_use));

        MainActivity main = openProfileTab("AUD001");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        // Registers a camera app for ACTION_IMAGE_CAPTURE so the app's capture intent resolves to
        // it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(capture, cameraApp);
        ShadowActivity.IntentForResult request = updateProfilePhoto(main, false);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        assertTrue(request.intent.getBooleanExtra("android.intent.extra.USE_FRONT_CAMERA", false));
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT is a FileProvider content Uri; the provider is built from the info resolved
        // for its authority so the content resolver can open the Uri for writing.
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager()
                .resolveContentProvider(output.getAuthority(), PackageManager.GET_META_DATA));
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            // Plays the camera app: a 40x30 JPEG at quality 90 is written into the app's Uri.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, so the app must read the photo from the Uri it supplied.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitUntil("photo uploaded", () -> new SPrefManager(app).getUserData().getProfile_picture_name() != null);

        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(capture, "com.example.camera");
        // The earlier upload left a photo, so the tap opens the list first; with no camera app
        // nothing is started and null comes back.
        assertEquals(null, updateProfilePhoto(main, true));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("No camera application found", text(offer.findViewById(R.id.bottom_sheet_title)));
        // Accepting the offer is expected to switch to the in-app camera for the next attempt.
        offer.findViewById(R.id.bottom_sheet_button_positive).performClick();
        request = updateProfilePhoto(main, true);
        assertEquals(CameraXActivity.class.getName(), request.intent.getComponent().getClassName());
    }

    /** Taps the photo, and "Update Profile picture" if there is one (else the camera opens at once); returns the camera the app starts. */
    private ShadowActivity.IntentForResult updateProfilePhoto(MainActivity main, boolean hasPhoto) {
        main.findViewById(R.id.img_profile).performClick();
        if (hasPhoto) {
            pickInListDialog(1);
        }
        // Returns null when no activity was started for a result, which the no-camera case depends
        // on.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /**
     * Counts pixels whose red and blue channels both exceed 200: white (255,255,255) counts, pure
     * red (255,0,0) does not.
     */
    private static int brightPixels(Bitmap image) {
        int count = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                count += Color.red(image.getPixel(x, y)) > 200 && Color.blue(image.getPixel(x, y)) > 200 ? 1 : 0;
            }
        }
        return count;
    }
}

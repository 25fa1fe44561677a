package com.zennenex.saturn.experience;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.camera.CameraXActivity;
import com.library.camera.databinding.ActivityCameraXBinding;
import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.R;
import com.zennenex.saturn.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start of the profile jobs: AUD001 signed in, Main on the Profile tab, one of its rows tapped. */
public abstract class ProfileRowJobTestCase extends JobTestCase {
    protected MainActivity main;

    protected <T extends Activity> ActivityController<T> openFromProfile(int rowId, Class<T> screen) {
        if (main == null) {
            signedIn("AUD001");
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.menu_profile).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        main.findViewById(rowId).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup();
    }

    /** Picks a date in the date picker the app has just shown and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen shows a text view (a snackbar's too) with this text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the view that opens the in-app camera, runs the camera (capture, done) and hands its result back. */
    protected void takePhoto(Activity host, View trigger) throws Exception {
        trigger.performClick();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        CameraXActivity camera = Robolectric.buildActivity(CameraXActivity.class, request.intent).setup().get();
        ((ActivityCameraXBinding) fieldValue(camera, "binding")).fabCapture.performClick();
        waitUntil("photo saved", () -> shadowOf(camera).getResultCode() == Activity.RESULT_OK);
        ((ActivityCameraXBinding) fieldValue(camera, "binding")).fabDone.performClick();
        shadowOf(host).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }
}

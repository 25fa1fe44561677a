/*
 * Checks the choice of default camera in settings, which is stored through SPrefManager, and the
 * calling screen. The calling screen asks the server to place a call, shows the reply in a toast,
 * counts down and then closes itself. cameraChoice reopens the choice dialog on each call, so its
 * checked item shows what is currently stored. The calling test also starts the screen a second
 * time to hang up by hand.
 */
package com.zennenex.saturn.records;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.ui.activity.CallingActivity;
import com.zennenex.saturn.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the default camera, and the click-to-call screen. */
public class SettingsCallingJobTest extends RecordsJobTestCase {

    /** Opens the camera choice and returns its list, checked at the camera in use. */
    private ListView cameraChoice(SettingActivity settings) {
        // ShadowDialog's latest dialog is the one this click has just shown.
        settings.findViewById(R.id.linearLayout_setting_camera).performClick();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void settingsChooseTheDefaultCameraOrDefault() {
        SettingActivity settings = start(tapMoreTabRow(openMain(), R.id.linearLayout_menu_settings));
        TextView inUse = settings.findViewById(R.id.textView_setting_current_camera_in_use);
        assertEquals("We are currently using in-built app's camera", inUse.getText().toString());

        ListView cameras = cameraChoice(settings);
        // Position 0, the in-built camera, is checked when nothing has been chosen.
        assertEquals(0, cameras.getCheckedItemPosition());
        // Picking position 1 updates the label and the stored preference straight away.
        cameras.performItemClick(null, 1, 1);
        assertEquals("We are currently using device's camera", inUse.getText().toString());
        assertEquals("Device Camera", new SPrefManager(app).getDefaultCamera());

        // Reopened after the pick, the dialog is checked at the device camera.
        assertEquals(1, cameraChoice(settings).getCheckedItemPosition());
        // The neutral button goes back to the in-built camera and closes the dialog.
        pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("We are currently using in-built app's camera", inUse.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void callingRequestsTheCallShowsTheAnswerCountsDownAndHangsUp() {
        signedIn("AUD001");
        // As the address-not-found screen's call button opens it for the site's contact.
        Intent intent = new Intent(app, CallingActivity.class).putExtra(CallingActivity.EXTRA_EPOC_NUMBER_DATA, "+919820044001");
        CallingActivity calling = start(intent);
        // The toast appears once the server answers the call request.
        waitUntil("the call's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("9876543210 +919820044001 5", server.calls.get(0).get("FROM") + " " + server.calls.get(0).get("TO") + " "
                + server.calls.get(0).get("MAX_DURATION"));
        // The toast shows the server's reply body unchanged.
        assertEquals("{\"status\":\"success\",\"message\":\"Call placed from 9876543210 to +919820044001\"}", ShadowToast.getTextOfLatestToast());

        TextView left = calling.findViewById(R.id.txtView_time_remaining);
        ProgressBar progress = calling.findViewById(R.id.progress_connection_timeout_sec_remaining);
        // The countdown starts at 99 on both the text and the progress bar.
        assertEquals("99 99", left.getText() + " " + progress.getProgress());
        assertEquals(app.getColor(R.color.darkGrey), left.getCurrentTextColor());
        // After 91 seconds, 99 - 91 = 8 remain, and the text has turned red.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals("8 8", left.getText() + " " + progress.getProgress());
        assertEquals(app.getColor(android.R.color.holo_red_light), left.getCurrentTextColor());
        // Back is ignored while the countdown runs.
        calling.onBackPressed();
        assertFalse(calling.isFinishing());
        // Idling past the last eight seconds ends the countdown, and the screen finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(calling.isFinishing());

        CallingActivity again = start(intent);
        // On a fresh start, hang-up finishes the screen at once without waiting for the countdown.
        again.findViewById(R.id.fab_call_hangup).performClick();
        assertTrue(again.isFinishing());
    }
}

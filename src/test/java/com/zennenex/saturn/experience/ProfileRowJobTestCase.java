package com.zennenex.saturn.experience;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start of the profile jobs: AUD001 signed in, Main on the Profile tab, one of its rows tapped. */
public abstract class ProfileRowJobTestCase extends JobTestCase {
    protected MainActivity main;

    protected <T extends Activity> ActivityController<T> openFromProfile(int rowId, Class<T> screen) {
        if (main == null) {
            main = openProfileTab("AUD001");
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
        idle();
    }
}

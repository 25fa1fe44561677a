/*
 * Checks the Profile tab of Main for a signed-in user: the header shows the user's details and
 * total earnings, each shortcut row starts its screen, and the profile photo is taken, uploaded
 * and then viewed. Activity starts are read from the application's shadow, after clearing those
 * that opening the tab left behind.
 */
package com.zennenex.saturn.profile;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.ui.activity.AvailabilityActivity;
import com.zennenex.saturn.ui.activity.EducationDashboardActivity;
import com.zennenex.saturn.ui.activity.KYCActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.MyEarningActivity;
import com.zennenex.saturn.ui.activity.WorkExperienceActivity;
import com.zennenex.saturn.ui.dialog.ViewImageDialogFragment;
import com.zennenex.saturn.ui.fragment.ProfileFragment;

import org.junit.Test;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Profile tab of Main. */
public class ProfileJobTest extends JobTestCase {

    @Test
    public void profileTabShowsUserEarningsAndShortcuts() {
        MainActivity main = openProfileTab("AUD001");
        // Clears the starts left over from opening the tab, so each read below sees only the
        // activity a row tap started.
        shadowOf(app).clearNextStartedActivities();
        assertEquals("Asha Patil", text(main, R.id.txtView_profile_user_name));
        assertEquals("9876543210", text(main, R.id.txtView_profile_user_mobile));
        assertEquals("asha.patil@example.com", text(main, R.id.txtView_profile_user_email));
        // Credits 600+300+500+150+200+120 less the 400 debit.
        waitUntil("earnings", () -> text(main, R.id.txtView_total_earning).equals("Rs. 1470.0"));

        // rows and screens are parallel arrays: the row at index i must start screens[i].
        int[] rows = {R.id.relativeLayout_profile_education, R.id.relativeLayout_profile_kyc,
                R.id.relativeLayout_profile_experience, R.id.lin_earnings, R.id.relativeLayout_profile_availability};
        Class<?>[] screens = {EducationDashboardActivity.class, KYCActivity.class, WorkExperienceActivity.class,
                MyEarningActivity.class, AvailabilityActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (screens[i] == MyEarningActivity.class) {
                Serializable payments = next.getSerializableExtra("EXTRA_PAYMENT_DATA");
                // The earnings row passes all seven payments: the six credits and the one debit
                // summed above.
                assertEquals(7, ((Object[]) payments).length);
            }
        }
    }

    @Test
    public void photoTakenUploadedThenViewed() throws Exception {
        MainActivity main = openProfileTab("AUD001");
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.img_profile).performClick(); // no photo yet: the camera at once
        // takePhoto returns the camera intent, whose front_camera extra marks a front-camera
        // capture.
        assertTrue("a selfie", takePhoto(main).getBooleanExtra("front_camera", false));
        // The upload sets PROFILE_IMG on the server's user record, and the returned name is then
        // kept in the stored user data.
        waitUntil("upload", () -> server.auditors.get("AUD001").containsKey("PROFILE_IMG"));
        String name = server.auditors.get("AUD001").get("PROFILE_IMG");
        assertTrue(server.images.containsKey("kycimg/profileimg/" + name));
        waitUntil("returned name stored", () -> name.equals(new SPrefManager(app).getUserData().getProfile_picture_name()));

        // With a photo now present, the tap shows a choice list instead of opening the camera.
        main.findViewById(R.id.img_profile).performClick();
        pickInListDialog(0); // "View Profile picture"
        Fragment profile = shownFragment(main.getSupportFragmentManager(), ProfileFragment.class);
        // The viewer is the first child fragment of ProfileFragment, and its image URI must end in
        // the uploaded file's path.
        Fragment viewer = profile.getChildFragmentManager().getFragments().get(0);
        assertTrue(viewer instanceof ViewImageDialogFragment);
        assertTrue(viewer.getArguments().getString(ViewImageDialogFragment.EXTRA_IMAGE_URI).endsWith("/kycimg/profileimg/" + name));
    }
}

package com.zennenex.saturn.account;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.ui.activity.KYCActivity;
import com.zennenex.saturn.ui.activity.LoginActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;
import com.zennenex.saturn.ui.fragment.AuditorHistoryFragment;
import com.zennenex.saturn.ui.fragment.DashboardFragment;
import com.zennenex.saturn.ui.fragment.MapFragment;
import com.zennenex.saturn.ui.fragment.MoreFragment;
import com.zennenex.saturn.ui.fragment.ProfileFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static com.zennenex.saturn.account.LoginJobTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 the main shell (J3's update check runs in its start), J4 the status check on resume, J8 log out. */
public class MainShellJobTest extends JobTestCase {

    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(MainActivity main, int item) {
        main.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CustomBottomSheetDialog sheet(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomBottomSheetDialog) {
                return (CustomBottomSheetDialog) f;
            }
        }
        return null;
    }

    private String nextStarted() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fiveTabsAndBackThroughTheDashboard() {
        signedIn("AUD001");
        MainActivity main = startMain();
        assertTrue(main.activeFragment instanceof DashboardFragment);
        tap(main, R.id.menu_map);
        assertTrue(main.activeFragment instanceof MapFragment);
        tap(main, R.id.menu_audit_history);
        assertTrue(main.activeFragment instanceof AuditorHistoryFragment);
        tap(main, R.id.menu_more);
        assertTrue(main.activeFragment instanceof MoreFragment);
        tap(main, R.id.menu_profile);
        assertTrue(main.activeFragment instanceof ProfileFragment);
        assertTrue(main.activeFragment.isVisible());

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.activeFragment instanceof DashboardFragment);
        assertEquals(R.id.menu_dashboard, main.getBottomNavigationView().getSelectedItemId());
        assertFalse(main.isFinishing());

        // The toolbar's home icon leads to the dashboard too.
        tap(main, R.id.menu_more);
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.activeFragment instanceof DashboardFragment);
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // The status check on resume found nothing wrong with this auditor.
        waitUntil("the status check", () -> new SPrefManager(app).getUserData().getUserMetaData() != null);
        assertNull(sheet(main));
    }

    @Test
    public void statusCheckOnResumeStopsTheSession() {
        signedIn("AUD001");
        Map<String, String> auditor = server.auditors.get("AUD001");

        auditor.put("TECHNICAL_ISSUE", "1");
        auditor.put("TECHNICAL_ISSUE_MESSAGE", "Back at 5 PM");
        MainActivity main = startMain();
        waitUntil("the technical issue sheet", () -> sheet(main) != null);
        assertTrue(shows(sheet(main).getView(), "Note: Back at 5 PM"));
        sheet(main).getView().findViewById(R.id.bottom_sheet_button_positive).performClick();
        assertTrue(main.isFinishing());
        auditor.put("TECHNICAL_ISSUE", "0");

        // Someone logged in elsewhere: the server holds another token than the stored one.
        auditor.put("SOLITARY_TOKEN", "token-of-another-device");
        MainActivity second = startMain();
        waitUntil("the other device sheet", () -> sheet(second) != null);
        sheet(second).getView().findViewById(R.id.bottom_sheet_button_positive).performClick();
        assertNull(new SPrefManager(app).getUserData());
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertTrue(second.isFinishing());

        // KYC not complete: Complete KYC, or Logout.
        signedIn("AUD002");
        MainActivity third = startMain();
        waitUntil("the KYC sheet", () -> sheet(third) != null);
        assertTrue(shows(sheet(third).getView(), "Please complete your kyc"));
        sheet(third).getView().findViewById(R.id.bottom_sheet_button_positive).performClick();
        assertEquals(KYCActivity.class.getName(), nextStarted());
        MainActivity fourth = startMain();
        waitUntil("the KYC sheet", () -> sheet(fourth) != null);
        sheet(fourth).getView().findViewById(R.id.bottom_sheet_button_negative).performClick();
        assertNull(new SPrefManager(app).getUserData());
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void logOutFromTheProfileMenu() {
        signedIn("AUD001");
        MainActivity main = startMain();
        tap(main, R.id.menu_profile);
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_logout));
        shadowOf(Looper.getMainLooper()).idle();
        CustomBottomSheetDialog confirm = sheet(main);
        assertNotNull(confirm);
        confirm.getView().findViewById(R.id.bottom_sheet_button_positive).performClick();
        assertNull(new SPrefManager(app).getUserData());
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertTrue(main.isFinishing());
    }
}

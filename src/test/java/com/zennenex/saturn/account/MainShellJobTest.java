/*
 * Starts MainActivity for an auditor stored by signedIn and checks three things: the
 * bottom-navigation tabs, the status check that runs on resume, and logging out from the profile
 * menu. Each status case is set up by editing the fixture auditor's map before startMain and is
 * then read from the bottom sheet that sheet returns. pressSheet and confirm press sheet buttons,
 * and each outcome is checked through stored user data, the next started activity and isFinishing.
 */
package com.zennenex.saturn.account;

import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.ui.activity.KYCActivity;
import com.zennenex.saturn.ui.activity.LoginActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.fragment.AuditorHistoryFragment;
import com.zennenex.saturn.ui.fragment.DashboardFragment;
import com.zennenex.saturn.ui.fragment.MapFragment;
import com.zennenex.saturn.ui.fragment.MoreFragment;
import com.zennenex.saturn.ui.fragment.ProfileFragment;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell (the update check runs in its start), the status check on resume, log out. */
public class MainShellJobTest extends JobTestCase {

    /**
     * Clicks a bottom-navigation item and then idles the main looper, so the fragment switch has
     * taken effect before the caller reads activeFragment.
     */
    private void tap(MainActivity main, int item) {
        main.findViewById(item).performClick();
        idle();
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

        // Back from any tab other than the dashboard returns to the dashboard and reselects its
        // menu item instead of finishing.
        main.onBackPressed();
        idle();
        assertTrue(main.activeFragment instanceof DashboardFragment);
        assertEquals(R.id.menu_dashboard, main.getBottomNavigationView().getSelectedItemId());
        assertFalse(main.isFinishing());

        // The toolbar's home icon leads to the dashboard too.
        tap(main, R.id.menu_more);
        tapToolbarNavigation(main);
        idle();
        assertTrue(main.activeFragment instanceof DashboardFragment);
        // Back on the dashboard itself finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // The status check on resume found nothing wrong with this auditor.
        waitForStatusCheck();
        // A null sheet means the status check showed nothing.
        assertNull(sheet(main));
    }

    @Test
    public void statusCheckOnResumeStopsTheSession() {
        signedIn("AUD001");
        Map<String, String> auditor = server.auditors.get("AUD001");

        // Setting the technical issue flag before start makes the check show a sheet whose text is
        // the server message prefixed with Note:. Its positive button finishes Main without
        // logging out.
        auditor.put("TECHNICAL_ISSUE", "1");
        auditor.put("TECHNICAL_ISSUE_MESSAGE", "Back at 5 PM");
        MainActivity main = startMain();
        waitUntil("the technical issue sheet", () -> sheet(main) != null);
        assertTrue(shows(sheet(main).getView(), "Note: Back at 5 PM"));
        pressSheet(main, R.id.bottom_sheet_button_positive);
        assertTrue(main.isFinishing());
        // The flag goes back to 0, so the next start reaches the token comparison instead of
        // stopping at the technical issue again.
        auditor.put("TECHNICAL_ISSUE", "0");

        // Someone logged in elsewhere: the server holds another token than the stored one.
        auditor.put("SOLITARY_TOKEN", "token-of-another-device");
        MainActivity second = startMain();
        waitUntil("the other device sheet", () -> sheet(second) != null);
        // Confirming the other-device sheet clears the stored user, opens login and finishes Main.
        pressSheet(second, R.id.bottom_sheet_button_positive);
        assertNull(new SPrefManager(app).getUserData());
        assertEquals(LoginActivity.class.getName(), nextStartedClassName());
        assertTrue(second.isFinishing());

        // KYC not complete: Complete KYC, or Logout.
        signedIn("AUD002");
        MainActivity third = startMain();
        waitUntil("the KYC sheet", () -> sheet(third) != null);
        assertTrue(shows(sheet(third).getView(), "Please complete your kyc"));
        pressSheet(third, R.id.bottom_sheet_button_positive);
        assertEquals(KYCActivity.class.getName(), nextStartedClassName());
        MainActivity fourth = startMain();
        waitUntil("the KYC sheet", () -> sheet(fourth) != null);
        pressSheet(fourth, R.id.bottom_sheet_button_negative);
        assertNull(new SPrefManager(app).getUserData());
        assertEquals(LoginActivity.class.getName(), nextStartedClassName());
    }

    @Test
    public void logOutFromTheProfileMenu() {
        signedIn("AUD001");
        MainActivity main = startMain();
        tap(main, R.id.menu_profile);
        // clickMenuItem returns true only when the activity handled the logout item. That item
        // shows a confirmation sheet first, and the user is cleared only after confirm.
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_logout));
        idle();
        assertNotNull(sheet(main));
        confirm(main);
        assertNull(new SPrefManager(app).getUserData());
        assertEquals(LoginActivity.class.getName(), nextStartedClassName());
        assertTrue(main.isFinishing());
    }
}

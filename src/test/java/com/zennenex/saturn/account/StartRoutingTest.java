/*
 * Covers what happens before login: the splash screen's routing, the three-slide walkthrough and
 * the runtime-permission gate. splashRoutesTo launches the splash, checks its delay with the main
 * looper clock and returns the class it started. The routing test calls it repeatedly while adding
 * stored state through SPrefManager, signedIn and the waiting-time service flag. The permission
 * tests click the gate's button, take the request Robolectric recorded and feed results back into
 * onRequestPermissionsResult. The shadow package manager's rationale setting chooses between the
 * retry dialog and the settings page.
 */
package com.zennenex.saturn.account;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.zennenex.saturn.JobTestCase;
import com.zennenex.saturn.R;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.service.AuditVerificationWaitTimeService;
import com.zennenex.saturn.ui.activity.LoginActivity;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.PermissionActivity;
import com.zennenex.saturn.ui.activity.SplashScreenActivity;
import com.zennenex.saturn.ui.activity.WaitingTimerActivity;
import com.zennenex.saturn.ui.activity.WalkThroughActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start routing, the walkthrough and the permission gate. */
public class StartRoutingTest extends JobTestCase {

    /**
     * The four runtime permissions the gate requests when none is held; all are granted together
     * in grantingAllPermissionsOpensLogin.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /** Starts the launcher activity, lets its delay pass and returns the screen it opened. */
    private Class<?> splashRoutesTo() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Nothing has started after 1900 ms, and the splash has finished after 2100 ms, so its
        // delay lies between the two. The started class name is then loaded as a Class for
        // comparison.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull("routed before the splash delay", shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return Class.forName(nextStartedClassName());
    }

    @Test
    public void splashRoutesByStoredState() throws Exception {
        SPrefManager prefs = new SPrefManager(app);
        // State builds up across the five calls. Each route holds until its condition is cleared.
        // With everything set, the running waiting-time counter opens WaitingTimerActivity even
        // though an auditor is signed in.
        assertEquals(WalkThroughActivity.class, splashRoutesTo());
        prefs.setFirstTimeLaunch(false);
        assertEquals(PermissionActivity.class, splashRoutesTo());
        prefs.changePermissionGrantedStatus(true);
        assertEquals(LoginActivity.class, splashRoutesTo());
        signedIn("AUD001");
        assertEquals(MainActivity.class, splashRoutesTo());
        AuditVerificationWaitTimeService.setCounterRunningStatus(app, true);
        assertEquals(WaitingTimerActivity.class, splashRoutesTo());
    }

    @Test
    public void walkthroughShowsThreeSlidesThenPermissions() {
        WalkThroughActivity walk = Robolectric.buildActivity(WalkThroughActivity.class).setup().get();
        ViewPager pager = walk.findViewById(R.id.view_pager);
        Button next = walk.findViewById(R.id.btn_next);
        Button skip = walk.findViewById(R.id.btn_skip);
        assertEquals(3, pager.getAdapter().getCount());
        // Two clicks move from slide 0 to the last slide, index 2. There next reads start and skip
        // is hidden.
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(walk.getString(R.string.start), next.getText().toString());
        assertFalse(skip.isShown());
        // On the last slide next finishes the walkthrough, opens the gate and clears the
        // first-launch flag.
        next.performClick();
        assertTrue(walk.isFinishing());
        assertEquals(PermissionActivity.class.getName(), nextStartedClassName());
        assertFalse(new SPrefManager(app).isFirstTimeLaunch());

        // A fresh walkthrough shows that skip goes straight to the gate from the first slide.
        WalkThroughActivity again = Robolectric.buildActivity(WalkThroughActivity.class).setup().get();
        again.findViewById(R.id.btn_skip).performClick();
        assertEquals(PermissionActivity.class.getName(), nextStartedClassName());
    }

    @Test
    public void grantingAllPermissionsOpensLogin() {
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        gate.findViewById(R.id.permissionclick).performClick();
        PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        // With nothing granted, all four permissions are requested.
        assertEquals(4, request.requestedPermissions.length);
        shadowOf(app).grantPermissions(PERMISSIONS);
        // 0 is PackageManager.PERMISSION_GRANTED, so all four are granted. This stores the granted
        // flag, finishes the gate and opens login.
        gate.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0, 0});
        assertTrue(new SPrefManager(app).isPermissionGranted());
        assertTrue(gate.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStartedClassName());
    }

    @Test
    public void refusedPermissionsAskAgainOrSendToSettings() {
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // CAMERA is already held, so the request leaves it out and carries three permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        gate.findViewById(R.id.permissionclick).performClick();
        PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        // Only the first requested permission is refused. The same result array is reused for all
        // three outcomes below.
        int[] refused = {PackageManager.PERMISSION_DENIED, 0, 0};

        // Refused once: the rationale dialog; OK asks again, Cancel leaves.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        gate.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        assertEquals("All Permission required for this app", text(ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // OK records a new request rather than reusing the old one, and the granted flag stays
        // false.
        assertNotSame(request, shadowOf(gate).getLastRequestedPermission());
        assertFalse(new SPrefManager(app).isPermissionGranted());

        // Refused for good: the app's settings page.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        // With the rationale off, the refusal counts as final. The result is a toast and the app
        // details settings page for this package, while the gate stays open.
        gate.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(gate).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.zennenex.saturn", settings.getDataString());
        assertFalse(gate.isFinishing());

        // With the rationale on again, Cancel in the dialog finishes the gate instead of asking
        // again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        gate.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(gate.isFinishing());
    }
}

package com.zennenex.saturn;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.library.camera.CameraXActivity;
import com.library.camera.databinding.ActivityCameraXBinding;
import com.zennenex.saturn.helper.MyLocManager;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.model.User;
import com.zennenex.saturn.room.DB;
import com.zennenex.saturn.ui.activity.MainActivity;
import com.zennenex.saturn.ui.activity.ViewMyScheduledActivity;
import com.zennenex.saturn.ui.dialog.CustomBottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.anyDouble;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a job against a fresh backend replacement (stubs/server) that the app reaches through the
 * saturn.server setting, with a fresh database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestCase {
    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("saturn.server", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        DB.db = null;
        startProcess();
    }

    /** What Android does when it starts the app's process and Robolectric leaves out: runs the manifest's Firebase provider. */
    public static void startProcess() {
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.zennenex.saturn.firebaseinitprovider");
    }

    @After
    public void stopBackend() {
        if (DB.db != null) {
            DB.db.close();
            DB.db = null;
        }
        System.clearProperty("saturn.server");
        server.stop();
    }

    /** The state a past login leaves: the walkthrough seen, permissions granted, the auditor stored. */
    protected User signedIn(String userCode) {
        return signedIn(app, server, userCode);
    }

    public static User signedIn(Context app, BackendServer server, String userCode) {
        SPrefManager prefs = new SPrefManager(app);
        prefs.setFirstTimeLaunch(false);
        prefs.changePermissionGrantedStatus(true);
        User user = new Gson().fromJson(new Gson().toJson(server.auditors.get(userCode)), User.class);
        prefs.setUserData(user);
        return user;
    }

    /**
     * Plays the fused location provider (Google Play services, absent here): hands a fix to the
     * callback that the MyLocManager held in the given field of owner registered.
     */
    protected void deliverLocation(Object owner, String field, double lat, double lng) throws Exception {
        MyLocManager manager = (MyLocManager) fieldValue(owner, field);
        LocationCallback callback = (LocationCallback) fieldValue(manager, "myLocationCallback");
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
    }

    protected static Object fieldValue(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Runs the main looper until the condition holds, while the app's HTTP calls go on in the background. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets a second of the app's background work pass, running what it hands the main looper: a late reply has arrived by then. */
    protected void letASecondPass() {
        long end = System.currentTimeMillis() + 1000;
        waitUntil("a second", () -> System.currentTimeMillis() > end);
    }

    /** Runs what is due on the main looper now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets delayed main-thread work (layout passes, posted rows) run. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits until Main's status check on resume has stored the auditor's state. */
    protected void waitForStatusCheck() {
        waitUntil("the status check", () -> new SPrefManager(app).getUserData().getUserMetaData() != null);
    }

    // the host parts ------------------------------------------------------------------------

    /** Camera and storage allowed. */
    protected void allowCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Location allowed and GPS on. */
    protected void allowLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** No network: the app works from Room. */
    protected void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Plays the geocoder (absent here) for each Geocoder built until it is closed: a point's address line is what the namer gives. */
    protected static MockedConstruction<Geocoder> geocoderNaming(BiFunction<Double, Double, String> namer) {
        return mockConstruction(Geocoder.class, (geocoder, context) -> when(geocoder.getFromLocation(anyDouble(), anyDouble(), anyInt()))
                .thenAnswer(call -> {
                    Address address = new Address(Locale.US);
                    address.setAddressLine(0, namer.apply(call.getArgument(0), call.getArgument(1)));
                    return Collections.singletonList(address);
                }));
    }

    /** Runs the in-app camera that host started for a result (capture, done) and hands its result back; returns the camera's intent. */
    protected Intent takePhoto(Activity host) throws Exception {
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(CameraXActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<CameraXActivity> camera = Robolectric.buildActivity(CameraXActivity.class, request).setup();
        ActivityCameraXBinding binding = (ActivityCameraXBinding) fieldValue(camera.get(), "binding");
        settle();
        binding.fabCapture.performClick();
        waitUntil("the photo saved", () -> shadowOf(camera.get()).getResultCode() == Activity.RESULT_OK);
        binding.fabDone.performClick();
        shadowOf(host).receiveResult(request, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
        camera.destroy();
        settle();
        return request;
    }

    // screens -------------------------------------------------------------------------------

    /** Builds the activity that the intent names, as Android starts it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the next activity the app started. */
    protected String nextStartedClassName() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Main, after a past login of the user with the camera allowed, on the Profile tab. */
    protected MainActivity openProfileTab(String user) {
        signedIn(user);
        allowCamera();
        MainActivity main = startMain();
        main.getBottomNavigationView().setSelectedItemId(R.id.menu_profile);
        waitUntil("the profile tab", () -> main.findViewById(R.id.txtView_profile_user_name) != null);
        return main;
    }

    /** Taps a row of Main's More tab; returns the intent of the screen it opens. */
    protected static Intent tapMoreTabRow(MainActivity main, int rowId) {
        main.findViewById(R.id.menu_more).performClick();
        idle();
        main.findViewById(rowId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the dashboard and waits until it lists the given number of today's audits (the schedules are then in Room). */
    protected MainActivity dashboard(int todays) {
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.recyclerView_my_schedule);
        waitUntil("today's audits on the dashboard", () -> list.getAdapter().getItemCount() == todays);
        return main;
    }

    /** Opens the dashboard, waits for today's only audit and taps it; returns the intent of the screen the app opens. */
    protected Intent tapTodaysAudit() {
        boundRow(dashboard(1).findViewById(R.id.recyclerView_my_schedule), 0).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Picks an action from the scheduled audit's drop-down and presses the button; returns what it opened. */
    protected Intent chooseAction(ViewMyScheduledActivity scheduled, String action) {
        AutoCompleteTextView dropDown = scheduled.findViewById(R.id.dropdown_audit_action);
        dropDown.setText(action, false);
        dropDown.getOnItemClickListener().onItemClick(null, null, 0, 0);
        scheduled.findViewById(R.id.btn_action).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    // views ---------------------------------------------------------------------------------

    /** Whether a view on the activity's screen (a snackbar included) shows the text. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Whether the view or one inside it is a shown text view with this text. */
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

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    protected static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A row of the list as its adapter creates and binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Picks the item at the position from the drop-down list. */
    protected static void pickFromDropDown(AutoCompleteTextView field, int position) {
        field.showDropDown();
        idle();
        field.setListSelection(position);
        idle();
        field.performCompletion();
        idle();
    }

    /** Signs on a signature pad with one stroke. */
    protected static void drawSignature(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 140, 30, 0));
    }

    /** Taps the navigation (home) button of the screen's toolbar. */
    protected static void tapToolbarNavigation(Activity screen) {
        ViewGroup toolbar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    // dialogs -------------------------------------------------------------------------------

    /** Picks the item at the position in the list dialog the app has just shown. */
    protected static void pickInListDialog(int position) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        idle();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE, ...) of the alert dialog the app has just shown. */
    protected static void pressDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    protected static <T extends Fragment> T shownFragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The confirm sheet the activity (or a fragment in it) shows, or null. */
    protected static CustomBottomSheetDialog sheet(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomBottomSheetDialog) {
                return (CustomBottomSheetDialog) fragment;
            }
        }
        return null;
    }

    /** Presses a button of the confirm sheet the activity shows. */
    protected static void pressSheet(FragmentActivity activity, int buttonId) {
        settle();
        CustomBottomSheetDialog sheet = sheet(activity);
        assertNotNull("no confirm sheet shown", sheet);
        sheet.getView().findViewById(buttonId).performClick();
        settle();
    }

    /** Presses "Yes" on the confirm sheet. */
    protected static void confirm(FragmentActivity activity) {
        pressSheet(activity, R.id.bottom_sheet_button_positive);
    }

    // data ----------------------------------------------------------------------------------

    /** A record as the server holds it: field names and values in turn. */
    protected static Map<String, String> record(String... keyValues) {
        Map<String, String> record = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            record.put(keyValues[i], keyValues[i + 1]);
        }
        return record;
    }
}

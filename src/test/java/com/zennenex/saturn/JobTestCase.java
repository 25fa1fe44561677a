package com.zennenex.saturn;

import android.app.Application;
import android.os.Looper;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.zennenex.saturn.helper.MyLocManager;
import com.zennenex.saturn.helper.SPrefManager;
import com.zennenex.saturn.model.User;
import com.zennenex.saturn.room.DB;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;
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
}

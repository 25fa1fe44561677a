package com.zennenex.saturn;

import android.app.Application;
import android.os.Looper;

import com.zennenex.saturn.room.DB;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

/*
 * Runs under Robolectric with native graphics, so the window can be drawn into a real bitmap. The
 * next activity is built from the intent the splash started, or is the splash itself if it started
 * none. The main looper is pumped for about a second before drawing, and the backend is stopped in
 * finally whatever fails.
 */
package com.zennenex.saturn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zennenex.saturn.ui.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start"), not a test: starts the backend replacement, launches the
 * launcher activity with saturn.server pointing at it, lets the splash delay pass, then prints the
 * screen shown and saves a picture of it. -DsignedIn=AUD001 starts with the data a login left.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Started on port 0, with the address the app should use read back through baseUrl.
        BackendServer server = BackendServer.start(0);
        System.setProperty("saturn.server", server.baseUrl());
        try {
            // Firebase is set up before any activity is built, as the real process would do.
            JobTestCase.startProcess();
            if (System.getProperty("signedIn") != null) {
                JobTestCase.signedIn(RuntimeEnvironment.getApplication(), server, System.getProperty("signedIn"));
            }
            Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // Virtual time moves 2.5 seconds, so any splash delay up to that long runs out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The next activity is built with the exact intent the splash sent, so its extras
            // reach it.
            Activity shown = next == null ? splash : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // images arrive from Glide's background threads
            for (int i = 0; i < 50; i++) {
                // 50 rounds of idle plus a 20 ms sleep give background work about a second to post
                // back.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View screen = shown.getWindow().getDecorView();
            // Sized to the decor view as laid out; createBitmap rejects a zero width or height.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // Saved under the buildDir property when it is set, otherwise under "target".
            File png = new File(System.getProperty("buildDir", "target"), "start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen shown: " + shown.getClass().getSimpleName() + " (picture: " + png + ")");
        } finally {
            // Stopped even when launching or drawing throws.
            server.stop();
        }
    }
}

/*
 * Runs the app to look at it rather than to assert anything. main hands the class to JUnit, so the
 * single test runs under the Robolectric runner in native graphics mode, and the process exits 0
 * only when that test passed. Order matters inside the test: the base url is written before
 * SplashActivity is built, and the screen is captured only after the main looper's clock has run.
 */
package com.fennonia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.fennonia.commot.dp.SP;
import com.fennonia.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.time.Duration;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host: points the app at the backend stand-in through its own baseUrlSugar setting (starting the stand-in
 * on port 8089 when nothing listens there), lets Robolectric create the App that the manifest names, launches
 * SplashActivity as the launcher would, runs the main looper, saves the screen to target/screen.png and prints the
 * texts that show on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        // Set before JUnit starts, since the Robolectric runner is only created inside runClasses.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The port comes from -Dbackend.port with a default of 8089; the run time below comes from
        // -Drun.seconds with a default of 5.
        int port = Integer.getInteger("backend.port", 8089);
        // A successful connection means something already listens there, and the socket is closed
        // at once. Any failure, such as a refused connection, starts a Backend on that port
        // instead.
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            System.out.println("backend already running on port " + port);
        } catch (Exception notRunning) {
            Backend.fromProject(new File(".")).start(port);
        }
        SP.putString(RuntimeEnvironment.getApplication(), "baseUrlSugar", "http://127.0.0.1:" + port + "/web/");

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Advances the simulated clock, so timed steps of the splash screen run within those
        // seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("run.seconds", 5)));

        View top = null;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            // Keeps the root of highest window type; because of >=, a later root of equal type
            // replaces an earlier one.
            if (top == null || type(root) >= type(top)) {
                top = root;
            }
        }
        // createBitmap rejects a zero width or height, so a window that was never laid out still
        // yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(top.getWidth(), 1), Math.max(top.getHeight(), 1), Bitmap.Config.ARGB_8888);
        top.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + top.getContext().getClass().getName() + " -> target/screen.png");
        for (String text : Harness.texts(top)) {
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
    }

    /**
     * Roots added through WindowManager carry WindowManager.LayoutParams, whose type is used to
     * rank the windows.
     */
    private static int type(View root) {
        return ((WindowManager.LayoutParams) root.getLayoutParams()).type;
    }
}

/*
 * Runs the app end to end in a JUnit test under Robolectric. It starts the local ErpServer,
 * launches the launcher activity and follows the chain of screens that each one starts. It then
 * prints the final screen and saves a PNG of it. The server is stopped in every case, including
 * when a launch throws.
 */
package com.velvetix.barcodereader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import erp.ErpServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (see README): starts the ERP stand-in, then launches the app under
 * Robolectric as Android would (the Application, then the manifest's launcher activity), follows
 * the screens it opens by itself, prints which screen it reached and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port comes from the system property "port", and is 8080 when that property is
        // absent.
        int port = Integer.getInteger("port", 8080);
        HttpServer server = ErpServer.start(port);
        System.out.println("ERP stand-in server on 127.0.0.1:" + port);
        try {
            // Resolves the manifest's launcher activity as an explicit intent, the same entry
            // point Android uses.
            Intent intent = getApplicationContext().getPackageManager()
                    .getLaunchIntentForPackage(getApplicationContext().getPackageName());
            Activity activity = launch(intent);
            // Each pass takes the first activity the current screen started and launches it.
            // Further intents from an earlier screen are left unread, and the loop ends at a
            // screen that starts nothing.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                activity = launch(next);
            }
            System.out.println("Reached screen: " + activity.getClass().getSimpleName()
                    + " (" + activity.getTitle() + ")");
            // The output path comes from the "png" property and defaults to target/screen.png;
            // FileOutputStream does not create a missing directory.
            String png = System.getProperty("png", "target/screen.png");
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        } finally {
            server.stop(0);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Needs an intent with an explicit component; the class is loaded by name and must be an
        // Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the main-looper work queued within the next three seconds, such as a delayed start
        // from a splash screen, so an activity started that way is seen by the next check.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    private static android.content.Context getApplicationContext() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}

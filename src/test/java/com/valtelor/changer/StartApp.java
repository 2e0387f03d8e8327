/*
 * Walks the app's real start-up chain. Each started intent is turned back into its activity class,
 * built through the full lifecycle and given simulated time until it starts the next screen. The
 * walk ends when a screen starts nothing within its time.
 */
package com.valtelor.changer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does under Robolectric: the Application of the manifest (AppStartupController), then the
 * launcher activity; runs the main looper, follows each screen the app opens, prints it, and saves a PNG of the last
 * one (target/start-screen.png, or -Dscreenshot=FILE). Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The cap of ten screens stops the walk if screens keep starting one another.
        for (int step = 0; intent != null && step < 10; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume and makes the window visible, so the screen is
            // laid out before it is drawn.
            screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("screen: " + type.getSimpleName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
            intent = null;
            // Each simulated second runs the timers due on the main looper. A splash screen that
            // waits a few seconds therefore still starts its successor within the 30-second limit.
            for (int second = 0; second < 30 && intent == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
        View root = screen.getWindow().getDecorView();
        // A window that never got a size reports 0, which createBitmap rejects, so both sides have
        // a floor of 1 px.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File(System.getProperty("screenshot", "target/start-screen.png"));
        // The absolute form gives a parent even for a bare file name, and mkdirs creates the
        // output folder when it is absent.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("ends on: " + screen.getClass().getSimpleName() + ", screenshot: " + file.getAbsolutePath());
    }
}

/*
 * Starts SplashActivity under Robolectric on a 360x640dp xhdpi screen and follows every activity
 * each screen starts until a screen starts none, then lets that last screen run its main-thread
 * work and server replies for a while. It prints the screen's class and all its visible texts,
 * then draws its decor view into a bitmap and writes it as a PNG under build.dir, or under target
 * when that property is unset.
 */
package com.melbelia.feitengguest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melbelia.feitengguest.ui.auth.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as the app's host does it: the stand-in server (AppTestBase), the Application and SplashActivity
 * under Robolectric; then it follows each screen the app starts to the one it lands on, prints that screen's class
 * and visible texts and saves a picture of it as build-dir/app-start.png. Not a test: surefire's default names
 * leave it out, so it runs only when named: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each screen is built with the intent that started it, so its extras arrive; setup runs
        // create, start and resume, and the loop ends when the last built screen has started
        // nothing.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
        // Each pass moves the main looper's clock 100 ms and gives background threads 20 ms of
        // real time, about 2 s of app time in all.
        for (int i = 0; i < 20; i++) { // lets the screen load what it asks of the server
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        if (printTexts(root) == 0) System.out.println("  (no text)");

        // The bitmap takes the decor view's laid-out size in pixels; at xhdpi each dp is 2 pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File(System.getProperty("build.dir", "target"), "app-start.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** Prints the text of every shown TextView, an empty field's hint in brackets; returns how many it printed. */
    private static int printTexts(View view) {
        int n = 0;
        // isShown is false when this view or any of its ancestors is hidden, so a hidden group
        // ends the walk down that branch.
        if (!view.isShown()) return 0;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Non-empty text is printed as it is; an empty EditText falls back to its hint in
            // brackets, and an empty plain TextView prints nothing.
            String text = tv.getText().length() > 0 ? tv.getText().toString()
                    : tv instanceof EditText && tv.getHint() != null ? "[" + tv.getHint() + "]" : null;
            if (text != null) {
                System.out.println("  " + text);
                n++;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += printTexts(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }
}

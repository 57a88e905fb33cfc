/*
 * Starts the API server on the port given by the "port" system property and points the app at it
 * through reader.api. It then asks the package manager for the launcher intent and builds that
 * activity through its full setup. After letting the main looper run for about a second, it walks
 * the decor view tree to print each visible text, renders the tree into a bitmap and writes it as
 * a PNG under target. The property is set before the activity is built, so any request the
 * activity sends while it is created already goes to this server.
 */
package com.example.bzc.myteacher.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import reader.server.ApiServer;

/**
 * The start (start.sh, not part of the test run): the stand-in server, then the manifest's
 * launcher activity as Android would start it. Prints the visible texts and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger returns 0 when the property is missing or not a number, the same
        // value AppTest passes to get any free port.
        ApiServer server = ApiServer.start(Integer.getInteger("port", 0));
        System.setProperty("reader.api", server.origin());
        System.out.println("API stand-in on " + server.origin());
        Context context = RuntimeEnvironment.getApplication();
        // The activity comes from the manifest's launcher entry rather than a fixed class, so the
        // screen printed is whichever activity declares that category.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Twenty rounds of idling plus a 50 ms sleep give about a second of wall time. In that
        // time, answers arriving on other threads can post their callbacks and the looper can run
        // them. Without this wait, the texts would be printed before any data arrived.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + launcher.getSimpleName());
        print(root);
        // The qualifiers fix a 360 by 640 dp screen at xhdpi, two pixels per dp, so the screen is
        // 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
        server.stop();
    }

    /**
     * Depth first: an INVISIBLE or GONE view returns at once, so its whole subtree is skipped. An
     * empty EditText prints its hint in brackets, while an empty plain TextView prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? "[" + text.getHint() + "]" : text.getText();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

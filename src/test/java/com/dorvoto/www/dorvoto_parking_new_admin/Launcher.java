/*
 * Runs the app end to end inside Robolectric. The StubServer starts first and both HttpUtil base
 * URLs are pointed at it before any activity exists, so requests made during creation reach it.
 * Control then passes from the splash's started intent to a second activity built from that same
 * intent. The main looper is idled in steps so replies posted from background threads land before
 * the decor view is read and drawn.
 */
package com.dorvoto.www.dorvoto_parking_new_admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvoto.www.dorvoto_parking_new_admin.base.activity.WelcomeActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.http.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start, not a test (surefire's default includes skip its name): runs the server replacement
 * on 127.0.0.1, points the app at it, launches the manifest's launcher activity, lets the splash
 * run its course, opens the screen it starts, prints that screen's visible texts and writes
 * target/screenshots/start.png.
 *
 *   mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        HttpUtil.BASE_PARKING_URL = server.baseUrl();
        HttpUtil.BASE_URL = server.baseUrl() + "api-service/";
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // idleFor moves the paused main looper's clock 3 seconds ahead and runs anything posted
        // with a delay up to then. If nothing has started an activity by that point, next is null
        // and the following lines throw.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Twenty 100 ms sleeps, about 2 seconds, let background network threads finish, while
        // idle() between sleeps runs whatever they posted to the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        printTexts(decor);
        // Uses the decor's laid-out size from setup(); a width or height of 0 would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View v) {
        // A hidden or gone view skips its whole subtree, since nothing under it is shown.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Falls back to the hint for empty fields, so input boxes still print their prompt.
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}

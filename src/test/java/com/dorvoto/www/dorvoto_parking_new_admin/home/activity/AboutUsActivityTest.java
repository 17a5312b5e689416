/*
 * Checks the about screen. It shows the installed version and learns of a newer one from the stub
 * server. It dials the support number after confirmation, opens the company site, offers the
 * update in a dialog and closes on back.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AboutUsActivityTest extends ServerTestBase {

    @Test
    public void aboutShowsVersionDialsOpensSiteAndOffersTheUpdate() throws Exception {
        final Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("当前版本号:1.0", text(about, R.id.tv_user_name));
        // The update label changes only once the version check replies, so the test waits for it
        // before tapping.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(about, R.id.updata).equals("发现新版本");
            }
        });

        about.findViewById(R.id.tel_tv).performClick();
        idle();
        assertEquals("010-55550100", dialogText(R.id.tittle));
        // Confirming the dialog starts a dial intent rather than placing a call directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55550100", dial.getDataString());

        about.findViewById(R.id.web_view).performClick();
        idle();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.company.example", site.getDataString());

        // The dialog title joins the label text with the server's version number, 1.1.
        about.findViewById(R.id.updata).performClick();
        idle();
        assertEquals("发现新版本1.1", dialogText(R.id.tittle));

        about.findViewById(R.id.back).performClick();
        idle();
        assertTrue(about.isFinishing());
    }

    /**
     * Reads a text view from the newest dialog, which is the one the last tap opened.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main-looper work that a tap posts, such as showing a dialog.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

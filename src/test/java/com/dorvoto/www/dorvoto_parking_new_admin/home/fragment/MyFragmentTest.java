/*
 * Walks the "my" tab of the main activity in one test: the signed-in user's name and phone, the
 * cache size and its clearing, the screens its rows open, and logging out. Dialogs are answered
 * through sure, which idles the main looper, checks the latest dialog's message and clicks its
 * confirm button. The about screen is kept open before logout so the test can check that logging
 * out finishes it too.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.AboutUsActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.FeedbackActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.NewMainActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.PersonInfoActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.user.LoginActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MyFragmentTest extends ServerTestBase {

    @Test
    public void myTabShowsUserClearsCacheOpensScreensAndLogsOut() throws Exception {
        // A 2048-byte file in the cache dir is what the tab reports as 2.0KB; clearing the cache
        // must delete it and report 0.0B.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        signIn();
        // The main activity is built from the intent the sign-in started, so it gets that intent's
        // extras.
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(NewMainActivity.class, toMain).setup().get();
        main.findViewById(R.id.rb_my_carport).performClick();
        // Idling lets the tab's posted work fill in the labels before they are read.
        idle();
        assertEquals("张伟", text(main, R.id.tv_user_name));
        assertEquals("13800000001", text(main, R.id.tv_tel));
        assertEquals("2.0KB", text(main, R.id.cache_num));

        main.findViewById(R.id.cache).performClick();
        sure("确定清除缓存?");
        assertFalse(junk.exists());
        assertEquals("0.0B", text(main, R.id.cache_num));

        int[] rows = {R.id.about_us, R.id.opinion, R.id.iv_portrait};
        Class<?>[] screens = {AboutUsActivity.class, FeedbackActivity.class, PersonInfoActivity.class};
        Intent toAbout = null;
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            idle();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Keeps only the first started intent, the about screen's, for use after the loop.
            toAbout = toAbout == null ? started : toAbout;
        }

        // A second open screen, so the logout check below can see that it was finished as well.
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, toAbout).setup().get();
        main.findViewById(R.id.exit).performClick();
        sure("您确定要退出登录?");
        // Logout empties the stored phone and user name.
        assertEquals("", stored(ShareUtil.MOBILE));
        assertEquals("", stored(ShareUtil.USER_NAME));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(about.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void sure(String message) {
        // Idles first so the dialog the click posted is the latest one, and again after the
        // confirm so its action completes before the caller asserts.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

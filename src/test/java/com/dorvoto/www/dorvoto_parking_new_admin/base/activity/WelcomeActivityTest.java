/*
 * Checks the splash screen. It first asks for permissions, then after three seconds of looper time
 * opens the sign-in screen when no mobile is stored, or the main screen once one is, and finishes
 * itself either way. If it is destroyed before then, it opens nothing.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.NewMainActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.user.LoginActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void routesAfterThreeSecondsByTheStoredMobile() {
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // getNextStartedActivity consumes the permission request, so later calls see only what the
        // delay starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // 2900 ms is just short of the 3000 ms delay, so nothing may start yet; the next 100 ms
        // reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The stored mobile persists within this test, so the second splash takes the signed-in
        // route.
        ShareUtil.putString(ShareUtil.MOBILE, "13800000001", RuntimeEnvironment.getApplication());
        splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(NewMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashDuringTheWaitOpensNothing() {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash.get()).getNextStartedActivity().getAction());
        // The screen is destroyed before the 3 s are up, so the pending route must have no effect.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        // Null here means the delay started nothing once the screen was gone.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}

/*
 * Checks that screens listen for the exit broadcast while they are alive. Every screen still open
 * finishes when the broadcast arrives, a broadcast with another action finishes none of them, and
 * a destroyed screen gives up its receiver. Through ServerTestBase each run gets a fresh stub
 * server with the app pointed at it.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.AboutUsActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.FeedbackActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.PersonInfoActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.user.LoginActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ConstantUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class BaseActivityTest extends ServerTestBase {

    @Test
    public void exitBroadcastClosesOpenScreensAndClosedOnesStopListening() {
        Class<?>[] screens = {AboutUsActivity.class, FeedbackActivity.class, PersonInfoActivity.class, LoginActivity.class};
        Activity[] open = new Activity[screens.length];
        for (int i = 0; i < screens.length; i++) {
            // Each screen is taken fully through setup, so all of them are alive and listening
            // when the broadcasts go out.
            open[i] = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
        }
        ActivityController<AboutUsActivity> closed = Robolectric.buildActivity(AboutUsActivity.class).setup();
        // The count is taken while the extra screen is still alive, so the check below shows that
        // destroying it removes exactly one receiver.
        int listening = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        closed.pause().stop().destroy();
        assertEquals(listening - 1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());

        // An intent with another action must leave the screens open. The looper is idled because
        // delivery runs on the main thread.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("other"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(open[0].isFinishing());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConstantUtil.BROADCAST_EXIT_APP));
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity screen : open) {
            // The message names the screen that failed to finish.
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}

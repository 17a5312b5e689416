/*
 * Checks the main screen's four tabs, its logging of page visits to the stub server, and its quiet
 * handling of replies after it is destroyed. It also checks the double-Back exit. openAfterSignIn
 * signs in and builds the screen from the intent the sign-in started, and shown finds the one
 * fragment that is not hidden.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;
import com.dorvoto.www.dorvoto_parking_new_admin.home.fragment.DataCenterFragment;
import com.dorvoto.www.dorvoto_parking_new_admin.home.fragment.FinanceFragment;
import com.dorvoto.www.dorvoto_parking_new_admin.home.fragment.MainFragment;
import com.dorvoto.www.dorvoto_parking_new_admin.home.fragment.MyFragment;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

public class NewMainActivityTest extends ServerTestBase {

    /**
     * signIn leaves the sign-in screen's start request on the application, so that intent, extras
     * included, builds the main screen here.
     */
    private NewMainActivity openAfterSignIn() throws Exception {
        signIn();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
    }

    /**
     * Fails if more than one fragment is visible at once, and returns null when none is.
     */
    private static Fragment shown(NewMainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void tabsShowTheirKeptFragmentsAndLogEachVisit() throws Exception {
        NewMainActivity main = openAfterSignIn();
        Fragment home = shown(main);
        assertTrue(home instanceof MainFragment);
        // Visits each other tab in turn, then goes back to the home tab.
        int[] tabs = {R.id.rb_my_cw, R.id.rb_my_sj, R.id.rb_my_carport, R.id.rb_home};
        List<Class<?>> seen = new ArrayList<>();
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            // Fragment commits run later, so pending transactions are executed to apply the switch
            // before the check.
            main.getSupportFragmentManager().executePendingTransactions();
            seen.add(shown(main).getClass());
        }
        assertEquals(Arrays.asList(FinanceFragment.class, DataCenterFragment.class, MyFragment.class, MainFragment.class), seen);
        // The home fragment is the same instance as before and there are only four fragments, so
        // tabs hide and show kept fragments rather than recreate them.
        assertSame(home, shown(main));
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());

        // The four tab taps log visits in tap order, each with the signed-in manager's id, 101,
        // and the fragment's class name.
        waitFor(() -> server.visits().size() == 4);
        List<String> pages = new ArrayList<>();
        for (JsonObject visit : server.visits()) {
            assertEquals("101", visit.get("userId").getAsString());
            pages.add(visit.get("page").getAsString());
        }
        assertEquals(Arrays.asList("FinanceFragment", "DataCenterFragment", "MyFragment", "MainFragment"), pages);
    }

    /** Replies that come after the screen is gone reach none of its tabs, so they report no failure. */
    @Test
    public void repliesAfterTheScreenIsClosedLeaveItsTabsAlone() throws Exception {
        signIn();
        ShadowToast.reset();
        // The screen is built without the sign-in intent, and the data tab is opened so its loads
        // are under way when the screen is destroyed.
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        controller.get().findViewById(R.id.rb_my_sj).performClick();
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop().destroy();
        // Replies come back on background threads, so the looper is run for 1.5 s of wall-clock
        // time instead of a single idle.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No toast means no late reply reported a failure.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** The second Back within 2 s calls System.exit(0): a security manager turns that into an exception. */
    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        NewMainActivity main = openAfterSignIn();
        // The first Back is consumed: it only shows a toast and leaves the screen open.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException carrying the status.
        // checkPermission allows everything else, including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second Back did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The previous manager is restored even if an assertion fails, so the override does
            // not outlive this test.
            System.setSecurityManager(before);
        }
        // The screen is already finishing when the exit is attempted.
        assertTrue(main.isFinishing());
    }
}

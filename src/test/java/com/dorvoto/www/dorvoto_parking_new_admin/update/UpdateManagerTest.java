/*
 * Checks UpdateManager.checkUpdate directly on a bare activity, without the test server. A higher
 * version code shows a prompt, and the prompt's positive button starts DownLoadService with that
 * code. A code already prompted for shows no new dialog. Code 1 shows nothing unless the boolean
 * flag is set, in which case it toasts the already-latest message.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new activity and manager per test, since JUnit creates a test instance for each method.
     */
    private final UpdateManager manager = new UpdateManager(Robolectric.buildActivity(Activity.class).setup().get());

    @Test
    public void newerVersionPromptsAndItsButtonStartsTheDownload() {
        // The storage permission is granted here, where the prompt's button is expected to start
        // the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        manager.checkUpdate(false, 2, "1.1");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's posted work so the service start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("code", 0));
    }

    @Test
    public void promptsOncePerVersionAndToastsCurrentOnlyOnAClick() {
        manager.checkUpdate(false, 2, "1.1");
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        first.dismiss();
        manager.checkUpdate(true, 2, "1.1");
        // The same version after a dismissal leaves the same dialog as the latest, so no second
        // prompt was made even with the flag set.
        assertSame(first, ShadowDialog.getLatestDialog());
        manager.checkUpdate(false, 3, "1.2");
        assertNotSame(first, ShadowDialog.getLatestDialog());

        manager.checkUpdate(false, 1, "1.0");
        // The current code is checked silently when the flag is not set.
        assertNull(ShadowToast.getTextOfLatestToast());
        manager.checkUpdate(true, 1, "1.0");
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }
}

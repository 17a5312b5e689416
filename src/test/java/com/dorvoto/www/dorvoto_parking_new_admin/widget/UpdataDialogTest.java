/*
 * Drives the update prompt through real screens built by Robolectric against the test server of
 * ServerTestBase. Each test waits, through waitFor, for a dialog whose base context is the screen
 * under test. It then checks the prompt's title, what declining stores in ShareUtil, or the Intent
 * that confirming sends to DownLoadService. Two tests instead wait a fixed second and check that
 * no prompt from that screen appeared.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.AboutUsActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.NewMainActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.update.DownLoadService;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The update prompt as the main and about screens show it. */
public class UpdataDialogTest extends ServerTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Dialog wraps its context in a ContextThemeWrapper, so the base context is the Activity that
     * opened the dialog.
     */
    private static Context ownerOfLatestDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == null ? null : ((ContextWrapper) latest.getContext()).getBaseContext();
    }

    private static Dialog awaitPromptOf(final Activity screen) throws Exception {
        // Matching the owner keeps a dialog left over from an earlier screen from passing as this
        // screen's prompt.
        waitFor(() -> ownerOfLatestDialog() == screen && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void mainScreenPromptsUntilDeclined() throws Exception {
        signIn();
        Dialog prompt = awaitPromptOf(Robolectric.buildActivity(NewMainActivity.class).setup().get());
        assertEquals("发现新版本1.1", ((TextView) prompt.findViewById(R.id.tittle)).getText().toString());
        prompt.findViewById(R.id.cancel).performClick();
        // Declining stores 1 under UPDATA; the second screen below shows that this value keeps the
        // prompt from coming back.
        assertEquals(1, ShareUtil.getInt(ShareUtil.UPDATA, 0, app));

        final Activity again = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // A second screen gets one second to prompt; it must not become the owner of the latest
        // dialog.
        final long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNotSame(again, ownerOfLatestDialog());
    }

    @Test
    public void mainScreenStaysSilentWhenTheNewestVersionIsInstalled() throws Exception {
        // The installed versionCode is raised to 2, the code the about test sees sent to the
        // download service, so no newer version is offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        signIn();
        final Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        final long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNotSame(main, ownerOfLatestDialog());
    }

    @Test
    public void aboutsPromptStartsTheDownload() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The screen is built after the grant, so it starts with the permission already held.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        final TextView line = (TextView) about.findViewById(R.id.updata);
        // The line's text turns to the new-version label only after the check finishes, so it is
        // tapped only then.
        waitFor(() -> line.getText().toString().equals("发现新版本"));
        line.performClick();
        awaitPromptOf(about).findViewById(R.id.sure).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        // Version code 2 and size 47 reach the service as Intent extras.
        assertEquals(2, service.getIntExtra("code", 0));
        assertEquals(47, service.getIntExtra("size", 0));
    }
}

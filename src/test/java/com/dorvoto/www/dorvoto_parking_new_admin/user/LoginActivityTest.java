/*
 * Covers the login screen, starting with a successful sign-in that stores the manager's details
 * and opens the main activity. It also covers the refusals for empty fields, a wrong password and
 * an unreachable server. The rest checks the update prompt the screen raises by itself when the
 * server reports a newer version. submit fills both fields and clicks the button, and awaitToast
 * and awaitPrompt wait for outcomes that arrive after the click returns. The decline test reads
 * the decline stored under ShareUtil.UPDATA and pauses and resumes the screen to rerun the version
 * check.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.NewMainActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.update.DownLoadService;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; submit reads it, so open must come first.
     */
    private LoginActivity login;

    private void submit(String account, String password) {
        ((EditText) login.findViewById(R.id.mobile)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    private void open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void awaitToast() throws Exception {
        // Any toast satisfies the wait; the tests then assert its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static Dialog awaitPrompt() throws Exception {
        // Requires the dialog to be showing, not just created, because a dismissed dialog stays
        // the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void signInStoresTheManagerAndOpensMain() throws Exception {
        open();
        submit("zhangwei", "123456");
        // The screen finishes itself on success, which marks the sign-in as complete.
        waitFor(() -> login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NewMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000001", stored(ShareUtil.MOBILE));
        assertEquals("张伟", stored(ShareUtil.USER_NAME));
        assertEquals("阿伟", stored(ShareUtil.NICK_NAME));
        assertEquals("zhangwei@example.com", stored(ShareUtil.E_MAIL));
        assertEquals("101", stored(ShareUtil.USE_ID));
        // After a sign-in, ISLOGIN holds the role string user.
        assertEquals("user", stored(ShareUtil.ISLOGIN));
    }

    @Test
    public void emptyAccountThenEmptyPasswordAreRefused() {
        open();
        // The account is checked first: with both fields empty only the account message shows, and
        // the password message appears once an account is given; both toasts show without waiting.
        submit("", "");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        submit("zhangwei", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedSignInShowsTheServersReasonAndStays() throws Exception {
        open();
        submit("zhangwei", "wrong");
        awaitToast();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Nothing is stored on a refusal, so the phone still reads as empty.
        assertEquals("", stored(ShareUtil.MOBILE));
    }

    @Test
    public void unreachableServerShowsTheServiceError() throws Exception {
        serverDown();
        open();
        submit("zhangwei", "123456");
        awaitToast();
        // A connection failure shows the app's service-error string rather than a server message.
        assertEquals(app.getString(R.string.service_error_notice), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void updatePromptStartsTheDownload() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        Dialog prompt = awaitPrompt();
        assertEquals("发现新版本1.1", ((TextView) prompt.findViewById(R.id.tittle)).getText().toString());
        prompt.findViewById(R.id.sure).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        assertEquals(2, service.getIntExtra("code", 0));
        // 47 matches the length of the version 2 body DownLoadServiceTest expects to be saved.
        assertEquals(47, service.getIntExtra("size", 0));
    }

    @Test
    public void noPromptWhenTheNewestVersionIsInstalled() throws Exception {
        // Raising the installed version code to the server's 2 leaves nothing newer to prompt for.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        open();
        final long end = System.currentTimeMillis() + 1000;
        // The absence of a prompt has no event to wait on, so the test waits a fixed second and
        // then checks that none appeared.
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void afterADeclineOnlyAJumpOfMoreThanOneVersionPrompts() throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog prompt = awaitPrompt();
        prompt.findViewById(R.id.cancel).performClick();
        assertFalse(prompt.isShowing());
        // The default 0 differs from the expected 1, so the assertion proves the cancel wrote the
        // key.
        assertEquals(1, ShareUtil.getInt(ShareUtil.UPDATA, 0, app));

        // server 2 against installed 1: no prompt
        screen.pause().resume();
        final long end = System.currentTimeMillis() + 1000;
        // The same fixed one-second wait, for a prompt that should not reappear.
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(prompt.isShowing());

        // installed 0, server 2: prompts again; accepting clears the decline
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Pausing and resuming the screen runs the version check again.
        screen.pause().resume();
        awaitPrompt().findViewById(R.id.sure).performClick();
        // The default 1 differs from the expected 0, so this proves accepting wrote 0 back.
        assertEquals(0, ShareUtil.getInt(ShareUtil.UPDATA, 1, app));
        assertEquals(DownLoadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}

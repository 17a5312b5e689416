/*
 * Checks the profile screen against the stub server. It shows the values stored at sign-in, and
 * validates and saves a change to both the server and the local store. It also signs out after
 * confirmation and reports refused or failed saves. save fills the three fields, taps the save
 * button and runs the main looper.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;
import com.dorvoto.www.dorvoto_parking_new_admin.user.LoginActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonInfoActivityTest extends ServerTestBase {

    @Test
    public void profileShowsStoredValuesAndSavesAChange() throws Exception {
        signIn();
        // The values come from the store that signIn filled for the manager with id 101.
        Activity profile = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("阿伟", text(profile, R.id.nick_name));
        assertEquals("张伟", text(profile, R.id.real_name));
        assertEquals("13800000001", text(profile, R.id.tel_num));
        assertEquals("zhangwei@example.com", text(profile, R.id.e_mail));

        // The nickname is trimmed, so " 老张 " reaches the server and the store as 老张.
        save(profile, " 老张 ", "张伟", "zw.new@example.org");
        waitForToast("修改成功");
        assertEquals("老张", server.manager("101").get("name").getAsString());
        assertEquals("zw.new@example.org", server.manager("101").get("email").getAsString());
        // stored reads the local store with an empty default.
        assertEquals("老张", stored(ShareUtil.NICK_NAME));
        assertEquals("zw.new@example.org", stored(ShareUtil.E_MAIL));

        profile.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void logoutAsksThenOpensSignInAndCloses() throws Exception {
        signIn();
        Activity profile = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // Sign-out asks first, and only confirming it takes effect.
        profile.findViewById(R.id.exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登录?", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in screen gets an exit extra, the stored mobile is cleared, the screen finishes
        // and the dialog is dismissed.
        assertEquals("exit", next.getStringExtra("exit"));
        assertEquals("", stored(ShareUtil.MOBILE));
        assertTrue(profile.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nicknameRealNameAndEmailAreCheckedInOrder() throws Exception {
        signIn();
        Activity profile = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // Each row holds a nickname, real name, email and the one toast expected. Blanks count as
        // empty, and only the first failing field is reported: row one has all three fields wrong
        // but names the nickname.
        String[][] cases = {
                {"  ", "", "bad", "请输入用户昵称"},
                {"老张", " ", "bad", "请输入真实姓名"},
                {"老张", "张伟", "zw@example", "请输入正确电子邮箱"},
                {"老张", "张伟", "", "请输入正确电子邮箱"},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            save(profile, c[0], c[1], c[2]);
            // Exactly one toast per save shows that checking stops at the first failure.
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A short wait gives any stray request time to land; the name is still 阿伟, so no invalid
        // save changed it.
        Thread.sleep(300);
        assertEquals("阿伟", server.manager("101").get("name").getAsString());
    }

    @Test
    public void refusalAndFailureToastModifyFailedAndKeepTheStore() throws Exception {
        signIn();
        // An id the server does not know makes it refuse the save.
        ShareUtil.putString(ShareUtil.USE_ID, "999", RuntimeEnvironment.getApplication());
        save(Robolectric.buildActivity(PersonInfoActivity.class).setup().get(), "老张", "张伟", "zw@example.com");
        waitForToast("修改失败");

        // With the server gone the save fails the same way, and the stored nickname keeps its
        // sign-in value.
        serverDown();
        ShadowToast.reset();
        save(Robolectric.buildActivity(PersonInfoActivity.class).setup().get(), "老张", "张伟", "zw@example.com");
        waitForToast("修改失败");
        assertEquals("阿伟", stored(ShareUtil.NICK_NAME));
    }

    private static void save(Activity profile, String nick, String real, String mail) {
        ((EditText) profile.findViewById(R.id.nick_name)).setText(nick);
        ((EditText) profile.findViewById(R.id.real_name)).setText(real);
        ((EditText) profile.findViewById(R.id.e_mail)).setText(mail);
        profile.findViewById(R.id.updata).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

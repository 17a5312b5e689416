/*
 * Runs the update download service against the test server and checks two things: the file it
 * saves in the public downloads folder and the progress notification it posts under id 1000. start
 * builds the service with a version code and an expected size and delivers one start command. A
 * download is bracketed by that notification appearing and then being cleared. lastProgress drives
 * the main looper by hand so the notification's text can be sampled until it is removed.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class DownLoadServiceTest extends ServerTestBase {

    /**
     * The body a version 2 download is expected to save; its length is the size passed in the
     * success cases.
     */
    private static final String VERSION_2 = "placeholder package of version 1.1, not an APK\n";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file the service saves, named by the app's download_apk_name string; each test checks
     * this exact path.
     */
    private final File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            app.getString(R.string.download_apk_name));

    private void start(int code, int size) {
        Intent intent = new Intent(app, DownLoadService.class).putExtra("code", code).putExtra("size", size);
        Robolectric.buildService(DownLoadService.class, intent).create().startCommand(0, 1);
    }

    private Notification progress() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000);
    }

    @Test
    public void savesTheServersPackageAndInstallsNothingSignedOtherwise() throws Exception {
        start(2, VERSION_2.length());
        assertNotNull(progress());
        waitFor(() -> progress() == null);
        assertEquals(VERSION_2, new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // After saving, no activity is expected to start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The notification's last text before the download clears it. */
    private String lastProgress() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // A ten-second deadline stops the loop if the notification is never cleared.
        long end = System.currentTimeMillis() + 10000;
        CharSequence shown = null;
        while (progress() != null) {
            shown = progress().extras.getCharSequence(Notification.EXTRA_TEXT);
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Runs at most one pending main-looper task per pass, so each posted notification
            // update can be read before the next replaces it.
            if (!main.isIdle()) {
                main.runOneTask();
            }
        }
        // String.valueOf gives "null" if the notification never carried text.
        return String.valueOf(shown);
    }

    /** The percent is of the prompt's size, or of the server's length when the prompt gave none. */
    @Test
    public void notificationShowsThePercentOfSizeAsBytesArrive() throws Exception {
        // Declaring twice the real length makes the whole body count as half: L bytes of 2L is
        // 50%.
        start(2, 2 * VERSION_2.length());
        assertEquals("50%", lastProgress());
        assertTrue(apk.exists());
        // A size of 0 falls back to the server's length, so the whole body is 100%.
        start(2, 0);
        assertEquals("100%", lastProgress());
    }

    @Test
    public void failedDownloadClearsTheNotification() throws Exception {
        // With code 9 the download fails: the notification still appears and is cleared, and no
        // file is left.
        start(9, 100);
        assertNotNull(progress());
        waitFor(() -> progress() == null);
        assertFalse(apk.exists());

        serverDown();
        start(2, VERSION_2.length());
        assertNotNull(progress());
        waitFor(() -> progress() == null);
        assertFalse(apk.exists());
    }
}

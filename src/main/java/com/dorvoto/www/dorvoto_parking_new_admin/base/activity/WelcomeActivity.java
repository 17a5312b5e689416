/*
 * Splash screen that tints the status bar, asks for storage and phone permissions, then waits
 * three seconds and routes on. It opens the main screen when a mobile value is stored in ShareUtil
 * and the login screen otherwise. The routing Runnable is posted only from the permission
 * callback, so nothing navigates until that callback fires.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.base.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.NewMainActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.user.LoginActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class WelcomeActivity extends AppCompatActivity {

    private final Handler handler = new Handler();

    /**
     * Chooses the next screen from the stored mobile value; an empty string, the default when none
     * is saved, sends the user to login.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Intent intent;
            if (!ShareUtil.getString(ShareUtil.MOBILE, "", WelcomeActivity.this).equals("")) {
                intent = new Intent(WelcomeActivity.this, NewMainActivity.class);
            } else {
                intent = new Intent(WelcomeActivity.this, LoginActivity.class);
            }
            startActivity(intent);
            // Finishing takes the splash off the back stack, so Back from the next screen does not
            // return here.
            finish();
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
        }

        setContentView(R.layout.activity_welcome);

        // The callback receives a Boolean and ignores it, so the delayed routing runs whether or
        // not the permissions were granted.
        RxPermissions.getInstance(this).request(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        handler.postDelayed(runnable, 3000);
                    }
                });


    }

    /**
     * Sets or clears only the translucent-status flag and leaves the window's other flags as they
     * were.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Leaving the splash before the wait is over, by Back or a rotation, drops the pending routing,
     * so the next screen opens once, from the splash that is showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }
}

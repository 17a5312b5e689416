/*
 * BaseActivity, the base of AboutUsActivity, FeedbackActivity, PersonInfoActivity and
 * CompatStatusBarActivity: the translucent status bar switch, and a receiver for the "exit"
 * broadcast (ConstantUtil.BROADCAST_EXIT_APP) that MyFragment and PersonInfoActivity send on
 * logout with the context's sendBroadcast; it finishes the screen.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.dorvoto.www.dorvoto_parking_new_admin.util.ConstantUtil;

/**
 * Activity基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 收到退出广播时关闭界面
     */
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(ConstantUtil.BROADCAST_EXIT_APP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(exitReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(exitReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    /**
     * Sets or clears only the translucent-status flag.
     */
    protected void setTranslucentStatus(boolean on) {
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
}

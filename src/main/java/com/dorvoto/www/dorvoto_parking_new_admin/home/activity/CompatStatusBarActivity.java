/*
 * CompatStatusBarActivity, the base of LoginActivity, NewMainActivity, NewFinanceActivity and
 * NewDataCenterActivity. It builds on BaseActivity (translucent status, "exit" receiver) and adds
 * the status bar colour and the status-bar placeholder: a view with id view_status_bar_place in
 * the screen's own layout, shown or hidden as asked. The calls may come before or after
 * setContentView: the choice is kept and applied when the content is set.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import android.os.Build;
import android.view.View;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.base.activity.BaseActivity;

/**
 * 可设置状态栏颜色及占位的Activity
 */
public class CompatStatusBarActivity extends BaseActivity {

    private View statusBarPlace;
    private boolean statusBarPlaceVisible = true;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        statusBarPlace = findViewById(R.id.view_status_bar_place);
        showStatusBarPlace();
    }

    /**
     * 状态栏占位是否显示
     */
    protected void setStatusBarPlaceVisible(boolean visible) {
        statusBarPlaceVisible = visible;
        showStatusBarPlace();
    }

    private void showStatusBarPlace() {
        if (statusBarPlace != null) {
            statusBarPlace.setVisibility(statusBarPlaceVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置状态栏颜色: when isColor, the window's status bar takes the color (Android 5.0 and up).
     */
    protected void setViewColorStatusBar(boolean isColor, int color) {
        if (isColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }
}

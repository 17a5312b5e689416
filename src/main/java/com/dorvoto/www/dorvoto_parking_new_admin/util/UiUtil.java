/*
 * UiUtil: the status bar height.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.util;

import android.content.Context;

/**
 * 界面工具类
 */
public class UiUtil {

    /**
     * 状态栏高度(px), 取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the dimension by name in the platform's resources. getIdentifier returns 0 when
        // no such resource exists, hence the test.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}

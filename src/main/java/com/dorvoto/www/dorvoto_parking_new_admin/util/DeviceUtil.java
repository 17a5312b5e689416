/*
 * DeviceUtil: whether a network is
 * connected, and the installed versionCode.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 设备信息工具类
 */
public class DeviceUtil {

    /**
     * 网络是否连接
     */
    public static boolean deviceConnect(Context context) {
        // The context's getSystemService returns Object, hence the cast. Reading network state
        // needs the ACCESS_NETWORK_STATE permission.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and the null test turns that
        // into false instead of a crash.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前应用的versionCode, 读取失败时为0
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package details. The catch's 0 is below any real
            // versionCode, which Android requires to be positive, so a comparison reads it as
            // oldest.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}

/*
 * ShareUtil: the keys its callers use and
 * string and int values kept in one private SharedPreferences file.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储工具类
 */
public class ShareUtil {

    /**
     * Key names only: the caller chooses getString or getInt for each key, and reading a key with
     * the other type throws ClassCastException.
     */
    public static final String MOBILE = "mobile";
    public static final String USER_NAME = "user_name";
    public static final String NICK_NAME = "nick_name";
    public static final String E_MAIL = "e_mail";
    public static final String ISLOGIN = "islogin";
    public static final String USE_ID = "use_id";
    public static final String UPDATA = "updata";
    public static final String VERSIONCODE = "versioncode";

    /**
     * Every key lives in this one file. MODE_PRIVATE limits it to this app.
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue, Context context) {
        return getSp(context).getString(key, defValue);
    }

    public static void putString(String key, String value, Context context) {
        // apply updates memory at once and writes to disk in the background with no result, so a
        // following getString sees the value, but a process killed right after may lose it.
        getSp(context).edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue, Context context) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putInt(String key, int value, Context context) {
        getSp(context).edit().putInt(key, value).apply();
    }
}

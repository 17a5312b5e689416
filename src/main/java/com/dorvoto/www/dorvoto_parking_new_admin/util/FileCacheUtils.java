/*
 * FileCacheUtils, used by MyFragment: the size of a
 * folder as text such as "0.0B", "12.5KB" or "1.2MB", and emptying the app's cache folder.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存工具类
 */
public class FileCacheUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 文件夹大小, 一位小数加单位, 如 "0.0B"
     */
    public static String getCacheSize(File file) {
        double size = getFolderSize(file);
        int unit = 0;
        // Divides by 1024 while it can: 12800 bytes becomes 12.5 after one division, shown as
        // 12.5KB. 0 bytes skips the loop and gives 0.0B, and sizes past TB stay in TB.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // HALF_UP rounds to one decimal place, so 1.25 becomes 1.3.
        return new BigDecimal(size).setScale(1, RoundingMode.HALF_UP).toPlainString() + UNITS[unit];
    }

    /**
     * 清除本应用内部缓存(/data/data/包名/cache)
     */
    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // listFiles gives null for a plain file or an unreadable folder, so such a root counts as
        // 0 bytes, not its own length.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteChildren(f);
                }
                // Children are removed first because File.delete fails on a folder that is not
                // empty. The cache folder itself is kept, and failed deletes are ignored.
                f.delete();
            }
        }
    }
}

/*
 * Holds the shared action string for the app-exit broadcast.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.util;

/**
 * 常量工具类
 */

public interface ConstantUtil {
    String BROADCAST_EXIT_APP = "exit";//广播接收器退出app的action

}

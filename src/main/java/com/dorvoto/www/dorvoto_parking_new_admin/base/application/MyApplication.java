/*
 * Application subclass whose onCreate only runs the framework's default behaviour.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.base.application;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}

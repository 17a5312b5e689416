/*
 * Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxPermissions for RxJava 1): only the
 * members the app calls, handing on to the support library's permission check and request.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.functions.Func0;

public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /**
     * Emits true at once when every permission is granted. Otherwise asks Android for them (when
     * the context is an Activity) and emits false; a later request answers true once granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                        if (mContext instanceof Activity) {
                            ActivityCompat.requestPermissions((Activity) mContext, permissions, REQUEST_CODE);
                        }
                        return Observable.just(false);
                    }
                }
                return Observable.just(true);
            }
        });
    }
}

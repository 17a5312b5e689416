/*
 * HttpSchedulers, used by CollectModel: a transformer
 * that subscribes on the io scheduler and delivers on Android's main thread.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换
 */
public class HttpSchedulers {

    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

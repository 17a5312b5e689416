/*
 * LogInterceptor, used by HttpUtil: an OkHttp interceptor
 * that logs each request and its response, reading the body through peekBody so the caller still
 * gets it whole.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.util;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求日志拦截器
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "request: " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(TAG, "response: " + response.code() + " " + request.url() + " "
                + response.peekBody(1024 * 1024).string());
        return response;
    }
}

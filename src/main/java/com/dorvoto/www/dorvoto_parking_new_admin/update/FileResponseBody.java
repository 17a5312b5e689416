/*
 * Stands in for the app's own missing FileResponseBody, written from DownLoadService's network
 * interceptor: the response body put in place of the original, passing on its content type,
 * length and source (FileCallback reports the progress).
 */
package com.dorvoto.www.dorvoto_parking_new_admin.update;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

/**
 * 下载文件的ResponseBody
 */
public class FileResponseBody extends ResponseBody {

    private ResponseBody body;

    public FileResponseBody(Response originalResponse) {
        this.body = originalResponse.body();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }
}

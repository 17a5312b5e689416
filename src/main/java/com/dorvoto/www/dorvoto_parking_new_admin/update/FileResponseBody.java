/*
 * FileResponseBody, used by DownLoadService's network
 * interceptor: the response body put in place of the original, passing on its content type and
 * length, and counting the bytes as they arrive from the network. Retrofit reads the whole body
 * before it calls back, so the progress is handed from here, on the main thread, to the
 * FileCallback made last.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.update;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载文件的ResponseBody
 */
public class FileResponseBody extends ResponseBody {

    /** The download the progress goes to: set by the FileCallback constructor. */
    static volatile FileCallback callback;

    private final ResponseBody body;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BufferedSource source;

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
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                private long progress;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    if (read > 0) {
                        progress += read;
                        report(progress, contentLength());
                    }
                    return read;
                }
            });
        }
        return source;
    }

    private void report(final long progress, final long total) {
        final FileCallback target = callback;
        if (target != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    target.onLoading(progress, total);
                }
            });
        }
    }
}

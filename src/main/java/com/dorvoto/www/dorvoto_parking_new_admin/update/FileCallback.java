/*
 * FileCallback, used by DownLoadService: a retrofit
 * callback that writes the downloaded body to destFileDir/destFileName and then calls
 * onSuccess(file), on the main thread. onLoading(progress, total) is called as bytes arrive, by
 * FileResponseBody. A refused response or a write failure goes to onFailure, which the caller
 * implements.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.update;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载文件的回调
 */
public abstract class FileCallback implements Callback<ResponseBody> {

    private String destFileDir;
    private String destFileName;
    private final Handler main = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        FileResponseBody.callback = this;
    }

    public abstract void onSuccess(File file);

    public abstract void onLoading(long progress, long total);

    /**
     * Goes on on the main thread, behind the progress FileResponseBody posted there: retrofit
     * calls back on the main thread only on a Dalvik VM, not on the JVM the app runs on here.
     */
    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                save(call, response);
            }
        });
    }

    private void save(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        File file;
        try {
            file = saveFile(response.body());
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        onSuccess(file);
    }

    /**
     * 写入文件
     */
    private File saveFile(ResponseBody body) throws IOException {
        File file = new File(destFileDir, destFileName);
        byte[] buf = new byte[2048];
        int len;
        InputStream is = body.byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } finally {
            is.close();
            fos.close();
        }
        return file;
    }
}

/*
 * Stands in for the app's own missing FileCallback, written from DownLoadService: a retrofit
 * callback that writes the downloaded body to destFileDir/destFileName, reporting
 * onLoading(progress, total) as bytes arrive and onSuccess(file) at the end. A refused response
 * or a write failure goes to onFailure, which the caller implements.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.update;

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

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(File file);

    public abstract void onLoading(long progress, long total);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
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
        long total = body.contentLength();
        long progress = 0;
        byte[] buf = new byte[2048];
        int len;
        InputStream is = body.byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                progress += len;
                onLoading(progress, total);
            }
            fos.flush();
        } finally {
            is.close();
            fos.close();
        }
        return file;
    }
}

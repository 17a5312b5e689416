/*
 * A started service that downloads a new APK by version code and hands it to the system installer.
 * onStartCommand reads the code and an optional size from the intent, then loadFile posts a 0%
 * progress notification and queues the download on a Retrofit client of its own. That client's
 * network interceptor wraps the response in FileResponseBody, and FileCallback, given the target
 * directory and file name, reports progress and the finished File. Progress updates the single
 * notification. On success the file is installed only if its package name and signatures match
 * this app, and the service stops itself after success or failure. builder, notificationManager
 * and preProgress are shared between the notification methods and the callback.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.update;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.http.HttpUtil;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * 技术方案：
 *          1.启动一个service
 *          2.在service中实现apk的下载与安装
 *          3.使用Retrofit和OkHttp实现下载进度的监听与通知栏的显示
 */

public class DownLoadService extends Service {

    /**
     * The download path is resolved against HttpUtil.BASE_URL, with the integer code inserted as
     * the last segment; asking for an uncompressed body keeps the byte counts in line with the
     * length the server reports.
     */
    public interface IFileLoad {
        //防止压缩
        @Headers("Accept-Encoding:identity")
        @GET("apkVersion/4/download/{code}")
        Call<ResponseBody> loadFile(@Path("code") int code);
    }

    /**
     * Resolved when the service object is created: the public Downloads directory on external
     * storage.
     */
    private String destFileDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();          //下载路径
    private String destFileName;                           //下载文件文件名

    private Retrofit.Builder retrofit;
    private Context mContext;
    private String updateInfo;    //下载弹窗的信息提示
    private NotificationManager notificationManager;//进度条状态提示
    private NotificationCompat.Builder builder;
    /**
     * The same id is used to post, update and cancel, so each update replaces the one
     * notification.
     */
    private int NOTIFY_ID = 1000;
    /**
     * The last percentage handled by updateNotification; a new one is posted only when the value
     * goes above it.
     */
    private int preProgress = 0;
    /**
     * Total byte count used for the percentage; it is 0 when the starting intent carries no "size"
     * extra.
     */
    private long apkSize;
    private int code;  //接口需要的验证

    /**
     * Never bound; the service only runs through startService.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mContext = this;
        destFileName = this.getResources().getString(R.string.download_apk_name);
        updateInfo = "管家更新中";
        // A missing extra gives 0, and that value is still used as the download path segment.
        code = intent.getIntExtra("code", 0);
        // UpdateManager starts this service with only "code", so from that caller apkSize starts
        // at 0 and onLoading fills it in.
        apkSize = intent.getIntExtra("size", 0);
        Log.e("秋天", "更新服务器版本" + code);
        // enqueue returns at once; the download finishes on OkHttp's threads and reports through
        // FileCallback.
        loadFile();
        // Not restarted after the process is killed: a restart would bring no intent to read.
        return START_NOT_STICKY;
    }

    private void loadFile() {
        // The directory is created before the download begins so that FileCallback has a place to
        // write the file.
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        initNotification();//初始化通知
        // The builder is kept between starts; setting baseUrl and client again on each call
        // replaces the earlier values.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder();
        }
        //创建Retrofit实例，配置baseUrl，设置接口
        retrofit.baseUrl(HttpUtil.BASE_URL)
                .client(initOkHttpClient())
                .build()
                .create(IFileLoad.class)
                .loadFile(code)
                .enqueue(new FileCallback(destFileDir, destFileName) {

                    //下载成功后取消通知并安装
                    @Override
                    public void onSuccess(File file) {
                        Log.e("zs", "请求成功");
                        cancelNotification();//取消进度条通知
                        // A file that fails the check is left in Downloads and is not installed.
                        if (isSignedLikeThisApp(file)) {
                            installApk(file);
                        } else {
                            Log.e("zs", "安装包校验失败");
                        }
                        // Runs after either branch, so the service stops once the file has been
                        // handled.
                        stopSelf();
                    }

                    //实现progress更新
                    @Override
                    public void onLoading(long progress, long total) {
                        Log.e("秋天", "更新中progress" + "  " + progress);
                        Log.e("秋天", "更新中total" + "   " + apkSize);
                        // Without a size from the prompt, the length the server sends stands in.
                        if (apkSize <= 0) {
                            apkSize = total;
                        }
                        // If neither the extra nor the callback gives a positive size, no
                        // percentage is computed, which avoids dividing by zero.
                        if (apkSize > 0) {
                            // Multiplying before dividing keeps the integer result accurate:
                            // progress 2,500,000 of 10,000,000 gives 250,000,000 / 10,000,000 =
                            // 25.
                            updateNotification(100 * progress / apkSize);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("zs", "请求失败");
                        // Removes the progress bar on failure as well, so no stale notification is
                        // left behind.
                        cancelNotification();
                        stopSelf();
                    }


                });
    }

    /**
     * Returns true only when the archive parses, has at least one signature, uses this app's
     * package name, and has a signature array equal, entry by entry and in order, to the installed
     * package's array.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals uses Signature.equals on each pair, so the count and order must both
            // match.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the APK with the package-archive MIME type so that the system installer handles it;
     * NEW_TASK is required because the activity is started from a Service context.
     */
    private void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match the provider declared in the app's manifest, or
            // getUriForFile throws.
            Uri uriForFile = FileProvider.getUriForFile(mContext, "dorvoto.dorvoto_tinghuasuan.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile,
                    "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    /**
     * The connect timeout is 100 × 1000 ms = 100 s; the read and write timeouts keep OkHttp's
     * defaults.
     */
    private OkHttpClient initOkHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient
                .Builder();
        httpClientBuilder.connectTimeout(100 * 1000, TimeUnit.MILLISECONDS);
        httpClientBuilder.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The interceptor lets the request through unchanged and swaps only the response
                // body, which is what allows reads of the body to be seen as download progress.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new FileResponseBody(originalResponse))
                        .build();
            }
        });
        return httpClientBuilder.build();
    }

    /**
     * Posts a determinate bar with a maximum of 100 at 0, so later updates only need to set the
     * current percentage.
     */
    public void initNotification() {
        //获取builder对象
        builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.drawable.app_icon_256)
                .setContentText("0%")
                .setContentTitle(updateInfo)
                .setProgress(100, 0, false);
        //获取通知管理器对象
        notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
        //通过通知管理器根据builder发出通知
        notificationManager.notify(NOTIFY_ID, builder.build());

    }

    /**
     * Example: after 24, a value of 25 is posted and a second 25 is skipped. preProgress is set
     * even when nothing is posted, so after a drop the next rise is shown again.
     */
    public void updateNotification(long p) {
        int progress = (int) p;
        if (preProgress < progress) {
            builder.setContentText(p + "%");
            builder.setProgress(100, progress, false);
            //更新进度，只需要重新发出更新过的尖就可以了
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
        preProgress = progress;
    }

    public void cancelNotification() {
        notificationManager.cancel(NOTIFY_ID);
    }
}

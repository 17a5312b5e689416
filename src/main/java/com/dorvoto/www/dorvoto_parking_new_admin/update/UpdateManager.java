/*
 * Decides whether to offer an update and starts the download when the user agrees. checkUpdate
 * compares the installed versionCode with the server's and stores the server value through
 * ShareUtil, so the dialog appears once for each new server version. Accepting requests storage
 * permission through RxPermissions; if it is granted, DownLoadService is started with the stored
 * code, otherwise a toast asks for the permission.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.update;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.dorvoto.www.dorvoto_parking_new_admin.util.DeviceUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 检查更新并提示下载
 */
public class UpdateManager {
    private Context mContext;
    private String TAG = "UpdateManager";

    /**
     * The server versionCode stored by the previous check, read again on each checkUpdate call.
     */
    public int verCode;


    /**
     * The context must be able to show an AlertDialog, so it should be an Activity context and not
     * the application context.
     */
    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * 检查软件是否有更新版本
     * verCode 缓存后台返回的versionCode
     */

    public void checkUpdate(boolean isClick, int versionCode, String apkUrl) {

        //获取当前软件版本
        int localVersionCode = DeviceUtil.getVersionCode(mContext);
        verCode = ShareUtil.getInt(ShareUtil.VERSIONCODE, 0, mContext);
        // Example: installed 5, server 7, stored 6 → the dialog is shown and 7 is stored; a later
        // check with server 7 finds 7 stored and shows nothing.
        if (localVersionCode < versionCode) {
            //该版本是否已经提示过
            if (verCode != versionCode)
                showNoticeDialog(apkUrl);
            // The value is stored whether or not the dialog appeared; the download later reads
            // this same key.
            ShareUtil.putInt(ShareUtil.VERSIONCODE, versionCode, mContext);
        } else {
            // Automatic checks stay silent when the app is up to date; only a check the user
            // triggered shows the toast.
            if (isClick) {
                Toast.makeText(mContext, "已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 显示更新信息并提供是否下载的对话框
     */
    private void showNoticeDialog(String apkUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("更新提示");
        // The apkUrl string is shown as the dialog's message text.
        builder.setMessage(apkUrl);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface aDialog, int arg1) {

                // The dialog closes before the permission prompt, so declining permission leaves
                // no update dialog on screen.
                aDialog.dismiss();
                //申请存储权限

                RxPermissions.getInstance(mContext)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // true only when WRITE_EXTERNAL_STORAGE is granted; the download
                                // is never started without it.
                                if (aBoolean) {
                                    Toast.makeText(mContext, "程序正在后台下载，可在通知栏查看下载进度", Toast.LENGTH_SHORT).show();
                                    // checkUpdate has stored the server's versionCode, which names the package to fetch.
                                    mContext.startService(new Intent(mContext, DownLoadService.class)
                                            .putExtra("code", ShareUtil.getInt(ShareUtil.VERSIONCODE, 0, mContext)));
                                }else {
                                    Toast.makeText(mContext, "请允许权限用于更新应用", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        });
        // Only closes the dialog; the version is already stored, so this server version is not
        // offered again automatically.
        builder.setNegativeButton("以后更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
        AlertDialog noticeDialog = builder.create();
        noticeDialog.show();
    }
}

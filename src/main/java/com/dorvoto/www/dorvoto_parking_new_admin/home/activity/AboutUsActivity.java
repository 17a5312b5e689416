/*
 * Shows the app's about screen: the installed version name, a support phone dialog, a link to the
 * website, and an update entry. Each resume asks the server for the latest version and compares
 * its code with the installed code read in onCreate, relabeling the update entry. Tapping that
 * entry opens a dialog which, once storage write permission is granted, starts the download
 * service with the server's code and size. The server values and the local code are shared fields
 * filled by these steps and read later by the dialog.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.base.activity.BaseActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.CheckVersionBean;
import com.dorvoto.www.dorvoto_parking_new_admin.http.HttpUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.update.DownLoadService;
import com.dorvoto.www.dorvoto_parking_new_admin.widget.NomalDialog;
import com.dorvoto.www.dorvoto_parking_new_admin.widget.UpdataDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observer;
import rx.functions.Action1;

public class AboutUsActivity extends BaseActivity {


    /**
     * Filled in by the generated view binder when ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.app_bar)
    Toolbar toolbar;
    @Bind(R.id.tv_user_name)
    TextView version;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tel_tv)
    TextView callTel;
    @Bind(R.id.web_view)
    TextView webView;
    @Bind(R.id.updata)
    TextView updata;
    /**
     * Installed version code, set only by getVersionName; it stays 0 if that lookup fails, so any
     * server code above 0 then counts as newer.
     */
    private int localCode;
    /**
     * This and the next two fields are copied from the latest successful version check and read
     * later when the update dialog is built.
     */
    private int netCode;
    private String netVersionName;
    /**
     * Created on the first tap and reused on later ones.
     */
    private UpdataDialog updataDialog;
    private int apkSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置透明状态栏,这个要在setContentView之前执行
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            // 设置一个颜色给系统栏
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        }
        setContentView(R.layout.activity_about_us);
        // Binding needs the views made by setContentView, so it must come after it;
        // setSupportActionBar and setInfo below use the bound fields.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        setInfo();
    }

    private void setInfo() {


        try {

            // A failed lookup is caught and printed, leaving the version label at its layout text.
            String versionName = getVersionName();
            version.setText("当前版本号:" + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Besides returning the name, stores the installed versionCode in localCode, which the
     * comparison in checkVersion relies on.
     */
    private String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packageInfo.versionName;
        localCode = packageInfo.versionCode;
        return version;
    }

    @OnClick({R.id.back, R.id.tel_tv, R.id.web_view, R.id.updata})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tel_tv:
                showMakeSureDialog();
                break;
            case R.id.web_view:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri url = Uri.parse("http://www.company.example");
                intent.setData(url);
                startActivity(intent);
                break;
            case R.id.updata:
                // Decides by the label text that checkVersion writes, so before the first response
                // arrives the layout's own text is seen and the dialog opens.
                String s = updata.getText().toString();
                if (!s.equals("已是最新版本")) {
                    // 有新的版本
                    showNoticeDialog();
                }
                break;
        }
    }

    /**
     * Both listeners are set again on each call, replacing the earlier ones on the reused dialog.
     */
    private void showNoticeDialog() {
        if (updataDialog == null) {
            updataDialog = new UpdataDialog(this);
        }
        updataDialog.setTittle("发现新版本" + netVersionName);
        updataDialog.setMsg("是否更新到最新版");
        updataDialog.setOnSureClickListen("立即更新", new NomalDialog.onSureClickListen() {
            @Override
            public void onSureClick() {
                // The download starts only inside the permission callback; a refusal shows a hint
                // and leaves the dialog open.
                RxPermissions.getInstance(AboutUsActivity.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    Toast.makeText(AboutUsActivity.this, "程序正在后台下载，可在通知栏查看下载进度", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(AboutUsActivity.this, DownLoadService.class);
                                    // The service gets the server's version code and the size from
                                    // the check; size stays 0 if no check has succeeded yet.
                                    intent.putExtra("code", netCode);
                                    Log.e("xxx111111111111", "size" + apkSize);
                                    intent.putExtra("size",apkSize);
                                    startService(intent);
                                    updataDialog.dismiss();
                                } else {
                                    Toast.makeText(AboutUsActivity.this, "请允许权限用于更新应用", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        });
        updataDialog.setOnCancelClickListen("暂不更新", new NomalDialog.onCancelClickListen() {
            @Override
            public void onCancelClick() {
                updataDialog.dismiss();
            }
        });
        updataDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen repeats the version check.
        checkVersion();
    }

    private void checkVersion() {
        HttpUtil.getInstance().checkVersion(new Observer<CheckVersionBean>() {
            // Completion and errors are ignored, so a failed request leaves the label and the
            // stored values unchanged.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CheckVersionBean value) {
                // Only a complete code of 1 is used; any other response is dropped without
                // feedback.
                if (value.getCompleteCode() == 1) {
                    netCode = value.getData().getVersionCode();
                    netVersionName = value.getData().getVersionName();
                    apkSize = value.getData().getSize();
                    Log.e("xxx","size"+apkSize);
                    // For example, local 5 and server 6 shows the update prompt, while an equal or
                    // lower server code marks it current and disables the click.
                    if (netCode > localCode) {
                        // 需要更新
                        updata.setText("发现新版本");
                        // 点击更新
                        updata.setClickable(true);
                    } else {
                        updata.setText("已是最新版本");
                        // 点击无效
                        updata.setClickable(false);
                    }
                }
            }
        });
    }

    /**
     * A new dialog is built on each tap.
     */
    private void showMakeSureDialog() {
        final NomalDialog nomalDialog = new NomalDialog(this);
        nomalDialog.setTittle("010-55550100");
        nomalDialog.setMsg("工作时间：工作日8:00-18:00");
        nomalDialog.setOnSureClickListen("呼叫", new NomalDialog.onSureClickListen() {
            @Override
            public void onSureClick() {
                // 打电话
                Intent phoneIntent = new Intent(
                        Intent.ACTION_DIAL, Uri.parse("tel:" + "010-55550100"));
                //启动
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                startActivity(phoneIntent);
                nomalDialog.dismiss();
            }
        });
        nomalDialog.setOnCancelClickListen("取消", new NomalDialog.onCancelClickListen() {
            @Override
            public void onCancelClick() {
                nomalDialog.dismiss();
            }
        });
        nomalDialog.show();
    }
}

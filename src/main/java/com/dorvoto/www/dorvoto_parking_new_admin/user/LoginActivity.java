/*
 * Drives the admin login screen and an update prompt. Each onResume first reads the installed
 * versionCode. Unless ShareUtil's ISLOGIN value is "user", it then asks HttpUtil for the latest
 * version and may show an UpdataDialog: accepting starts DownLoadService once storage permission
 * is granted, and declining stores a flag. Tapping the login button checks both fields, shows a
 * spinner and sends username and password through HttpUtil.login. On success it saves the user's
 * fields to ShareUtil and replaces this screen with NewMainActivity. Fields filled by the version
 * reply are read later by the dialog's click handler.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.user;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.CheckVersionBean;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.CompatStatusBarActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.NewMainActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.http.HttpUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.update.DownLoadService;
import com.dorvoto.www.dorvoto_parking_new_admin.user.entity.NewLoginBean;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ToastUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.widget.NomalDialog;
import com.dorvoto.www.dorvoto_parking_new_admin.widget.UpdataDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;

import rx.Observer;
import rx.functions.Action1;

public class LoginActivity extends CompatStatusBarActivity implements View.OnClickListener {

    private AutoCompleteTextView tvMobile;
    private EditText etPswd;
    private Button btnLogin;
    /**
     * Created on the first tap and reused; getParams_2 overwrites both keys before every request.
     */
    private HashMap<String, String> paramsHash;//参数
    private ProgressDialog pdLoading;//加载
    /**
     * Created lazily on the first prompt and reused; its title, message and both listeners are set
     * again each time showNoticeDialog runs.
     */
    private UpdataDialog updataDialog;
    /**
     * Installed versionCode, rewritten on every resume; stays 0 if the lookup has never succeeded,
     * and then any server code above 1 counts as a gap big enough to prompt.
     */
    private int localCode;
    /**
     * netCode, apkSize and netVersionName hold the last usable server reply and are read later by
     * the dialog's update click.
     */
    private int netCode;
    private int apkSize;
    private String netVersionName;
    /**
     * Persisted decline flag read on each resume: 0 until the user picks the later button, which
     * stores 1; accepting an update stores 0 again.
     */
    private int upDataNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewColorStatusBar(true, getResources().getColor(R.color.white));
        setStatusBarPlaceVisible(false);

        setContentView(R.layout.activity_login_user);
        initView();
    }

    private void initView() {
        tvMobile = findViewById(R.id.mobile);
        etPswd = findViewById(R.id.password);
        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        // Drawable alpha runs 0–255, so 75 draws the button background at roughly 29% opacity.
        btnLogin.getBackground().setAlpha(75);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A failure is only printed, leaving localCode at its previous value so the version check
        // below still runs.
        try {
            getVersionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read here rather than once in onCreate so a decline saved by the dialog takes effect on
        // the next resume.
        upDataNum = ShareUtil.getInt(ShareUtil.UPDATA, 0, this);
        Log.e("xxxxxxxxxxx", "ss" + ShareUtil.getString(ShareUtil.ISLOGIN, "", this));

        // A successful login below stores "user" under ISLOGIN; while that value is set, no
        // version request is made.
        if (!ShareUtil.getString(ShareUtil.ISLOGIN, "", this).equals("user")) {
            checkVersion();
        }
    }

    /**
     * 检查版本号
     */
    private void checkVersion() {
        HttpUtil.getInstance().checkVersion(new Observer<CheckVersionBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CheckVersionBean bean) {
                // Only a completeCode of 1 counts as a usable reply; any other value is ignored.
                if (bean.getCompleteCode() == 1) {
                    netCode = bean.getData().getVersionCode();
                    netVersionName = bean.getData().getVersionName();
                    apkSize = bean.getData().getSize();
                    Log.e("xxx", "size" + apkSize);
                    // Prompts for a newer version if the user never declined, or if the server is
                    // more than one version ahead even after a decline: with upDataNum 1 and
                    // local 5, server 6 gives a gap of 1 and stays silent, while server 7 prompts.
                    if ((upDataNum == 0 && netCode > localCode) || netCode - localCode > 1) {
                        showNoticeDialog();
                    }

                }
            }
        });

    }

    /**
     * Fills the dialog from netVersionName, netCode and apkSize, so it must run only after
     * checkVersion has stored them.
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
                // Storage permission is requested at click time; the download starts only if the
                // emitted result is true, otherwise a toast asks for the permission.
                RxPermissions.getInstance(LoginActivity.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    // Clearing the decline flag means the next newer version
                                    // prompts again regardless of the gap.
                                    ShareUtil.putInt(ShareUtil.UPDATA, 0, LoginActivity.this);
                                    Toast.makeText(LoginActivity.this, "程序正在后台下载，可在通知栏查看下载进度", Toast.LENGTH_SHORT).show();
                                    Intent mIntent = new Intent(LoginActivity.this, DownLoadService.class);
                                    // The service gets the server version under "code" and the
                                    // size under "size", both from the reply that opened this
                                    // dialog.
                                    mIntent.putExtra("code", netCode);
                                    Log.e("xxx111111111111", "size" + apkSize);
                                    mIntent.putExtra("size", apkSize);
                                    startService(mIntent);
                                    updataDialog.dismiss();
                                } else {
                                    Toast.makeText(LoginActivity.this, "请允许权限用于更新应用", Toast.LENGTH_SHORT).show();

                                }

                            }
                        });
            }
        });
        updataDialog.setOnCancelClickListen("暂不更新", new NomalDialog.onCancelClickListen() {
            @Override
            public void onCancelClick() {
                // Storing 1 suppresses later prompts unless the server jumps more than one version
                // ahead, per the test in checkVersion.
                ShareUtil.putInt(ShareUtil.UPDATA, 1, LoginActivity.this);
                updataDialog.dismiss();
            }
        });

        updataDialog.show();
    }

    /**
     * 获取本地版本号
     *
     * @throws Exception
     */
    private void getVersionCode() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名，0代表的是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // Reads this app's own package with flags 0; a lookup failure throws up to onResume, which
        // swallows it.
        localCode = packInfo.versionCode;
    }


    /**
     * Checks the account field before the password, so only the first empty one is reported. It
     * then shows a spinner and sends the login request; both onError and onNext dismiss the
     * spinner.
     */
    @Override
    public void onClick(View v) {
        /*判断输入信息是否为空*/
        if (TextUtils.isEmpty(tvMobile.getText().toString())) {
            ToastUtil.show(this, "账号不能为空", Toast.LENGTH_SHORT);
            return;
        } else if (TextUtils.isEmpty(etPswd.getText().toString())) {
            ToastUtil.show(this, "密码不能为空", Toast.LENGTH_SHORT);
            return;
        }
        // A new ProgressDialog is built per tap; Back can cancel it, which hides it but does not
        // stop the request.
        pdLoading = new ProgressDialog(this);
        //设置进度条风格，风格为圆形，旋转的
        pdLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        //设置ProgressDialog 提示信息
        pdLoading.setMessage("请稍后");
        // 点击屏幕Dialog不消失
        pdLoading.setCanceledOnTouchOutside(false);
        // 点击返回键Dialog可取消
        pdLoading.setCancelable(true);
        pdLoading.show();

        // getParams_2() is evaluated before the request starts, so the map holds the text as it
        // was at tap time.
        HttpUtil.getInstance().login(new Observer<NewLoginBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                pdLoading.dismiss();
                Log.e("xxxxxxxxx", "e" + e.toString());
                Toast.makeText(LoginActivity.this, R.string.service_error_notice, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(NewLoginBean bean) {
                pdLoading.dismiss();
                // Any completeCode other than 1 is a rejected login, shown with the server's
                // reasonMessage while the screen stays open.
                if (bean.getCompleteCode() != 1) {
                    Toast.makeText(LoginActivity.this, bean.getReasonMessage().toString(), Toast.LENGTH_SHORT).show();
                } else {
                    ShareUtil.putString(ShareUtil.MOBILE, bean.getData().getUser().getTel(), LoginActivity.this);
                    ShareUtil.putString(ShareUtil.USER_NAME, bean.getData().getUser().getRealname(), LoginActivity.this);
                    ShareUtil.putString(ShareUtil.NICK_NAME, bean.getData().getUser().getName(), LoginActivity.this);
                    ShareUtil.putString(ShareUtil.E_MAIL, bean.getData().getUser().getEmail(), LoginActivity.this);
                    // This value makes onResume skip the version check on later visits.
                    ShareUtil.putString(ShareUtil.ISLOGIN, "user", LoginActivity.this);
                    ShareUtil.putString(ShareUtil.USE_ID, String.valueOf(bean.getData().getUser().getId()), LoginActivity.this);
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(LoginActivity.this, NewMainActivity.class);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so Back from
                    // NewMainActivity does not return here.
                    finish();
                }
            }
        }, getParams_2());
    }

    /**
     * Builds the request body under the keys username and password from the two fields' current
     * text, reusing one map.
     */
    private HashMap<String, String> getParams_2() {
        if (paramsHash == null) {
            paramsHash = new HashMap<>();
        }
        paramsHash.put("username", tvMobile.getText().toString());
        paramsHash.put("password", etPswd.getText().toString());

        return paramsHash;
    }
}

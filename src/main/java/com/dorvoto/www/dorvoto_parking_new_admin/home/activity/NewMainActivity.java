/*
 * Main screen of the admin app. A bottom radio group switches four fragments inside one container,
 * and at startup the app compares its own version code with the server's to decide whether to
 * offer an update. onCreate sizes the status-bar placeholder, shows the home fragment, reads the
 * stored decline flag and the local version, then calls checkVersion. A tab change hides every
 * fragment created so far, then adds or shows the chosen one, creating each on first use, and
 * reports the page name through CollectModel. Accepting an update starts DownLoadService once
 * storage permission is granted, and a second back press within two seconds ends the process.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.CheckVersionBean;
import com.dorvoto.www.dorvoto_parking_new_admin.home.fragment.DataCenterFragment;
import com.dorvoto.www.dorvoto_parking_new_admin.home.fragment.FinanceFragment;
import com.dorvoto.www.dorvoto_parking_new_admin.home.fragment.MainFragment;
import com.dorvoto.www.dorvoto_parking_new_admin.home.fragment.MyFragment;
import com.dorvoto.www.dorvoto_parking_new_admin.http.CollectModel;
import com.dorvoto.www.dorvoto_parking_new_admin.http.HttpUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.update.DownLoadService;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.UiUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.widget.NomalDialog;
import com.dorvoto.www.dorvoto_parking_new_admin.widget.UpdataDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.reflect.Method;

import rx.Observer;
import rx.functions.Action1;

/**
 * The activity is its own radio-group listener, attached in initClick; the navigation listener is
 * a no-op.
 */
public class NewMainActivity extends CompatStatusBarActivity implements NavigationView.OnNavigationItemSelectedListener, RadioGroup
        .OnCheckedChangeListener {


    @Bind(R.id.view_status_bar_place)
    View mViewStatusBarPlace;
    /**
     * Built on the first prompt and reused afterwards; showNoticeDialog sets its title and both
     * listeners again each time it runs.
     */
    private UpdataDialog updataDialog;
    /**
     * Read from ShareUtil.UPDATA only in onCreate: it is 1 after the user chose 暂不更新, and 0 after
     * accepting with permission granted or when nothing is stored.
     */
    private int upDataNum;//是否选择了暂不更新
    private int localCode;//当前应用的版本号
    /**
     * Set only from a check response with completeCode 1; stays 0 until then.
     */
    private int netCode;//服务器端的版本号
    private String netVersionName;//服务器端的版本名
    @Bind(R.id.rg_radiogroup)
    RadioGroup radioGroup;
    /**
     * fm and transaction are used only by normalFragment; tab switches use a fresh local
     * transaction instead.
     */
    private FragmentTransaction transaction;
    private FragmentManager fm;
    /**
     * Each tab fragment stays null until it is first needed, then is hidden and shown rather than
     * recreated; mainFragment is created in normalFragment.
     */
    private Fragment mainFragment;
    private Fragment myFragment;
    private DataCenterFragment dataCentFragment;
    private FinanceFragment financeFragment;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint, since the gap is far above 2000 ms.
     */
    private long firstTime = 0;
    private View decorView;
    @Bind(R.id.srl_show)
    SwipeRefreshLayout srlShow;
    /**
     * File size from the last successful version check, passed to DownLoadService as "size".
     */
    private int apkSize;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        decorView = getWindow().getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色

        }

        ButterKnife.bind(this);
        // The placeholder is resized to the status bar height reported by UiUtil, so it takes up
        // exactly the area under the translucent status bar.
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        layoutParams.height = UiUtil.getStatusBarHeight(this);
        Log.e("高度", "高度" + layoutParams.height);
        mViewStatusBarPlace.setLayoutParams(layoutParams);

        initClick();
        normalFragment();
        // Pull-to-refresh starts disabled, and every tab case below keeps it disabled.
        srlShow.setEnabled(false);

        upDataNum = ShareUtil.getInt(ShareUtil.UPDATA, 0, this);
        // If the package info cannot be read, localCode stays 0, so any server version looks
        // newer.
        try {
            getVersionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run after localCode is read, because the response handler compares the server
        // version against it.
        checkVersion();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Hides both system bars in sticky immersive mode, but only on KitKat and later and only when
     * checkDeviceHasNavigationBar reports on-screen keys.
     */
    private void init() {
        // This work only for android 4.4+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && checkDeviceHasNavigationBar()) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * Starts from the framework's config_showNavigationBar boolean, then lets the qemu.hw.mainkeys
     * system property override it: "1" forces false and "0" forces true, while any other value
     * keeps the resource result.
     */
    public boolean checkDeviceHasNavigationBar() {//是否有虚拟按键
        boolean hasNavigationBar = false;
        Resources rs = getResources();
        // getIdentifier returns 0 when the resource does not exist, which leaves the result false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection; any
            // failure is swallowed and the resource value stands.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }


    /**
     * Two branches by API level: above Honeycomb but below KitKat it sets View.GONE as the flags,
     * and from KitKat on it hides both bars in sticky immersive mode. At Honeycomb and below
     * nothing happens.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 读取当前应用的versionCode
     */
    private void getVersionCode() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名

        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);

        // This integer is what checkVersion compares against the server's versionCode.
        localCode = packInfo.versionCode;//当前应用的versionCode

    }

    //网络请求版本号
    private void checkVersion() {

        // Network errors and any completeCode other than 1 are ignored: no prompt appears and
        // netCode keeps its previous value.
        HttpUtil.getInstance().checkVersion( new Observer<CheckVersionBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CheckVersionBean checkVersionBean) {

                if (checkVersionBean.getCompleteCode() == 1) {
                    netCode = checkVersionBean.getData().getVersionCode();
                    netVersionName = checkVersionBean.getData().getVersionName();
                    apkSize =     checkVersionBean.getData().getSize();
                    Log.e("xxx","size"+apkSize);

                    // Without a stored decline, any newer version prompts. After a decline, for
                    // example local 5 and server 6 gives no prompt, while server 7 does.
                    if (upDataNum == 0 && netCode > localCode) {
                        showNoticeDialog();
                    }else {
                        // This branch runs both after a decline and when the server is not newer.
                        // In the second case the gap is never above 1; for example local 5 and
                        // server 5 gives 0, so there is no prompt.
                        if (netCode - localCode > 1) {
                        showNoticeDialog();
                        }
                    }
                }


            }
        });


    }

    /**
     * Shows the update prompt. The title includes the server's version name, so netVersionName
     * must be set before this is called.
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
                // Permission is requested on every press of the confirm button. DownLoadService
                // starts only when WRITE_EXTERNAL_STORAGE is granted; on refusal only a toast is
                // shown.
                RxPermissions.getInstance(NewMainActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // Accepting clears the decline flag, so the next launch prompts again
                            // for any newer version.
                            ShareUtil.putInt(ShareUtil.UPDATA, 0, NewMainActivity.this);
                            Toast.makeText(NewMainActivity.this, "程序正在后台下载，可在通知栏查看下载进度", Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(NewMainActivity.this, DownLoadService.class);
                            // The service gets the server version code under "code" and the size
                            // under "size", both from the last successful check.
                            intent.putExtra("code", netCode);
                            Log.e("xxx111111111111","size"+apkSize);

                            intent.putExtra("size", apkSize);
                            startService(intent);
                            updataDialog.dismiss();
                        } else {
                            Toast.makeText(NewMainActivity.this, "请允许权限用于更新应用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

        updataDialog.setOnCancelClickListen("暂不更新", new NomalDialog.onCancelClickListen() {
            @Override
            public void onCancelClick() {
                // The stored decline takes effect from the next onCreate, which reads it into
                // upDataNum; the current session's value does not change.
                ShareUtil.putInt(ShareUtil.UPDATA, 1, NewMainActivity.this);
                updataDialog.dismiss();
            }
        });
        updataDialog.show();
    }

    /**
     * Called from onCreate, while mainFragment is still null, so the home fragment is created
     * here; onCheckedChanged later reuses this same instance for the home tab. It also hides the
     * placeholder and colors the status bar with colorPrimary.
     */
    private void normalFragment() {

        setStatusBarPlaceVisible(false);
        setViewColorStatusBar(true, getResources().getColor(R.color.colorPrimary));
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();


        if (mainFragment == null) {
            mainFragment = new MainFragment();
            transaction.add(R.id.main_page_fragment, mainFragment);
        }

        transaction.replace(R.id.main_page_fragment, mainFragment);

        transaction.commit();


    }

    private void initClick() {


        radioGroup.setOnCheckedChangeListener(this);

    }

    /**
     * Runs when a different radio button becomes checked. Hiding every created fragment first
     * means only the chosen one is visible once the transaction commits.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        hideAllFragment(ft);
        // An id outside the four tab ids leaves every fragment hidden when the transaction
        // commits.
        switch (checkedId) {
            case R.id.rb_home:

                srlShow.setEnabled(false);
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                    ft.add(R.id.main_page_fragment, mainFragment);
                } else {
                    ft.show(mainFragment);
                }


                // Records which page was opened, together with the user id stored under
                // ShareUtil.USE_ID.
                CollectModel.collect("0", "0", "MainFragment", ShareUtil.getString(ShareUtil.USE_ID, "", this));
                break;
            case R.id.rb_my_carport:

                srlShow.setEnabled(false);
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    ft.add(R.id.main_page_fragment, myFragment);
                } else {
                    ft.show(myFragment);
                }
                CollectModel.collect("0", "0", "MyFragment", ShareUtil.getString(ShareUtil.USE_ID, "", this));
                break;
            case R.id.rb_my_cw:
                srlShow.setEnabled(false);

                if (financeFragment == null) {
                    financeFragment = new FinanceFragment();
                    ft.add(R.id.main_page_fragment, financeFragment);
                } else {
                    ft.show(financeFragment);
                }

                CollectModel.collect("0", "0", "FinanceFragment", ShareUtil.getString(ShareUtil.USE_ID, "", this));
                break;
            case R.id.rb_my_sj:
                srlShow.setEnabled(false);

                if (dataCentFragment == null) {
                    dataCentFragment = new DataCenterFragment();
                    ft.add(R.id.main_page_fragment, dataCentFragment);
                } else {
                    ft.show(dataCentFragment);
                }

                CollectModel.collect("0", "0", "DataCenterFragment", ShareUtil.getString(ShareUtil.USE_ID, "", this));
                break;
        }
        ft.commit();
    }

    /**
     * Only fragments that already exist are hidden; a null one has never been added to the
     * container.
     */
    public void hideAllFragment(FragmentTransaction transaction) {

        if (mainFragment != null)
            transaction.hide(mainFragment);
        if (myFragment != null)
            transaction.hide(myFragment);
        if (dataCentFragment != null)
            transaction.hide(dataCentFragment);
        if (financeFragment != null)
            transaction.hide(financeFragment);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For example, presses at t and t+1500 ms exit the app, while presses at t and t+2500 ms
        // show the hint again and reset firstTime.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - firstTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }




    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Menu selections are not handled; returning false leaves the item unselected.
        return false;
    }
}

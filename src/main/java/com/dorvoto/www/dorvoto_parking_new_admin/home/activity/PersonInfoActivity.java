/*
 * Shows the signed-in user's profile from local preferences, lets the user edit nickname, real
 * name and e-mail and send them to the server, and offers log-out. onCreate binds the views and
 * fills them through setInfo, and onClick dispatches to modify or showMsg. modify asks getParams_2
 * for the request map, which is filled only when checkData passes. checkData also stores the
 * trimmed inputs in fields that the response handler later writes back to preferences. The dialog
 * built in setInfo is reused by showMsg.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.base.activity.BaseActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.home.entity.ModifyBean;
import com.dorvoto.www.dorvoto_parking_new_admin.http.HttpUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.user.LoginActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ConstantUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ToastUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.widget.NomalDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.HashMap;

import rx.Observer;

public class PersonInfoActivity extends BaseActivity {
    @Bind(R.id.app_bar)
    Toolbar toolbar;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.updata)
    TextView upData;
    @Bind(R.id.nick_name)
    EditText nickName;
    @Bind(R.id.real_name)
    EditText realName;
    @Bind(R.id.tel_num)
    TextView telNum;
    @Bind(R.id.e_mail)
    EditText eMail;
    private NomalDialog nomalDialog;
    /**
     * Set by checkData from the trimmed inputs and read in onNext to store what was sent.
     */
    private String nickNameStr;
    private String realNameStr;
    private String eMailStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tinting the status bar needs KitKat (API 19) or later; older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);
        }
        // The layout must be set before ButterKnife.bind, which looks the bound ids up in it, and
        // the toolbar must be bound before setSupportActionBar.
        setContentView(R.layout.activity_personinfo);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setInfo();
    }

    private void setInfo() {
        // The dialog is created once here, and showMsg uses it without a null check, so setInfo
        // must run before any exit click.
        if (nomalDialog == null) {
            nomalDialog = new NomalDialog(PersonInfoActivity.this);
        }
        String nick_name = ShareUtil.getString(ShareUtil.NICK_NAME, "", PersonInfoActivity.this);
        nickName.setText(nick_name);
        // Places the cursor after the stored nickname; with the empty default the length is 0, so
        // the cursor stays at the start.
        nickName.setSelection(nick_name.length());
        String user_name = ShareUtil.getString(ShareUtil.USER_NAME, "", PersonInfoActivity.this);
        realName.setText(user_name);
        String mobile = ShareUtil.getString(ShareUtil.MOBILE, "", PersonInfoActivity.this);
        telNum.setText(mobile);
        String e_Mail = ShareUtil.getString(ShareUtil.E_MAIL, "", PersonInfoActivity.this);
        eMail.setText(e_Mail);
    }

    @OnClick({R.id.back, R.id.updata, R.id.e_mail, R.id.exit})
    public void onClick(View v) {
        // A click on e_mail is routed here too but matches no case, so it does nothing.
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.exit:
                showMsg();
                break;
            case R.id.updata:
                modify();
                break;
        }
    }

    private void modify() {
        HashMap<String, String> params = getParams_2();
        // An empty map means checkData failed and already showed its toast, so no request is sent.
        if (!params.isEmpty()) {
            HttpUtil.getInstance().modify(params, new Observer<ModifyBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showShort(PersonInfoActivity.this, "修改失败");
                }

                @Override
                public void onNext(ModifyBean resultBean) {
                    // A completeCode of 1 counts as success; any other value, like a transport
                    // error, shows the failure toast and leaves preferences unchanged.
                    if (resultBean.getCompleteCode() == 1) {
                        ToastUtil.showShort(PersonInfoActivity.this, "修改成功");
                        ShareUtil.putString(ShareUtil.NICK_NAME, nickNameStr, PersonInfoActivity.this);
                        ShareUtil.putString(ShareUtil.USER_NAME, realNameStr, PersonInfoActivity.this);
                        ShareUtil.putString(ShareUtil.E_MAIL, eMailStr, PersonInfoActivity.this);
                    } else {
                        ToastUtil.showShort(PersonInfoActivity.this, "修改失败");
                    }
                }
            });
        }
    }

    private HashMap<String, String> getParams_2() {
        HashMap<String, String> params = new HashMap<>();
        if (checkData()) {
            // The server's username gets the nickname and the real name goes to realname; on
            // success the real name is stored under USER_NAME.
            params.put("username", nickNameStr);
            params.put("realname", realNameStr);
            // The user id comes from preferences with an empty default, so it is sent as an empty
            // string when none is stored.
            String use_id = ShareUtil.getString(ShareUtil.USE_ID, "", PersonInfoActivity.this);
            params.put("userId", use_id);
            params.put("email", eMailStr);
        }
        return params;
    }

    private boolean checkData() {
        nickNameStr = nickName.getText().toString().trim();
        realNameStr = realName.getText().toString().trim();
        eMailStr = eMail.getText().toString().trim();
        // Checks run in the order nickname, real name, e-mail, and only the first failure is
        // toasted. The fields are assigned before any check, even when one fails.
        if (TextUtils.isEmpty(nickNameStr)) {
            ToastUtil.showShort(this, "请输入用户昵称");
            return false;
        }
        if (TextUtils.isEmpty(realNameStr)) {
            ToastUtil.showShort(this, "请输入真实姓名");
            return false;
        }
        if (!isEmail(eMailStr)) {
            ToastUtil.showShort(this, "请输入正确电子邮箱");
            return false;
        }
        return true;
    }

    private void showMsg() {
        nomalDialog.setTittle("温馨提示");
        nomalDialog.setMsg("您确定要退出登录?");
        // The "exit" broadcast goes out before LoginActivity starts, so listeners can close their
        // screens. The "exit" extra tells LoginActivity it was reached by logging out. As on the
        // My tab, the stored phone, name, nickname and e-mail are blanked, so the next start opens
        // sign-in.
        nomalDialog.setOnSureClickListen("确定", new NomalDialog.onSureClickListen() {
            @Override
            public void onSureClick() {
                ShareUtil.putString(ShareUtil.MOBILE, "", PersonInfoActivity.this);
                ShareUtil.putString(ShareUtil.USER_NAME, "", PersonInfoActivity.this);
                ShareUtil.putString(ShareUtil.NICK_NAME, "", PersonInfoActivity.this);
                ShareUtil.putString(ShareUtil.E_MAIL, "", PersonInfoActivity.this);
                Intent intent = new Intent(PersonInfoActivity.this, LoginActivity.class);
                Intent exitIntent = new Intent();
                exitIntent.setAction(ConstantUtil.BROADCAST_EXIT_APP);
                intent.putExtra("exit", "exit");
                PersonInfoActivity.this.sendBroadcast(exitIntent);
                PersonInfoActivity.this.startActivity(intent);
                nomalDialog.dismiss();
                PersonInfoActivity.this.finish();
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

    /**
     * 验证邮箱
     */
    public boolean isEmail(String email) {
        String str = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return email.matches(str);
        }
    }
}

/*
 * Feedback screen where the user types a suggestion of up to 200 characters, watches a live count
 * and sends it to the server. A text watcher keeps the count label current and turns it red past
 * 200. Back and submit taps reach onClick through the view binder. Submitting checks the trimmed
 * text, builds the request in getParms and posts it through HttpUtil. A completeCode of 1 shows a
 * thank-you dialog whose confirm button closes the screen; any other code, or a request error,
 * shows a failure toast.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.base.activity.BaseActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.home.entity.ModifyBean;
import com.dorvoto.www.dorvoto_parking_new_admin.http.HttpUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ToastUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.widget.NomalDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.HashMap;

import rx.Observer;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.app_bar)
    Toolbar toolbar;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_submit)
    TextView submit;

    @Bind(R.id.et_proposal)
    EditText message;
    @Bind(R.id.tv_math)
    TextView tvMath;
    /**
     * A new dialog is built on each successful submit; the confirm listener reads this field to
     * dismiss that dialog.
     */
    private NomalDialog nomalDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the status bar is made translucent and tinted with colorPrimary; older
        // versions keep the system default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
        }
        setContentView(R.layout.activity_feedback);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; toolbar stays null until then, so setSupportActionBar must come after it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initEd();
    }

    private void initEd() {
        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("jam", "beforeTextChanged: " + i1);

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("jam", "onTextChanged: ");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.i("jam", "afterTextChanged: ");
                // Counts the raw text, spaces included, so 12 typed characters show "12/200".
                tvMath.setText(editable.length() + "/" + 200);
                // This check uses the untrimmed length, unlike setSubmit. For example, 198 letters
                // plus 3 trailing spaces turn the counter red and show the toast, yet submit still
                // accepts the text because its trimmed length is 198. The toast repeats on every
                // edit while the text is over the limit.
                if (editable.length() > 200) {
                    Toast.makeText(FeedbackActivity.this, "内容要求200字以内", Toast.LENGTH_SHORT).show();
                    tvMath.setTextColor(getResources().getColor(R.color.red_notice));
                } else {
                    tvMath.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        });
    }

    private void showDialog() {
        nomalDialog = new NomalDialog(this);
        nomalDialog.setTittle("温馨提示");
        nomalDialog.setMsg("我们已经收到您的意见反馈，谢谢！");
        nomalDialog.setBackGone(true);
        nomalDialog.setOnSureClickListen("确定", new NomalDialog.onSureClickListen() {
            @Override
            public void onSureClick() {
                finish();
                nomalDialog.dismiss();
            }
        });
        nomalDialog.show();

    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                setSubmit();
                break;

        }
    }

    public void setSubmit() {
        // Leading and trailing whitespace is removed first, so input made only of spaces counts as
        // empty and gets the prompt toast.
        String s = message.getText().toString().trim();
        if (s.length() == 0) {
            Toast.makeText(this, "请输入反馈建议", Toast.LENGTH_SHORT).show();
        } else if (s.length() > 200) {
            Toast.makeText(this, "内容要求200字以内", Toast.LENGTH_SHORT).show();
        } else {
            go2Submit();
        }
    }

    private void go2Submit() {
        // getParms reads and trims the field again at call time, so the content sent is the same
        // text setSubmit just validated.
        HttpUtil.getInstance().submitComments(getParms(), new Observer<ModifyBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(FeedbackActivity.this, "提交失败");
            }

            @Override
            public void onNext(ModifyBean modifyBean) {
                // Only completeCode 1 counts as success; every other code is treated the same as a
                // network error.
                if (modifyBean.getCompleteCode() == 1) {
                    showDialog();
                    // Clearing the field fires afterTextChanged, which resets the counter to
                    // "0/200" in gray.
                    message.setText("");
                } else {
                    ToastUtil.showShort(FeedbackActivity.this, "提交失败");
                }
            }
        });

    }

    /**
     * content is the trimmed text; type and appType are fixed strings; mobile is read from
     * ShareUtil under ShareUtil.MOBILE, with an empty default when nothing is stored.
     */
    private HashMap<String, String> getParms() {
        HashMap<String, String> map = new HashMap<>();
        map.put("content", message.getText().toString().trim());
        map.put("type", "2");
        map.put("appType", "1");
        map.put("mobile", ShareUtil.getString(ShareUtil.MOBILE, "", FeedbackActivity.this));
        return map;
    }
}

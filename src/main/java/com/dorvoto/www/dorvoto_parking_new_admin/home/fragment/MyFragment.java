/*
 * Shows the signed-in user's name, phone and cache size, and offers about, feedback, profile,
 * clear-cache and sign-out actions. The name and phone come from ShareUtil and are read again on
 * every resume, along with the size of the context's cache directory. Taps reach onClick through
 * the binder, which either opens an activity or shows nomalDialog. The one dialog instance is
 * reused, and each show first sets fresh sure and cancel listeners. Confirming sign-out blanks the
 * stored profile strings, broadcasts the exit action, opens LoginActivity and finishes the host
 * activity.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.AboutUsActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.FeedbackActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.PersonInfoActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.user.LoginActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ConstantUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.FileCacheUtils;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.widget.NomalDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class MyFragment extends Fragment {

    private View view;
    @Bind(R.id.iv_portrait)
    CircleImageView headIv;
    @Bind(R.id.tv_user_name)
    TextView userName;
    @Bind(R.id.tv_tel)
    TextView useTel;
    @Bind(R.id.about_us)
    TextView aboutUs;
    @Bind(R.id.opinion)
    TextView opinion;
    @Bind(R.id.cache)
    TextView cache;
    @Bind(R.id.cache_num)
    TextView cacheNum;
    @Bind(R.id.exit)
    TextView exit;
    private Context mContext;
    private NomalDialog nomalDialog;

    public MyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_my, container, false);
        ButterKnife.bind(this, view);
        // The null check keeps a single dialog across view recreations, built with the context
        // saved in onAttach.
        if (nomalDialog == null) {
            nomalDialog = new NomalDialog(mContext);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreateView picks up values stored while another screen
        // was in front.
        setInfo();
    }

    private void setInfo() {
        userName.setText(ShareUtil.getString(ShareUtil.USER_NAME, "", mContext));
        useTel.setText(ShareUtil.getString(ShareUtil.MOBILE, "", mContext));
        // A failure while sizing the cache is only printed, and cacheNum keeps its previous text.
        try {
            cacheNum.setText(getCache());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存大小
     *
     * @return 缓存大小
     */
    private String getCache() throws Exception {
        // Measures the app's internal cache directory; FileCacheUtils decides the text format.
        return FileCacheUtils.getCacheSize(new File(mContext.getCacheDir().getPath()));
    }

    @OnClick({R.id.about_us, R.id.opinion, R.id.cache, R.id.exit,R.id.iv_portrait})
    void onClick(View v) {
        // Ids not listed are ignored. Each case either starts an activity from mContext or shows
        // the shared dialog.
        switch (v.getId()) {
            case R.id.about_us:

                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.opinion:

                startActivity(new Intent(mContext, FeedbackActivity.class));

                break;
            case R.id.cache:

                showDialog();
                break;
            case R.id.exit:
                showMsg();
                break;
            case R.id.iv_portrait:
                startActivity(new Intent(mContext, PersonInfoActivity.class));
                break;
        }
    }

    private void showMsg() {

        nomalDialog.setTittle("温馨提示");
        nomalDialog.setMsg("您确定要退出登录?");
        nomalDialog.setOnSureClickListen("确定", new NomalDialog.onSureClickListen() {
            @Override
            public void onSureClick() {

                // Blanks the mobile, user name, nick name and e-mail strings using the host
                // activity as the context.
                ShareUtil.putString(ShareUtil.MOBILE, "", getActivity());
                ShareUtil.putString(ShareUtil.USER_NAME, "", getActivity());
                ShareUtil.putString(ShareUtil.NICK_NAME, "", getActivity());
                ShareUtil.putString(ShareUtil.E_MAIL, "", getActivity());
                Intent intent = new Intent(mContext, LoginActivity.class);
                Intent exitIntent = new Intent();
                // The exit broadcast is sent before LoginActivity starts, and the login intent
                // carries the extra "exit" with the value "exit".
                exitIntent.setAction(ConstantUtil.BROADCAST_EXIT_APP);
                intent.putExtra("exit", "exit");
                getActivity().sendBroadcast(exitIntent);
                startActivity(intent);
                // The dialog is dismissed before the host activity finishes, so it is not left
                // attached to a closing window.
                nomalDialog.dismiss();
                getActivity().finish();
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

    private void showDialog() {

        nomalDialog.setMsg("确定清除缓存?");
        nomalDialog.setOnSureClickListen("确定", new NomalDialog.onSureClickListen() {
            @Override
            public void onSureClick() {
                // After clearing, the label is set to "0.0B" directly instead of measuring the
                // directory again.
                FileCacheUtils.cleanInternalCache(mContext);
                cacheNum.setText("0.0B");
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

    /**
     * Releases the bound views; the next onCreateView binds the new ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

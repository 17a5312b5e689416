/*
 * Shows account figures for a date range and a chosen park. The two date texts and the selected
 * parkId go into a JSON request, and its reply fills the order count, a total and a list.
 * onCreateView binds the views, fills in default dates, builds the park picker popup and sets up
 * the list; onResume then fetches the figures and the park list. Picking a date or confirming a
 * park updates the shared fields and fetches the figures again, and every request is held in
 * subscriptions so that destroying the view drops pending replies.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.AccountInfoBean;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.NewParkListBean;
import com.dorvoto.www.dorvoto_parking_new_admin.finance.adapter.NewFinanceAdapter;
import com.dorvoto.www.dorvoto_parking_new_admin.http.HttpUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.DateUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.DeviceUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

import shanyao.pickview.TimePickerView;
import shanyao.pickview.utils.PickViewUtils;

/**
 * 财务报表
 */
public class FinanceFragment extends Fragment implements WheelPicker.OnItemSelectedListener, View.OnClickListener {
    @Bind(R.id.start_time_tv)
    TextView startTime;
    @Bind(R.id.end_time_tv)
    TextView endTime;
    @Bind(R.id.msg)
    TextView msg;
    @Bind(R.id.msg_rl)
    RelativeLayout msgRl;
    @Bind(R.id.close_msg)
    ImageView closeMsg;
    @Bind(R.id.no_order_tv)
    TextView noOrderTv;
    @Bind(R.id.no_check_money)
    TextView noCheckMoney;
    @Bind(R.id.my_recycleview)
    RecyclerView myRecycleView;
    @Bind(R.id.all_park)
    TextView allPark;
    @Bind(R.id.new_finance_act)
    LinearLayout newFinanceAct;
    @Bind(R.id.no_list_tv)
    TextView noListTv;

    private View view;
    /**
     * Set in onAttach and used for inflation, toasts, stored-mobile lookups and the network check,
     * so none of those may run before attach.
     */
    private Context mContext;

    private String[] typeStr;
    /**
     * 0 is also the id of the all-parks entry that getParkList puts first, so the default request
     * matches that entry.
     */
    private int parkId = 0;
    private View financeView;
    private PopupWindow financePop;
    private WheelPicker financeWheel;
    /**
     * Park entries with the all-parks entry at position 0. financeStr holds their names in the
     * same order, so one wheel position indexes both lists.
     */
    private List<NewParkListBean.DataBean> data;
    private List<String> financeStr = new ArrayList<>();
    /**
     * Wheel position last reported by onItemSelected. It starts at 0, the all-parks entry, and is
     * read only when tv_sure is pressed.
     */
    private int index;
    /**
     * The requests this fragment sent; onDestroyView drops those still waiting, so no reply
     * reaches the views of a fragment that has left.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_new_finance, container, false);
        // Binding must come before initData and initRecycleView because both use bound fields.
        // initPop must run before onResume, whose park-list reply writes to financeWheel.
        ButterKnife.bind(this, view);
        initData();
        initPop();
        initRecycleView();
        return view;

    }

    private void initPop() {
        financeView = View.inflate(mContext, R.layout.choose_car_space, null);
        financeView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        financeView.findViewById(R.id.tv_sure).setOnClickListener(this);
        financeWheel = financeView.findViewById(R.id.rule_wheel);
        financeWheel.setOnItemSelectedListener(this);
        financePop = new PopupWindow(financeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment fetches again with whatever dates and
        // park are shown. The figures request is skipped when there is no network; the park list
        // request is not.
        getInternet();
        getParkList();
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        index = position;
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        myRecycleView.addItemDecoration(new MyItemDecoration());
        myRecycleView.setLayoutManager(linearLayoutManager);
    }

    class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Leaves 15 pixels below each item and none on the other sides.
            outRect.set(0, 0, 0, 15);
        }
    }

    private void initData() {
        // 选中的日期
        startTime.setText(DateUtil.getWantTime());
        // Both defaults must be text that the date checks in onClick can turn into integers once
        // the dashes are removed.
        endTime.setText(DateUtil.getWantDayTime(-1));
    }

    private void getParkList() {
        // The stored mobile number, or an empty string if none is saved, identifies the account. A
        // successful reply replaces the park list as a whole on each resume.
        subscriptions.add(HttpUtil.getInstance().getParkList(ShareUtil.getString(ShareUtil.MOBILE, "", mContext), new Observer<NewParkListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(mContext, "加载失败");
                Log.e("财务中心获取车场列表失败", "原因" + e.toString());
            }

            @Override
            public void onNext(NewParkListBean parkListBean) {
                if (parkListBean.getCompleteCode() == 1) {
                    // An entry with id 0 goes in front of the server's parks, so after a
                    // successful reply the picker offers all parks first and position 0 means
                    // parkId 0.
                    NewParkListBean.DataBean dataBean = new NewParkListBean.DataBean();
                    dataBean.setParkId(0);
                    dataBean.setParkName("全部车场");
                    data = parkListBean.getData();
                    data.add(0, dataBean);
                    if (data.size() > 0) {
                        financeStr.clear();
                    }
                    for (int i = 0; i < data.size(); i++) {
                        financeStr.add(data.get(i).getParkName());
                    }
                    financeWheel.setData(financeStr);
                    // A shorter list keeps the wheel on its last park, and the picked index with it.
                    index = Math.min(index, data.size() - 1);
                } else {
                    ToastUtil.showShort(mContext, parkListBean.getReasonMessage());
                }
            }
        }));
    }


    private void getInternet() {
        // Only the figures request checks connectivity. Without a connection the user sees a toast
        // and the shown figures stay as they were.
        if (DeviceUtil.deviceConnect(mContext)) {
            getInfo();
        } else {
            ToastUtil.showShort(mContext, R.string.open_network);
        }
    }

    private void getInfo() {
        // The body is built when the request starts, from the date texts and parkId at that
        // moment. The reply goes to setInfo only when completeCode is 1; otherwise the server's
        // reason is shown.
        subscriptions.add(HttpUtil.getInstance().getAccountInfo(getParams(), new Observer<AccountInfoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(mContext, "加载失败");
                Log.e("财务中心获取失败", "原因" + e.toString());
            }

            @Override
            public void onNext(AccountInfoBean accountInfoBean) {
                if (accountInfoBean.getCompleteCode() == 1) {
                    setInfo(accountInfoBean.getData());
                } else {
                    ToastUtil.showShort(mContext, accountInfoBean.getReasonMessage());
                }

            }
        }));
    }

    private void setInfo(AccountInfoBean.DataBean data) {
        noOrderTv.setText("共" + String.valueOf(data.getNum()) + "笔");
        SpannableString ss = new SpannableString("已结算笔数" + String.valueOf(data.getAccountChenkCount()) + "笔");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#00c124")), 5, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noCheckMoney.setText(String.valueOf(data.getAllAccountEntry()));
        // Each reply builds a fresh adapter over the returned list and replaces the previous one.
        // An empty list hides the recycler view and shows noListTv instead.
        List<AccountInfoBean.DataBean.ListBean> list = data.getList();
        if (list.size() > 0) {
            noListTv.setVisibility(View.GONE);
            myRecycleView.setVisibility(View.VISIBLE);
        } else {
            noListTv.setVisibility(View.VISIBLE);
            myRecycleView.setVisibility(View.GONE);
        }
        NewFinanceAdapter adapter = new NewFinanceAdapter(R.layout.item_new_finance, list);
        myRecycleView.setAdapter(adapter);
    }

    /**
     * Sends mobile, startDate, endDate and parkId as JSON strings. parkId goes out as text, so the
     * all-parks default is sent as "0".
     */
    private RequestBody getParams() {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        String start = startTime.getText().toString().trim();
        String end = endTime.getText().toString().trim();
        Log.e("xxxxxxxxx", "mobile" + ShareUtil.getString(ShareUtil.MOBILE, "", mContext));
        Log.e("xxxxxxxxx", "startDate" + start);
        Log.e("xxxxxxxxx", "endDate" + end);
        Log.e("xxxxxxxxx", "parkId" + parkId);

        // put declares JSONException; if it were thrown, the body would carry only the fields set
        // before it.
        try {
            jsonObject.put("mobile", ShareUtil.getString(ShareUtil.MOBILE, "", mContext));
            jsonObject.put("startDate", start);
            jsonObject.put("endDate", end);
            jsonObject.put("parkId", "" + parkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(JSON, String.valueOf(jsonObject));
    }

    @OnClick({R.id.start_time_tv, R.id.end_time_tv, R.id.msg, R.id.close_msg, R.id.all_park})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_park:
                // The popup opens only after a park list has arrived, since the wheel is empty
                // until then. It is anchored to the root layout at the bottom of the screen.
                if (financeStr.size() > 0) {
                    financePop.showAtLocation(newFinanceAct, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.start_time_tv:
                PickViewUtils.initTimePickView(mContext, TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Both dates are compared as integers after removing their dashes, which
                        // orders them correctly only while both texts have the same fixed-width
                        // digit layout; any other character makes parseInt throw. A start later
                        // than the current end is refused with a toast, and nothing is fetched.
                        if (Integer.parseInt(DateUtil.dateConvertString(date, 0).replace("-", "")) >
                                Integer.parseInt(endTime.getText().toString().replace("-", ""))) {
                            ToastUtil.showShort(mContext, R.string.start_time_cannot_big);
                        } else {
                            startTime.setText(DateUtil.dateConvertString(date, 0));
                            getInternet();
                        }
                    }
                }).show();
                break;
            case R.id.end_time_tv:
                PickViewUtils.initTimePickView(mContext, TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // This mirrors the start check: an end earlier than the shown start is
                        // refused, and otherwise it is stored and the figures are fetched again.
                        // Equal dates are allowed in both checks.
                        int i = Integer.parseInt(DateUtil.dateConvertString(date, 0).replace("-", ""));
                        if (Integer.parseInt(startTime.getText().toString().replace("-", "")) > i) {
                            ToastUtil.showShort(mContext, R.string.end_time_cannot_small);
                        } else {
                            endTime.setText(DateUtil.dateConvertString(date, 0));
                            getInternet();
                        }
                    }
                }).show();
                break;
            case R.id.msg:
                if (msgRl.getVisibility() != View.VISIBLE)
                    msgRl.setVisibility(View.VISIBLE);
                break;
            case R.id.close_msg:
                msgRl.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                // Applies the last wheel position: the name goes to the selector text and the id
                // into parkId before the figures are fetched again. Cancelling does not reset
                // index, so a scrolled position carries over to the next confirm.
                allPark.setText(data.get(index).getParkName());
                parkId = data.get(index).getParkId();
                financePop.dismiss();
                getInternet();
                break;
            case R.id.tv_cancel:
                financePop.dismiss();
                break;
        }
    }

    /**
     * Drops the replies still on their way and releases the bound views; the next view's creation
     * and resume send the requests again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than unsubscribe: clear cancels every pending request but leaves the
        // composite open, so a recreated view can add new ones.
        subscriptions.clear();
        ButterKnife.unbind(this);
    }
}

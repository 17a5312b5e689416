/*
 * Shows a finance summary for a date range and a chosen park: the unsettled order count, the
 * unsettled amount and a list of records. Each onResume, and each accepted date or park change,
 * sends a JSON POST that setInfo turns into the view contents. The POST holds the mobile number
 * stored through ShareUtil, the two date labels and parkId. The park list is fetched on each
 * onResume too and is prefixed with an all-parks entry of id 0. That list feeds both the wheel in
 * a bottom popup and the data list that the confirm button reads, and the popup opens only once
 * the list has loaded.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.finance.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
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
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.CompatStatusBarActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.http.HttpUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.DateUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.DeviceUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

import shanyao.pickview.TimePickerView;
import shanyao.pickview.utils.PickViewUtils;

/**
 * A single onClick serves both the bound screen views and the popup's cancel and confirm buttons,
 * which initPop registers with this activity as their listener.
 */
public class NewFinanceActivity extends CompatStatusBarActivity implements WheelPicker.OnItemSelectedListener, View.OnClickListener {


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
    /**
     * Zero is the id of the "全部车场" entry that getParkList puts first, so until a park is confirmed
     * the query covers all parks.
     */
    private int parkId = 0;
    //弹出选择面板
    private PopupWindow financePop;
    private View financeView;
    private WheelPicker financeWheel;
    //选择第几条数据
    private int index;
    /**
     * Holds the park names in the same order as data, so a wheel position is also a position in
     * data.
     */
    private List<String> financeStr = new ArrayList<>();
    private String[] typeStr;
    /**
     * Stays null until getParkList's first successful reply.
     */
    private List<NewParkListBean.DataBean> data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewColorStatusBar(true, getResources().getColor(R.color.white));
        setStatusBarPlaceVisible(false);
        setContentView(R.layout.activity_new_finance);
        // Binding must come before initData and initRecycleView, because both write to the bound
        // views.
        ButterKnife.bind(this);
        initData();
        // The popup and wheel are built here, before onResume starts getParkList, whose reply
        // calls financeWheel.setData.
        initPop();
        initRecycleView();
    }

    /**
     * 初始化选择“停车场”的弹框
     */
    private void initPop() {
        financeView = View.inflate(NewFinanceActivity.this, R.layout.choose_car_space, null);
        financeView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        financeView.findViewById(R.id.tv_sure).setOnClickListener(this);
        financeWheel = financeView.findViewById(R.id.rule_wheel);
        financeWheel.setOnItemSelectedListener(this);
        //弹出选择面板
        financePop = new PopupWindow(financeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent again on every resume, so returning to the screen refreshes the
        // summary for the current dates and park. Only the account request is gated by the
        // connectivity check; getParkList is sent without it.
        getInternet();
        getParkList();
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Position of the wheel item last reported; index starts at 0, so confirming without
        // scrolling picks the all-parks entry.
        index = position;
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        myRecycleView.addItemDecoration(new MyItemDecoration());
        myRecycleView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 初始化开始时间以及结束时间的内容
     */
    private void initData() {
        // The date pickers later strip dashes from these texts and parse the rest as one integer,
        // so the labels must hold only digits and dashes.
        startTime.setText(DateUtil.getWantTime());
        endTime.setText(DateUtil.getWantDayTime(-1));
    }

    /**
     * 获取停车场列表
     */
    private void getParkList() {
        HttpUtil.getInstance().getParkList(ShareUtil.getString(ShareUtil.MOBILE, "", this), new Observer<NewParkListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(NewFinanceActivity.this, "加载失败");
                Log.e("财务中心获取车场列表失败", "原因" + e.toString());
            }

            @Override
            public void onNext(NewParkListBean bean) {
                // Only completeCode 1 counts as success; any other code shows the server's
                // reasonMessage instead.
                if (bean.getCompleteCode() == 1) {
                    //添加“全部车场”
                    NewParkListBean.DataBean dataBean = new NewParkListBean.DataBean();
                    dataBean.setParkId(0);
                    dataBean.setParkName("全部车场");
                    data = bean.getData();
                    // Inserting at the front means wheel position 0 always maps to parkId 0, and
                    // the returned parks start at position 1.
                    data.add(0, dataBean);
                    if (data.size() > 0) {
                        financeStr.clear();
                    }
                    // Names are copied in list order, keeping financeStr and data aligned position
                    // by position.
                    for (int i = 0; i < data.size(); i++) {
                        financeStr.add(data.get(i).getParkName());
                    }
                    financeWheel.setData(financeStr);
                    // A shorter list keeps the wheel on its last park, and the picked index with it.
                    index = Math.min(index, data.size() - 1);
                } else {
                    //失败
                    ToastUtil.showShort(NewFinanceActivity.this, bean.getReasonMessage());
                }
            }
        });
    }

    /**
     * 重网络访问数据
     */
    private void getInternet() {
        // When deviceConnect returns false no account request is sent, and the labels keep their
        // previous values.
        if (DeviceUtil.deviceConnect(this)) {
            getInfo();
        } else {
            ToastUtil.showShort(getApplicationContext(), R.string.open_network);
        }
    }

    /**
     * 使用Rx访问网络
     */
    private void getInfo() {
        HttpUtil.getInstance().getAccountInfo(getParams_2(), new Observer<AccountInfoBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(NewFinanceActivity.this, "加载失败");
                Log.e("财务中心获取失败", "原因" + e.toString());
            }

            @Override
            public void onNext(AccountInfoBean accountInfoBean) {
                if (accountInfoBean.getCompleteCode() == 1) {
                    //成功
                    setInfo(accountInfoBean.getData());
                } else {
                    //失败
                    ToastUtil.showShort(NewFinanceActivity.this, accountInfoBean.getReasonMessage());
                }
            }
        });
    }

    private void setInfo(AccountInfoBean.DataBean dataBean) {
        // "未结算笔数" is five characters, so the red span starts at 5 and ends before the final "笔".
        // For a count of 12 the text is "未结算笔数12笔", length 8, and characters 5 to 7 ("12") are
        // coloured.
        SpannableString spannableString = new SpannableString("未结算笔数" + String.valueOf(dataBean.getUnAccountChenkCount()) + "笔");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff433c")), 5, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noOrderTv.setText(spannableString);
        SpannableString settledString = new SpannableString("已结算笔数" + String.valueOf(dataBean.getAccountChenkCount()) + "笔");
        // settledString is built and coloured here, but no view shown in this file is given
        // it.
        settledString.setSpan(new ForegroundColorSpan(Color.parseColor("#00c124")), 5, settledString.length() - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        DecimalFormat decimalFormat  = new  DecimalFormat("0.00");
        // The absolute value is shown with two decimals, so an amount of -12.5 displays as
        // "12.50元".
        noCheckMoney.setText(decimalFormat.format(Math.abs(dataBean.getUnAccountChenkMoney()))+"元");
        List<AccountInfoBean.DataBean.ListBean> list = dataBean.getList();
        // An empty list swaps the RecyclerView for the no-list label. Either way a new adapter is
        // set below, which replaces the previous one on every reply.
        if (list.size() > 0) {
            noListTv.setVisibility(View.GONE);
            myRecycleView.setVisibility(View.VISIBLE);
        } else {
            noListTv.setVisibility(View.VISIBLE);
            myRecycleView.setVisibility(View.GONE);
        }
        NewFinanceAdapter myAdapter = new NewFinanceAdapter(R.layout.item_new_finance, list);
        myRecycleView.setAdapter(myAdapter);
    }

    /**
     * Post传递的内容
     */
    private RequestBody getParams_2() {
        // The body is UTF-8 JSON with four string fields. parkId is turned into text, so park 3
        // goes out as "3" and 0 asks for all parks.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        String start = startTime.getText().toString().trim();
        String end = endTime.getText().toString().trim();
        try {
            jsonObject.put("mobile", ShareUtil.getString(ShareUtil.MOBILE, "", this));
            jsonObject.put("startDate", start);
            jsonObject.put("endDate", end);
            jsonObject.put("parkId", parkId + "");
        } catch (JSONException e) {
            // If a put fails, the exception is only printed and the body is built from the fields
            // added before it.
            e.printStackTrace();
        }
        return RequestBody.create(JSON, String.valueOf(jsonObject));
    }

    /**
     * Adds 15 pixels below every list item and none on the other sides, which spaces the rows
     * apart.
     */
    class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 15);
        }
    }

    @Override
    @OnClick({R.id.start_time_tv, R.id.end_time_tv, R.id.msg, R.id.close_msg, R.id.all_park})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_time_tv:
                // The picked date and the current end label have their dashes removed and are
                // compared as integers. A start later than the end is refused with a toast, which
                // leaves both the label and the data unchanged.
                PickViewUtils.initTimePickView(NewFinanceActivity.this, TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        int start = Integer.parseInt(DateUtil.dateConvertString(date, 0).replace("-", ""));
                        int end = Integer.parseInt(endTime.getText().toString().replace("-", ""));
                        if (start > end) {
                            ToastUtil.showShort(getApplicationContext(), R.string.start_time_cannot_big);
                        } else {
                            startTime.setText(DateUtil.dateConvertString(date, 0));
                            getInternet();
                        }
                    }
                }).show();
                break;
            case R.id.end_time_tv:
                PickViewUtils.initTimePickView(NewFinanceActivity.this, TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        int end = Integer.parseInt(DateUtil.dateConvertString(date, 0).replace("-", ""));
                        int start = Integer.parseInt(startTime.getText().toString().replace("-", ""));
                        // An end earlier than the start is rejected, and equal dates are accepted.
                        if (start > end) {
                            ToastUtil.showShort(getApplicationContext(), R.string.end_time_cannot_small);
                        } else {
                            // The label is updated before getInternet because getParams_2 reads
                            // endDate from this text.
                            endTime.setText(DateUtil.dateConvertString(date, 0));
                            getInternet();
                        }
                    }
                }).show();
                break;
            case R.id.msg:
                // Tapping msg only shows the message panel; only close_msg hides it again.
                if (msgRl.getVisibility() != View.VISIBLE) {
                    msgRl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.close_msg:
                msgRl.setVisibility(View.GONE);
                break;
            case R.id.all_park:
                // financeStr is filled only by a successful park-list reply, so this check keeps
                // the popup, and with it tv_sure's use of data, out of reach before data is set.
                if (financeStr.size() > 0) {
                    financePop.showAtLocation(newFinanceAct, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_cancel:
                financePop.dismiss();
                break;
            case R.id.tv_sure:
                // The confirmed park's name and id are read from data at the wheel index. parkId
                // is set before getInternet so the new request filters by it.
                allPark.setText(data.get(index).getParkName());
                parkId = data.get(index).getParkId();
                financePop.dismiss();
                getInternet();
                break;
        }
    }
}

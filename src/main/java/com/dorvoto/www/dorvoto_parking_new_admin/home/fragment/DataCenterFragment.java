/*
 * Builds a finance report screen that loads income figures for a date range, a park and a time
 * granularity, then shows them as a line chart and a row list. onCreateView binds the views and
 * sets up the default range, the park-picker popup and the list, and onResume sends two requests:
 * the park list that fills the picker, and the income data. The income reply goes through
 * initChartData, which rebuilds listIB (chart points, also read by the X-axis label formatter) and
 * list (rows for the adapter). The granularity buttons, date pickers and park wheel only change
 * startTime, endTime, parkId or timeGranularity and then call getInternet, which sends the income
 * request again with those values. The park list in data and the wheel position in index are
 * shared between the park reply, the wheel and the confirm button.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.data.chart.MyLineChart;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.DataCenterBean;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.NewParkListBean;
import com.dorvoto.www.dorvoto_parking_new_admin.finance.adapter.NewDataCenterAdapter;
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
 * 描述: 数据中心  界面--财务
 */


public class DataCenterFragment extends Fragment implements WheelPicker.OnItemSelectedListener,View.OnClickListener {
    private View view;
    private PopupWindow carSpacePop;//车场选择弹窗
    private View carSpaceView;//车场选择弹窗
    private WheelPicker carSpaceWheel;//车场选择弹窗--滚轮
    private List<String> carSpaceStr = new ArrayList<>();//车场选择弹窗--列表
    @Bind(R.id.all_park)
    TextView allPark;
    /**
     * Written by onItemSelected whenever the wheel moves and read only when the confirm button is
     * tapped, as a position into data; it is clamped when a shorter park list arrives.
     */
    private int index;//滚轮选中的车场下标

    @Bind(R.id.shui_rb)
    RadioButton lookPt;
    @Bind(R.id.dian_rb)
    RadioButton det;
    @Bind(R.id.part_1)
    LinearLayout part1;
    @Bind(R.id.part_2)
    LinearLayout part2;
    @Bind(R.id.start_time_tv)
    TextView startTime;//开始时间
    @Bind(R.id.end_time_tv)
    TextView endTime;//结束时间
    private NewDataCenterAdapter newDataCenterAdapter;

    @Bind(R.id.my_recycleview)
    RecyclerView myRecycleView;//账单列表

    private Context mContext;
    /**
     * The requests this fragment sent; onDestroyView drops those still waiting, so no reply
     * reaches the views of a fragment that has left.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    @Bind(R.id.new_data_act)
    LinearLayout newDataAct;//全布局

    @Bind(R.id.radio_day)
    RadioButton radioDay;
    @Bind(R.id.radio_week)
    RadioButton radioWeek;
    @Bind(R.id.radio_month)
    RadioButton radioMonth;

    @Bind(R.id.detail_recyler_ll)
    LinearLayout detailRecylerLl;
    @Bind(R.id.no_list_tv)
    TextView noListTv;
    @Bind(R.id.no_list_tv_line_chart)
    TextView noListTvLineChart;

    /**
     * Sent as parkId in every income request; 0 matches the all-parks entry that getParkList puts
     * at position 0, so the default and that entry ask for the same thing.
     */
    private int parkId = 0;//parkid
    /**
     * 1, 2 or 3 as set by the day, week and month buttons; sent with each request, and read by
     * changeDate to pick the default range.
     */
    private int timeGranularity = 1;//timeGranularity

    /**
     * Rows for the adapter; replaced by the reply's own list in initChartData, and cleared in
     * place by noList and haveList, which also empties the adapter holding that same object.
     */
    private List<DataCenterBean.DataBean.ListBean> list =new ArrayList<>();

    //折线图
    private MyLineChart lineChart;
    private XAxis xAxis;
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private Legend legend;//图例

    /**
     * One point per kept date, in chart order: a point's index here is its X value, and the axis
     * formatter looks labels up by that index.
     */
    private List<IncomeBean> listIB = new ArrayList<>();
    /**
     * Last label handed out by the axis formatter; returned again unchanged when listIB is empty.
     */
    private String tradeDate;
    /**
     * Park list from the last successful reply, with the all-parks entry at 0; wheel positions and
     * index point into it.
     */
    private List<NewParkListBean.DataBean> data;//车场列表

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, preferences, inflating the popup and the connectivity check; onAttach
        // runs before onCreateView, so it is set by the time the views are built.
        mContext=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_new_data_center, container, false);
        // Binding must come first: initDate, initPop and initRecycleView all use bound views or
        // the inflated root.
        ButterKnife.bind(this, view);
        initDate();
        initPop();
        initRecycleView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent on every resume, so coming back to the screen refreshes the
        // figures and rebuilds the park wheel; only the income request checks connectivity first.
        getInternet();
        getParkList();
    }

    private void initDate(){
        // Found by hand, not by ButterKnife, and typed as the custom chart class.
        lineChart= view.findViewById(R.id.lineChart);
        // Seeds the range fields shown and later sent as startDate and endDate, matching the day
        // granularity set in timeGranularity.
        startTime.setText(DateUtil.getWantDayTime(-7));
        endTime.setText(DateUtil.getWantDayTime(-1));
    }

    private void initPop() {//初始化车场选择弹窗--滚轮
        // The popup has its own view hierarchy outside the fragment's, so @OnClick cannot reach
        // its buttons; they are wired to this.onClick directly, which handles tv_cancel and
        // tv_sure.
        carSpaceView = View.inflate(mContext, R.layout.choose_car_space, null);
        carSpaceView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        carSpaceView.findViewById(R.id.tv_sure).setOnClickListener(this);
        carSpaceWheel = carSpaceView.findViewById(R.id.rule_wheel);
        carSpaceWheel.setOnItemSelectedListener(this);
        // Full width and as tall as its content; shown at the bottom of the screen by the all_park
        // click.
        carSpacePop = new PopupWindow(carSpaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        Log.e("xxxxxx","ffffffffff");
        // Only records the position; nothing changes until the confirm button uses it.
        index=position;
    }

    private void initRecycleView(){
        // Vertical scrolling is turned off, so the list itself cannot be scrolled.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        myRecycleView.addItemDecoration(new MyItemDecoration());
        myRecycleView.setLayoutManager(layoutManager);
    }

    private void getInfo(){
        // Added to subscriptions so onDestroyView can drop the reply if the view goes first.
        subscriptions.add(HttpUtil.getInstance().getDataCenterInfo(getParams(), new Observer<DataCenterBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(mContext,"加载失败");
                Log.e("数据中心获取失败","原因" + e.toString());
                // Empties list and listIB and switches to the empty-state texts; the adapter holds
                // the same list object, so the notify below makes it show no rows.
                noList();
                if (newDataCenterAdapter != null) {
                    newDataCenterAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNext(DataCenterBean dataCenterBean) {
                // A completeCode of 1 counts as success; any other code shows the server's reason
                // and the empty state.
                if (dataCenterBean.getCompleteCode() == 1) {
                    setInfo(dataCenterBean.getData());
                } else {
                    ToastUtil.showShort(mContext, dataCenterBean.getReasonMessage());
                    noList();
                }
            }
        }));
    }

    private RequestBody getParams(){
        // The body is JSON, sent as UTF-8 text.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject params = new JSONObject();
        try {
            // The mobile number comes from shared preferences, with an empty string when none is
            // saved.
            params.put("mobile", ShareUtil.getString(ShareUtil.MOBILE, "", mContext));
            // Dates are sent as the text shown on screen, trimmed, so whatever the pickers or
            // changeDate wrote is what the server receives.
            params.put("startDate", startTime.getText().toString().trim());
            params.put("endDate", endTime.getText().toString().trim());
            params.put("parkId", parkId);
            params.put("timeGranularity", timeGranularity);
        } catch (JSONException e) {
            // On a JSONException the body still goes out, holding only the fields put before the
            // failure.
            e.printStackTrace();
        }
        return RequestBody.create(mediaType, String.valueOf(params));
    }

    private void noList(){
        // Clearing both lists keeps a failed or empty reply from leaving old points or rows
        // behind.
        list.clear();
        listIB.clear();
        lineChart.setVisibility(View.GONE);
        noListTvLineChart.setVisibility(View.VISIBLE);
        noListTv.setVisibility(View.VISIBLE);
        detailRecylerLl.setVisibility(View.GONE);
        myRecycleView.setVisibility(View.GONE);
    }

    private void haveList(){
        // Run before new points are built, so a fresh result never appends to the previous one.
        list.clear();
        listIB.clear();
        lineChart.setVisibility(View.VISIBLE);
        noListTvLineChart.setVisibility(View.GONE);
        noListTv.setVisibility(View.GONE);
        detailRecylerLl.setVisibility(View.VISIBLE);
        myRecycleView.setVisibility(View.VISIBLE);
    }

    private void getParkList(){
        subscriptions.add(HttpUtil.getInstance().getParkList(ShareUtil.getString(ShareUtil.MOBILE, "", mContext), new Observer<NewParkListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort(mContext, "加载失败");
                Log.e("数据中心获取车场列表失败", "原因" + e.toString());
            }

            @Override
            public void onNext(NewParkListBean parkList) {
                if (parkList.getCompleteCode() == 1) {
                    // A synthetic entry with parkId 0 is put at the head of the server list, so
                    // wheel position 0 always means all parks.
                    NewParkListBean.DataBean parkListBean=new NewParkListBean.DataBean();
                    parkListBean.setParkId(0);
                    parkListBean.setParkName("全部车场");
                    data = parkList.getData();
                    data.add(0,parkListBean);
                    if (data.size() > 0) {//加载完数据再加载
                        carSpaceStr.clear();
                    }
                    // Names go in the same order as data, so a wheel position is also a position
                    // in data.
                    for (int i = 0; i < data.size(); i++) {
                        carSpaceStr.add(data.get(i).getParkName());
                    }
                    carSpaceWheel.setData(carSpaceStr);
                    // A shorter list keeps the wheel on its last park, and the picked index with it.
                    index = Math.min(index, data.size() - 1);
                } else {
                    ToastUtil.showShort(mContext, parkList.getReasonMessage());
                }
            }
        }));
    }

    private void setInfo(DataCenterBean.DataBean data) {
        initChartData(data);
    }

    private void initChartData(DataCenterBean.DataBean data){//设置图表数据
        // Dates and income totals are parallel lists: the total for dates.get(i) is
        // incomeTotals.get(i).
        List<String> date=data.getMap().getDates();//日期--长度
        if(date.size()>0){
            haveList();
            String []chartDate=new String[date.size()];
            for(int i=0;i<date.size();i++){
                // Empty date strings are skipped, so listIB can be shorter than the dates; the
                // value is still read at the same i, keeping each label with its own total.
                if(!TextUtils.isEmpty(date.get(i))){
                    IncomeBean incomeBean = new IncomeBean();
                    if(date.get(i).length()==8){//日统计
                        // Drops the first four characters and puts a dash after the next two: an
                        // eight-character "abcdefgh" becomes "ef-gh".
                        String dateTime= String.valueOf(new StringBuilder(date.get(i).substring(4)).insert(2, "-"));
                        incomeBean.setTradeDate(dateTime);
                        incomeBean.setValue(data.getMap().getIncomeTotals().get(i));
                        listIB.add(incomeBean);
                    }else if(date.get(i).length()>8){//按周统计
                        // A weekly entry is two eight-character dates joined by "~".
                        String []dateList=date.get(i).split("~");
                        String dateTime= String.valueOf(new StringBuilder(dateList[0].substring(4) +
                                dateList[1].substring(4)).insert(2,"-").insert(7, "-").insert(5,"\n"));
                        incomeBean.setTradeDate(dateTime);
                        incomeBean.setValue(data.getMap().getIncomeTotals().get(i));
                        listIB.add(incomeBean);

                    }else if(date.get(i).length()<8){//按月统计
                        // Shorter strings just lose their first four characters, so a
                        // six-character "abcdef" is shown as "ef".
                        String dateTime= String.valueOf(date.get(i).substring(4));
                        incomeBean.setTradeDate(dateTime);
                        incomeBean.setValue(data.getMap().getIncomeTotals().get(i));
                        listIB.add(incomeBean);
                    }
                }
            }
            initChart(lineChart);
            // More than 90 points would crowd together at full width, so the chart opens zoomed in
            // five times along X only, whatever the zoom before. Otherwise fitScreen resets any
            // zoom left over from an earlier, longer result.
            if(listIB.size()>90) {
                lineChart.getViewPortHandler().getMatrixTouch().setScale(5f, 1f);
            }else {
                lineChart.fitScreen();
            }
            // With every date empty there are no points and the chart keeps whatever data it
            // already had.
            if (listIB.size()>0)
                showLineChart(listIB,"",getResources().getColor(R.color.shouye_line_red));
            // Must follow showLineChart: it acts only when the chart already holds a data set, and
            // it turns off the fill and value labels that initLineDataSet switched on.
            setChartFillDrawable(getResources().getDrawable(R.drawable.newdc_linechart_bj));
            // legend is first assigned inside initChart, so this line has to stay after that call.
            legend.setEnabled(false);
            list=data.getList();
            // A new adapter is built on each result; it holds the same list object that noList and
            // haveList clear.
            newDataCenterAdapter=new NewDataCenterAdapter(R.layout.item_new_datacenter,list);
            myRecycleView.setAdapter(newDataCenterAdapter);
        }else {
            noList();
        }
    }

    /**
     * 设置LineChart 填充颜色
     * @param drawable
     */
    public void setChartFillDrawable(Drawable drawable){
        // Does nothing before any data set has been put on the chart.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet)lineChart.getData().getDataSetByIndex(0);
            //不填充背景
            set1.setDrawFilled(false);
            set1.setDrawValues(false);
            set1.setFillDrawable(drawable);
            lineChart.invalidate();
        }
    }



    /**
     * 显示 LineChart 金额报表折线图
     *
     * @param list         数据集合
     * @param name         LineDataSet名字
     * @param color        LineDataSet折线颜色
     */
    public void showLineChart(List<IncomeBean> list, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            IncomeBean data = list.get(i);
            // X is the point's position in list, so points sit one unit apart starting at 0,
            // matching the axis minimum, the granularity of 1 and the index lookup in the axis
            // formatter.
            entries.add(new Entry(i, (float) data.getValue()));
        }
        // 每一个LineDataSet代表一条线
        LineDataSet dataSet = new LineDataSet(entries, name);
        initLineDataSet(dataSet, color, LineDataSet.Mode.LINEAR);
        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
    }

    /**
     * LineDataSet 设置样式
     *
     * @param lineDataSet 每一个LineDataSet代表一条线
     * @param color       线的颜色
     * @param mode        折线的模式（平滑曲线，阶梯。。。）
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);

        // Callers choose the mode; only a null mode falls back to a smooth curve, and this class
        // always passes LINEAR.
        if (mode == null) {
            //未指定模式时使用平滑曲线
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }

    /**
     * 初始化LineChart
     *
     * @param lineChart
     */
    private void initChart(LineChart lineChart) {
        // Runs on every result, so each new data set gets the settings and animations again.
        lineChart.setTouchEnabled(true);
        // 可拖拽
        lineChart.setDragEnabled(true);
        //只允许X轴缩放
        lineChart.setScaleEnabled(false);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);
        //双击是否进行放大
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        //不显示数据描述
        lineChart.setDescription(null);
        //设置动画效果
        lineChart.animateY(2500);
        lineChart.animateX(1500);
        //设置背景色
        lineChart.setBackgroundColor(Color.TRANSPARENT);
        // 设置底部偏移量
       lineChart.setExtraBottomOffset(20);


        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        //设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置坐标轴的值尽量从0开始
        xAxis.setAxisMinimum(0f);
        // 设置X轴的最小间隔
        xAxis.setGranularity(1f);
        // Both Y axes start at zero.
        leftYAxis.setAxisMinimum(0f);
        rightYaxis.setAxisMinimum(0f);
        //设置Y轴的网格线
        leftYAxis.setDrawGridLines(true);
        xAxis.setDrawGridLines(false);
        //设置是否显示X轴数值
        xAxis.setDrawLabels(true);
        //设置X轴
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (listIB.size()>0)
                    tradeDate=listIB.get((int)value % listIB.size()).getTradeDate();
                return tradeDate;
            }
        });
        // Only the left axis is drawn.
        rightYaxis.setEnabled(false);

        //控制点击每一个点出现数值
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // One Toast per listener: repeated taps change its text and show it again instead of
            // creating a new one each time.
            public Toast toast;

            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // Shows the tapped point's Y value with the 元 suffix, centred on screen.
                String message = String.valueOf(e.getY());
                if (toast == null) {
                    toast = Toast.makeText(mContext, message+"元", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    toast.setText(message+"元");
                }
                toast.show();
            }

            @Override
            public void onNothingSelected() {

            }
        });

        //设置图例样式
        legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        // 图例处于底部
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        // 在左边显示
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        // 横向显示
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // 不覆盖图表绘制
        legend.setDrawInside(false);
    }

    @OnClick({R.id.all_park,R.id.dian_rb,R.id.shui_rb,R.id.radio_day,R.id.radio_week,R.id.radio_month
    ,R.id.start_time_tv,R.id.end_time_tv})
    @Override
    public void onClick(View v) {
        // Granularity buttons reset the range and reload; the two tab buttons only swap which part
        // is visible; the date and park controls reload only when the chosen value is accepted.
        switch (v.getId()){
            case R.id.radio_day:
                timeGranularity=1;
                changeDate();
                getInternet();
                break;
            case R.id.radio_week:
                timeGranularity=2;
                changeDate();
                getInternet();
                break;
            case R.id.radio_month:
                timeGranularity=3;
                changeDate();
                getInternet();
                break;
            case R.id.dian_rb:
                part2.setVisibility(View.VISIBLE);
                part1.setVisibility(View.GONE);
                break;
            case R.id.shui_rb:
                part2.setVisibility(View.GONE);
                part1.setVisibility(View.VISIBLE);
                break;
            case R.id.all_park://选择车场--弹窗
                // The popup opens only after a park list reply has filled the names, so data is
                // set whenever the confirm button can be tapped.
                if(carSpaceStr.size()>0) {
                    carSpacePop.showAtLocation(newDataAct, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_cancel://选择车场---取消弹窗
                carSpacePop.dismiss();
                break;
            case R.id.tv_sure://选择车场---确定选择
                // index comes from the wheel and was clamped to the current data size when the
                // list last arrived.
                allPark.setText(data.get(index).getParkName());
                parkId=data.get(index).getParkId();
                carSpacePop.dismiss();
                getInternet();
                break;
            case R.id.start_time_tv://开始时间
                PickViewUtils.initTimePickView(mContext, TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Both dates lose their dashes and are compared as integers; a start equal
                        // to the end is accepted, and a later start is refused with a toast,
                        // leaving the range and the data as they were.
                        int selectStartTime=Integer.parseInt(DateUtil.dateConvertString(date,0).replace("-",""));
                        int currentEndTime=Integer.parseInt(endTime.getText().toString().replace("-",""));
                        if (selectStartTime>currentEndTime){
                            ToastUtil.showShort(mContext, R.string.start_time_cannot_big);
                        } else {
                            startTime.setText(DateUtil.dateConvertString(date, 0));
                            getInternet();
                        }
                    }
                }).show();
                break;
            case R.id.end_time_tv://结束时间
                PickViewUtils.initTimePickView(mContext, TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Same rule from the other side: an end before the current start is
                        // refused and nothing is sent.
                        int selectEndTime=Integer.parseInt(DateUtil.dateConvertString(date,0).replace("-",""));
                        int currentStartTime=Integer.parseInt(startTime.getText().toString().replace("-",""));
                        if(currentStartTime>selectEndTime ){
                            ToastUtil.showShort(mContext, R.string.end_time_cannot_small);
                        } else {
                            endTime.setText(DateUtil.dateConvertString(date, 0));
                            getInternet();
                        }
                    }
                }).show();
                break;
            default:break;
        }
    }

    private void changeDate(){
        // Resets both range fields to the default for the granularity just chosen, before the new
        // request is built from them.
        switch (timeGranularity){
            case 1:
                startTime.setText(DateUtil.getWantDayTime(-7));
                endTime.setText(DateUtil.getWantDayTime(-1));
                break;
            case 2:
                String defaultStart=DateUtil.getDefauStartTimeWeek(1);//星期
                // The week helper returns start and end joined by "&"; without that separator both
                // fields keep their previous values.
                if(defaultStart.contains("&")) {
                    String[] dateTime = defaultStart.split("&");
                    startTime.setText(dateTime[0]);
                    endTime.setText(dateTime[1]);
                }
                break;
            case 3:
                // Month bounds come from DateUtil and are written to the fields as they are.
                String startDateStr = DateUtil.getStartDate();
                String endDateStr = DateUtil.getEndDate();
                startTime.setText(startDateStr);
                endTime.setText(endDateStr);

                Log.e("xxxxx","month"+startDateStr);
                Log.e("xxxxx","month"+endDateStr);
                break;
            default:break;
        }

    }

    private void getInternet(){
        // Only the income request is gated here; with no connection a toast is shown and the
        // current chart and rows stay on screen.
        if(DeviceUtil.deviceConnect(mContext)){
            getInfo();
        }else{
            ToastUtil.showShort(mContext, R.string.open_network);
        }
    }


    class MyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Leaves a 2-pixel gap under every row and nothing on the other sides.
            outRect.set(0, 0, 0, 2);
        }
    }

    /**
     * One chart point: the label drawn on the X axis and the income value drawn as Y; its position
     * in listIB is its X value.
     */
    public class IncomeBean {
        private String tradeDate;
        private double value;

        public String getTradeDate() {
            return tradeDate;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    /**
     * Drops the replies still on their way and releases the bound views; the next view's creation
     * and resume send the requests again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
        ButterKnife.unbind(this);
    }
}

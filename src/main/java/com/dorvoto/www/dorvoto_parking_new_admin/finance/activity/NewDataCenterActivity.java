/*
 * Shows parking income as a line chart by day, week or month, plus a list of detail rows, for a
 * date range and a park the user picks. On each resume it checks connectivity and posts the range,
 * park id and granularity as JSON through `HttpUtil`; `initChartData` then turns the returned date
 * strings into short axis labels in `listIB`, plots them and hands the detail rows to
 * `NewDataCenterAdapter`. `getParkList` fills a wheel picker in a bottom popup, with an all-parks
 * entry of id 0 put first. Clicks on the date fields, granularity radios and popup buttons change
 * `startTime`, `endTime`, `timeGranularity` or `parkId` and reload.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.finance.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.CompatStatusBarActivity;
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

import shanyao.pickview.TimePickerView;
import shanyao.pickview.utils.PickViewUtils;

/**
 * Acts as the wheel's selection listener to remember the picked row. Also acts as a click listener
 * so the popup's cancel and confirm buttons, wired by hand in `initPop`, share the switch in
 * `onClick` with the bound views.
 */
public class NewDataCenterActivity extends CompatStatusBarActivity implements WheelPicker.OnItemSelectedListener, View.OnClickListener {

    @Bind(R.id.new_data_act)
    LinearLayout newDataAct;
    @Bind(R.id.start_time_tv)
    TextView startTime;
    @Bind(R.id.end_time_tv)
    TextView endTime;
    @Bind(R.id.my_recycleview)
    RecyclerView myRecycleView;
    @Bind(R.id.radio_day)
    RadioButton radioDay;
    @Bind(R.id.radio_week)
    RadioButton radioWeek;
    @Bind(R.id.radio_month)
    RadioButton radioMonth;

    @Bind(R.id.all_park)
    TextView allPark;

    @Bind(R.id.no_list_tv_line_chart)
    TextView noListTvLineChart;

    @Bind(R.id.detail_recyler_ll)
    LinearLayout detailRecylerLl;

    @Bind(R.id.no_list_tv)
    TextView noListTv;

    /**
     * Looked up by `findViewById` in `initDate` rather than bound, so it is null until `initDate`
     * runs. `noList`, `haveList` and the chart methods all rely on it being set.
     */
    private MyLineChart lineChart;
    private NewDataCenterAdapter newDataCenterAdapter;
    /**
     * Last label the X-axis formatter produced; it is returned again when `listIB` is empty.
     */
    private String tradeDate;
    private XAxis xAxis;                //X轴
    private YAxis leftYAxis;            //左侧Y轴
    private YAxis rightYaxis;           //右侧Y轴
    private Legend legend;              //设置图标标签
    private PopupWindow carSpacePop;
    private WheelPicker carSpaceWheel;
    private View carSpaceView;
    /**
     * Row last selected in the wheel; the confirm button reads `data` at this position. It is
     * clamped whenever the park list reloads.
     */
    private int index;
    /**
     * Zero matches the all-parks entry that `getParkList` inserts at position 0, so the first load
     * covers every park.
     */
    private int parkId = 0;
    /**
     * 1, 2 and 3 are what the day, week and month radios set; the default is the day value.
     */
    private int timeGranularity = 1;
    /**
     * Park names in the same order as `data`, so one wheel position indexes both lists.
     */
    private List<String> carSpaceStr = new ArrayList<>();
    /**
     * Null until the first successful park-list reply.
     */
    private List<NewParkListBean.DataBean> data;
    /**
     * Chart points in display order. A point's position is both its entry's x value and the index
     * the axis formatter looks up.
     */
    private List<IncomeBean> listIB = new ArrayList<>();
    /**
     * Replaced by the server's list on each successful load and then given to a new adapter.
     * Clearing this field therefore empties the rows the adapter shows.
     */
    private List<DataCenterBean.DataBean.ListBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setViewColorStatusBar(true, getResources().getColor(R.color.white));
        setStatusBarPlaceVisible(false);
        setContentView(R.layout.activity_new_data_center);
        // Binding must come before `initDate` and `initRecycleView`, because both touch bound
        // views.
        ButterKnife.bind(this);

        // No data is fetched here; `onResume` runs after these setup steps and starts both
        // requests.
        initDate();
        initPop();
        initRecycleView();
    }

    /**
     * 初始化弹窗
     */
    private void initPop() {
        carSpaceView = View.inflate(this, R.layout.choose_car_space, null);
        // Cancel and confirm are not in the `@OnClick` list, so they are routed to this activity's
        // `onClick` here.
        carSpaceView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        carSpaceView.findViewById(R.id.tv_sure).setOnClickListener(this);
        carSpaceWheel = carSpaceView.findViewById(R.id.rule_wheel);
        carSpaceWheel.setOnItemSelectedListener(this);
        // The popup spans the full width and wraps its height; `onClick` shows it at the bottom of
        // the screen.
        carSpacePop = new PopupWindow(carSpaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void getInternet() {
        // Fetches only when `DeviceUtil` reports a connection. Otherwise it shows a toast and the
        // screen keeps whatever it last showed.
        if (DeviceUtil.deviceConnect(this)) {
            getInfo();
        } else {
            ToastUtil.showShort(getApplicationContext(), R.string.open_network);
        }
    }

    /**
     * 监听选中条目
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Only records the position. The park is applied when confirm is pressed, so cancel leaves
        // `parkId` unchanged.
        index = position;
    }

    /**
     * 初始化适配器
     */
    private void initRecycleView() {
        // This layout manager refuses vertical scrolling, so the RecyclerView itself never
        // scrolls.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        myRecycleView.addItemDecoration(new MyItemDecoration());
        myRecycleView.setLayoutManager(manager);
    }

    /**
     * 控制recycleview的下划线
     */
    class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each row gets a 2-pixel bottom offset, leaving a thin gap under it as its underline.
            outRect.set(0, 0, 0, 2);
        }
    }

    /**
     * 获取网络信息
     */
    private void getInfo() {
        // The request body is built from the field and text values at call time, so any change to
        // range, park or granularity must be written before this runs.
        HttpUtil.getInstance().getDataCenterInfo(getParams_2(), new Observer<DataCenterBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the lists are cleared and the placeholders shown. Notifying the
                // adapter then empties its rows, since it holds the same object `noList` cleared.
                ToastUtil.showShort(NewDataCenterActivity.this, "加载失败");
                Log.e("数据中心获取失败", "原因" + e.toString());
                noList();
                if (newDataCenterAdapter != null) {
                    newDataCenterAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNext(DataCenterBean dataCenterBean) {
                // A `completeCode` of 1 means success; any other code shows the server's reason
                // and switches to the empty views.
                if (dataCenterBean.getCompleteCode() == 1) {
                    setInfo(dataCenterBean.getData());
                } else {
                    ToastUtil.showShort(NewDataCenterActivity.this, dataCenterBean.getReasonMessage());
                    noList();
                }
            }
        });
    }

    /**
     * Clears both lists and swaps the chart and detail list for their placeholder texts.
     */
    private void noList() {
        list.clear();
        listIB.clear();
        lineChart.setVisibility(View.GONE);
        noListTvLineChart.setVisibility(View.VISIBLE);
        noListTv.setVisibility(View.VISIBLE);
        detailRecylerLl.setVisibility(View.GONE);
        myRecycleView.setVisibility(View.GONE);
    }

    /**
     * Clears both lists before `initChartData` refills `listIB`, so no point from an earlier load
     * remains.
     */
    private void haveList() {
        list.clear();
        listIB.clear();
        lineChart.setVisibility(View.VISIBLE);
        noListTvLineChart.setVisibility(View.GONE);
        noListTv.setVisibility(View.GONE);
        detailRecylerLl.setVisibility(View.VISIBLE);
        myRecycleView.setVisibility(View.VISIBLE);
    }

    /**
     * 获取车场列表
     */
    private void getParkList() {
        // Requested with the stored mobile number. A failure only toasts and logs, so the wheel
        // keeps its earlier names.
        HttpUtil.getInstance().getParkList(ShareUtil.getString(ShareUtil.MOBILE, "", NewDataCenterActivity.this), new Observer<NewParkListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.showShort(NewDataCenterActivity.this, "加载失败");
                Log.e("数据中心获取车场列表失败", "原因" + throwable.toString());
            }

            @Override
            public void onNext(NewParkListBean parkListBean) {
                if (parkListBean.getCompleteCode() == 1) {
                    // A made-up entry with park id 0 is put at position 0, ahead of the server's
                    // parks.
                    NewParkListBean.DataBean dataBean = new NewParkListBean.DataBean();
                    dataBean.setParkId(0);
                    dataBean.setParkName("全部车场");
                    data = parkListBean.getData();
                    data.add(0, dataBean);
                    // After the insert the list holds at least one entry, so the old names are
                    // always cleared before the rebuild.
                    if (data.size() > 0) {
                        carSpaceStr.clear();
                    }
                    for (int i = 0; i < data.size(); i++) {
                        carSpaceStr.add(data.get(i).getParkName());
                    }
                    carSpaceWheel.setData(carSpaceStr);
                    // A shorter list keeps the wheel on its last park, and the picked index with it.
                    index = Math.min(index, data.size() - 1);
                } else {
                    ToastUtil.showShort(NewDataCenterActivity.this, parkListBean.getReasonMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Both requests run again on every resume, including return from another screen. They run
        // independently, so either reply may arrive first.
        super.onResume();
        getInternet();
        getParkList();
    }

    private void setInfo(DataCenterBean.DataBean data) {
        initChartData(data);
    }

    /**
     * 初始化图表
     */
    private void initChartData(DataCenterBean.DataBean data) {
        // `dates` and `incomeTotals` are read as parallel lists: the total at position i belongs
        // to the date at position i.
        List<String> dates = data.getMap().getDates();
        // An empty date list shows the placeholders even if the detail list has rows.
        if (dates.size() > 0) {
            haveList();
            String[] strDate = new String[dates.size()];

            for (int i = 0; i < dates.size(); i++) {
                // Blank dates are skipped, so `listIB` can be shorter than `dates`. Later points
                // then move left but still carry their own totals.
                if (!TextUtils.isEmpty(dates.get(i))) {
                    IncomeBean incomeBean = new IncomeBean();
                    // An eight-character `yyyyMMdd` value keeps `MMdd`, and the dash insert makes
                    // `MM-dd`.
                    if (dates.get(i).length() == 8) {
                        StringBuilder builder = new StringBuilder(dates.get(i).substring(4));
                        incomeBean.setTradeDate(String.valueOf(builder.insert(2, "-")));
                        incomeBean.setValue(data.getMap().getIncomeTotals().get(i));
                        listIB.add(incomeBean);
                    } else if (dates.get(i).length() > 8) {
                        String[] s = dates.get(i).split("~");
                        StringBuilder builder = new StringBuilder((s[0].substring(4) + s[1].substring(4)));
                        incomeBean.setTradeDate(String.valueOf(builder.insert(2, "-").insert(7, "-").insert(5, "\n")));
                        incomeBean.setValue(data.getMap().getIncomeTotals().get(i));
                        listIB.add(incomeBean);
                    } else if (dates.get(i).length() < 8) {
                        // A shorter value drops its first four characters; `yyyyMM` becomes `MM`.
                        incomeBean.setTradeDate(String.valueOf(dates.get(i).substring(4)));
                        incomeBean.setValue(data.getMap().getIncomeTotals().get(i));
                        listIB.add(incomeBean);
                    }
                }
            }
            // Called on every load, so the axis setup, animations and listeners are applied again
            // each time.
            initChart(lineChart);
            // More than 90 points are crammed together, so the chart is pre-zoomed 5x
            // horizontally, whatever the zoom before. Otherwise any zoom left from an earlier load
            // is reset.
            if (listIB.size() > 90) {
                lineChart.getViewPortHandler().getMatrixTouch().setScale(5f, 1f);
            } else {
                lineChart.fitScreen();
            }

            // Plots only when at least one date was non-blank.
            if (listIB.size() > 0) {
                showLineChart(listIB, "", getResources().getColor(R.color.shouye_line_red));
            }
            // 设置chart的填充背景
            setChartFillDrawable(getResources().getDrawable(R.drawable.newdc_linechart_bj));
            // Hides the legend that `initChart` styled.
            legend.setEnabled(false);
            // The detail rows come from the same reply; a new adapter is built on each load around
            // this list.
            list = data.getList();
            newDataCenterAdapter = new NewDataCenterAdapter(R.layout.item_new_datacenter, list);
            myRecycleView.setAdapter(newDataCenterAdapter);

        } else {
            noList();
        }
    }

    /**
     * 初始化post请求的JSONObject对象
     */
    private RequestBody getParams_2() {
        // The body is sent as JSON text in UTF-8.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        try {
            // The dates go as the text shown in the two fields, trimmed. The park and granularity
            // go as integers.
            jsonObject.put("mobile", ShareUtil.getString(ShareUtil.MOBILE, "", this));
            jsonObject.put("startDate", startTime.getText().toString().trim());
            jsonObject.put("endDate", endTime.getText().toString().trim());
            jsonObject.put("parkId", parkId);
            jsonObject.put("timeGranularity", timeGranularity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(JSON, String.valueOf(jsonObject));
    }

    /**
     * 初始化日期
     */
    private void initDate() {
        lineChart = findViewById(R.id.lineChart);
        // Passes offsets -7 and -1 to `DateUtil.getWantDayTime` for the default range. These texts
        // are what `getParams_2` sends on the first load.
        startTime.setText(DateUtil.getWantDayTime(-7));
        endTime.setText(DateUtil.getWantDayTime(-1));

    }

    @Override
    @OnClick({R.id.all_park, R.id.start_time_tv, R.id.end_time_tv, R.id.radio_day, R.id.radio_week, R.id.radio_month})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_time_tv:
                PickViewUtils.initTimePickView(this, TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // With dashes stripped, both dates parse to `yyyyMMdd` integers, which
                        // order the same way the dates do. This relies on both strings holding
                        // only digits and dashes in year-month-day order.
                        int startDate = Integer.parseInt(DateUtil.dateConvertString(date, 0).replace("-", ""));
                        int endDate = Integer.parseInt(endTime.getText().toString().replace("-", ""));

                        // Equal start and end dates are accepted. The field changes and a reload
                        // starts only for an accepted pick.
                        if (startDate > endDate) {
                            ToastUtil.showShort(getApplicationContext(), R.string.start_time_cannot_big);
                        } else {
                            startTime.setText(DateUtil.dateConvertString(date, 0));
                            getInternet();
                        }
                    }
                }).show();
                break;
            case R.id.end_time_tv:
                PickViewUtils.initTimePickView(this, TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        int endDate = Integer.parseInt(DateUtil.dateConvertString(date, 0).replace("-", ""));
                        int startDate = Integer.parseInt(startTime.getText().toString().replace("-", ""));


                        // The same rule applies from the end side; a rejected pick leaves
                        // `endTime` as it was.
                        if (startDate > endDate) {
                            ToastUtil.showShort(getApplicationContext(), R.string.end_time_cannot_small);
                        } else {
                            endTime.setText(DateUtil.dateConvertString(date, 0));
                            getInternet();
                        }
                    }
                }).show();
                break;
            case R.id.radio_day:
                // Each radio sets the granularity and reloads with the current range and park.
                timeGranularity = 1;
                getInternet();
                break;
            case R.id.radio_week:
                timeGranularity = 2;
                getInternet();
                break;
            case R.id.radio_month:
                timeGranularity = 3;
                getInternet();
                break;
            case R.id.all_park:
                // The popup opens only after a park list has arrived; before that the tap does
                // nothing.
                if (carSpaceStr.size() > 0) {
                    carSpacePop.showAtLocation(newDataAct, Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.tv_cancel:
                carSpacePop.dismiss();
                break;
            case R.id.tv_sure:
                // Applies the wheel's row: the label and `parkId` come from the same `data` entry
                // before the reload.
                allPark.setText(data.get(index).getParkName());
                parkId = data.get(index).getParkId();
                carSpacePop.dismiss();
                getInternet();
            default:
                break;
        }
    }

    /**
     * 图表的基本配置
     */
    private void initChart(LineChart mLineChart) {
        // Allows touch, drag and horizontal pinch only; vertical scaling stays locked.
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(false);

        //将双击放大图表关掉
        mLineChart.setDoubleTapToZoomEnabled(false);
        //将网格背景关闭
        mLineChart.setDrawGridBackground(false);
        //将边框关闭
        mLineChart.setDrawBorders(false);
        //将表格的描述去掉
        mLineChart.setDescription(null);
        //设置图表显示的动画
        mLineChart.animateY(2500);
        // Because `initChart` runs on every load, these animations replay each time new data
        // arrives.
        mLineChart.animateX(1500);

        //背景颜色
        mLineChart.setBackgroundColor(Color.TRANSPARENT);
        mLineChart.setExtraBottomOffset(20);
        //图表的X轴，Y轴
        xAxis = mLineChart.getXAxis();
        leftYAxis = mLineChart.getAxisLeft();
        rightYaxis = mLineChart.getAxisRight();

        //X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //图表最小的刻度
        xAxis.setAxisMinimum(0f);
        // Granularity 1 keeps labels on whole x values, matching one entry per `listIB` position.
        xAxis.setGranularity(1f);

        //设置左边Y轴的最小值
        leftYAxis.setAxisMinimum(0f);
        // Both Y axes start at zero; the right one is then hidden.
        rightYaxis.setAxisMinimum(0f);

        leftYAxis.setDrawGridLines(true);
        //设置X轴的网格线
        xAxis.setDrawGridLines(false);

        //是否显示X轴的标签
        xAxis.setDrawLabels(true);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (listIB.size() > 0) {
                    // The value is cast to int and taken modulo the size, so an x past the end
                    // wraps rather than throwing. For example, with 3 points an x of 4 shows the
                    // label at index 1.
                    tradeDate = listIB.get((int) value % listIB.size()).getTradeDate();
                }
                // With no points, the previous label is returned, which is null before any was
                // made.
                return tradeDate;
            }
        });

        rightYaxis.setEnabled(false);

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // One toast per listener is reused, so rapid taps update its text rather than queue
            // new toasts.
            public Toast toast;

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The tapped point's Y value is shown with the yuan sign appended.
                String desc = String.valueOf(e.getY());
                if (toast == null) {
                    toast = Toast.makeText(getApplicationContext(), desc + "元", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    toast.setText(desc + "元");
                }
                toast.show();
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // 设置标签
        legend = mLineChart.getLegend();
        // 设置Legend标签的形状
        legend.setForm(Legend.LegendForm.LINE);//此处设置的是图形的形状的样式
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
    }

    /**
     * 设置图表的背景
     */
    public void setChartFillDrawable(Drawable drawable) {
        // Does nothing until `setData` has run, so it must follow `showLineChart`.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            // Turns off the area fill that `initLineDataSet` switched on and hides the value
            // labels. The drawable is stored but not painted while fill is off.
            lineDataSet.setDrawFilled(false);  //设置包含的范围区域填充颜色
            lineDataSet.setDrawValues(false);//设置是否在图上显示图形的数值
            lineDataSet.setFillDrawable(drawable);
            lineChart.invalidate();
        }
    }

    /**
     * LineDataSet每一个对象就是每一条线
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);//设置线条的宽
        lineDataSet.setCircleRadius(3f);//设置图中点的大小
        lineDataSet.setDrawCircleHole(false);//设置图中的点是否为空
        lineDataSet.setValueTextSize(10f);
        //设置包含的范围区域填充颜色
        lineDataSet.setDrawFilled(true);
        //标签名称长度
        lineDataSet.setFormLineWidth(1f);
        //标签名称形状的大小
        lineDataSet.setFormSize(15f);

        // A null mode gives smooth cubic curves; `showLineChart` passes `LINEAR`, so its line has
        // straight segments.
        if (mode == null) {
            //将折线设置平滑曲线.LINEAR为直线
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }

    /**
     * 显示图表
     */
    public void showLineChart(List<IncomeBean> lineChartDataList, String name, int color) {
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < lineChartDataList.size(); i++) {
            IncomeBean lineChartData = lineChartDataList.get(i);
            // The x value is the list position, so the axis formatter's lookup by x finds this
            // point's label.
            Entry entry = new Entry(i, (float) lineChartData.getValue());
            entries.add(entry);
        }

        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        LineData lineData = new LineData(lineDataSet);
        // Replaces any earlier data; the chart is redrawn when `setChartFillDrawable` invalidates
        // it.
        lineChart.setData(lineData);
    }

    /**
     * One chart point: the short axis label built in `initChartData` and that period's income
     * total.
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
}

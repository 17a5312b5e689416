/*
 * Shows the parking income dashboard: yesterday, seven-day, month and year income, daily income
 * per space and per order, their counts, the turnover rate and an income line chart. Creating the
 * view binds the widgets, fills zero placeholders and the comparison caption, then, if the device
 * is online, asks HttpUtil for the figures of the user id stored in ShareUtil. A reply with
 * completeCode 1 flows through setInfo into the text views and then through initChartData into the
 * chart. Any other code, or an error, only shows a toast. The context saved in onAttach serves
 * toasts, stored settings and chart setup.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.data.chart.ChartManager;
import com.dorvoto.www.dorvoto_parking_new_admin.home.entity.MainInfoBean;
import com.dorvoto.www.dorvoto_parking_new_admin.http.HttpUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.DataUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.DateUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.DeviceUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

public class MainFragment extends Fragment {

    private View view;
    @Bind(R.id.tv_date)
    TextView dateTv;
    @Bind(R.id.yesterday_money)
    TextView yesterdayIncome;
    @Bind(R.id.car_space_day_income)
    TextView carSpaceDayIncomeTv;
    @Bind(R.id.car_space_day_num)
    TextView carDayNumTv;
    @Bind(R.id.car_order_day_income)
    TextView carOrderIncome;
    @Bind(R.id.car_order_day_num)
    TextView carOrderNum;
    @Bind(R.id.seven_day_tv)
    TextView sevenDayTv;
    @Bind(R.id.month_income)
    TextView monthIncome;
    @Bind(R.id.year_income)
    TextView yearIncome;
    /**
     * Gives two fixed decimals for every money figure, e.g. 12.3456 becomes "12.35". Rounding is
     * DecimalFormat's default half-even mode.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    @Bind(R.id.lcv_show)
    LineChartView lcvShow;
    /**
     * Starts as an empty map so the field is not null before the first reply. setInfo replaces it
     * with the reply's map.
     */
    private MainInfoBean.DataBean.MapBean mapBean = new MainInfoBean.DataBean.MapBean();

    @Bind(R.id.revenue_trend)
    RadioButton revenueTrend;
    @Bind(R.id.week_compared)
    RadioButton weekCompared;
    @Bind(R.id.parkingTurnoverRate)
    TextView parkingTurnoverRate;
    @Bind(R.id.two_week_ll)
    LinearLayout twoWeekIn;
    @Bind(R.id.week_compared_tv)
    TextView weekComparedTv;
    @Bind(R.id.no_list_tv)
    TextView noListTv;
    private Context mContext;
    /**
     * The requests this fragment sent; onDestroyView drops those still waiting, so no reply
     * reaches the views of a fragment that has left.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Holds the last converted chart series between calls to initChartData. monthOutData is filled
     * only when idType is not 1.
     */
    private float[] monthOutData;
    private float[] monthInData;

    public MainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, ShareUtil reads and chart setup, all of which run after attach.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_main, container, false);

        // Binding must come before initData, because initData writes to the bound views at once.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {

        // Zero placeholders make the cards read 0 until a reply arrives. They stay at 0 when the
        // device is offline or the request fails.
        setColorTv(carSpaceDayIncomeTv, "0", 0);
        setColorTv(carOrderIncome, "0", 2);
        carOrderNum.setText("共" + "0" + "笔");
        carDayNumTv.setText("0" + "个");

        /**
         * 设置日期
         */
        dateTv.setText("数据统计至" + DateUtil.getWantDayTime1(-1));
        // If DateUtil returns a value shaped YYYY-MM-DD, substring(5) leaves MM-DD and dropping
        // the dash gives MMDD. Inserting 月 at 2 gives MM月DD, and inserting 日 at 5 appends it,
        // giving MM月DD日. The caption covers the span from 14 to 8 days back.
        StringBuilder startDate = new StringBuilder(DateUtil.getWantDayTime(-14).substring(5).replace("-", "")).
                insert(2, "月").insert(5, "日");
        StringBuilder endDate = new StringBuilder(DateUtil.getWantDayTime(-8).substring(5).replace("-", "")).
                insert(2, "月").insert(5, "日");
        weekComparedTv.setText("对比" + startDate + "至" + endDate + "的收入");
        /**
         * 请求网络数据
         */
        if (DeviceUtil.deviceConnect(mContext)) {
            getMainInfo();
        } else {
            ToastUtil.showShort(mContext.getApplicationContext(), R.string.open_network);
        }
        Log.e("11111", "22222" + getClass().getSimpleName());
    }

    private void getMainInfo() {
        Log.e("xxxxxxxxx", "useid  " + ShareUtil.getString(ShareUtil.USE_ID, "", mContext));
        // The user id is read from ShareUtil with an empty default, so when no id is stored the
        // request still goes out with an empty string.
        subscriptions.add(HttpUtil.getInstance().getNewMainInfo(ShareUtil.getString(ShareUtil.USE_ID, "", mContext), new Observer<MainInfoBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure only shows a toast; the screen keeps whatever it showed before.
                Log.e("错误信息", "哈哈哈" + e.toString());
                ToastUtil.showShort(mContext, "加载失败");
            }

            @Override
            public void onNext(MainInfoBean mainInfoBean) {
                // completeCode 1 is the only success value. Any other code shows the server's
                // reasonMessage and leaves the screen unchanged.
                if (mainInfoBean.getCompleteCode() == 1) {

                    setInfo(mainInfoBean.getData());

                } else {
                    ToastUtil.showShort(mContext, mainInfoBean.getReasonMessage());
                }
            }
        }));
    }

    /**
     * Fills every text figure from data first, then passes the reply's map to initChartData with
     * idType 1, which draws the comparison chart.
     */
    private void setInfo(MainInfoBean.DataBean data) {
        yesterdayIncome.setText(String.valueOf(df.format(data.getYesterdayIncome())));
        sevenDayTv.setText(String.valueOf(df.format(Double.valueOf(data.getSevenDayIncome()))));
        // Month and year totals are shown divided by 10000, e.g. 123456 becomes 12.3456 and
        // displays as "12.35".
        monthIncome.setText(String.valueOf(df.format(Double.valueOf(data.getMonthIncome() / 10000.0))));
        yearIncome.setText(String.valueOf(df.format(Double.valueOf(data.getYearIncome() / 10000.0))));
        setColorTv(carSpaceDayIncomeTv, String.valueOf(df.format(Double.valueOf(data.getCarSpaceDayIncome()))), 0);
        setColorTv(carOrderIncome, String.valueOf(df.format(Double.valueOf(data.getOrderDayIncome()))), 2);
        carOrderNum.setText("共" + String.valueOf(data.getOrderCount()) + "笔");
        carDayNumTv.setText(String.valueOf(data.getCarSpaceCount()) + "" + "个");
        // The rate is shown as received, with " %" appended and no rounding.
        parkingTurnoverRate.setText(String.valueOf(data.getParkingTurnoverRate()) + " %");
        mapBean = data.getMap();

        initChartData(mapBean, 1);
    }

    /**
     * Builds a labelled text and colours only the cost part: types 0 and 2 use red_income, all
     * others yellow. start is the label length, so for type 0 with "12.50" the text is
     * 车位日均收益12.50元 and characters 6 to 11 are coloured. Type 1 keeps start at 3, the length of
     * 车位数.
     */
    private void setColorTv(TextView tv, String cost, int type) {

        int color = type == 0 || type == 2 ? getResources().getColor(R.color.red_income) : getResources().getColor(R.color.yellow);
        SpannableStringBuilder ssb = null;
        int start = 3;
        String text = "";
        switch (type) {
            case 0:
                text = "车位日均收益" + cost + "元";
                start = 6;
                break;
            case 1:
                text = "车位数" + cost + "个";
                break;
            case 2:
                text = "订单日均收益" + cost + "元";
                start = 6;
                break;
            case 3:
                text = "共" + cost + "笔";
                break;
            default:
                start = 0;
                break;
        }
        ssb = new SpannableStringBuilder(text);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        ssb.setSpan(new ForegroundColorSpan(color), start, start + cost.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//参数：字体的颜色，下标开始位置，结束位置
        tv.setText(ssb);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The chart is shown only when data, chain and dates are all non-null; otherwise noListTv
     * takes its place. With idType 1, only series 1 of data is drawn, as the comparison chart. Any
     * other idType draws series 0 as monthOutData and series 1 as monthInData on the seven-day
     * chart, so data must hold at least two lists.
     */
    private void initChartData(MainInfoBean.DataBean.MapBean mapBean, int idType) {
        List<List<Double>> data = mapBean.getData();
        if (data != null && mapBean.getChain() != null && mapBean.getDates() != null) {
            noListTv.setVisibility(View.GONE);
            lcvShow.setVisibility(View.VISIBLE);
            List<String> dates = mapBean.getDates();
            // The dates become the x-axis labels, copied into a String[] for ChartManager.
            String dateStr[] = new String[dates.size()];
            for (int i = 0; i < dates.size(); i++) {
                dateStr[i] = dates.get(i);
            }


            if (idType == 1) {
                for (int i = 0; i < mapBean.getChain().size(); i++) {
                    monthInData = DataUtil.listToFloat2(mapBean.getData().get(1));
                }
                ChartManager.initshouyerecompared(lcvShow, monthInData, dateStr, mContext.getApplicationContext());
            } else {
                for (int i = 0; i < mapBean.getData().size(); i++) {
                    monthOutData = DataUtil.listToFloat2(mapBean.getData().get(0));
                    monthInData = DataUtil.listToFloat2(mapBean.getData().get(1));
                }
                ChartManager.initSevenDaysChartView(lcvShow, monthInData, monthOutData, dateStr, mContext.getApplicationContext());

            }

        } else {
            noListTv.setVisibility(View.VISIBLE);
            lcvShow.setVisibility(View.GONE);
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

/*
 * Builds hellocharts charts for the admin data screens: a single-line income chart, a two-line
 * chart scrolled to a window seven units wide, and a pie chart with a centre total. The line
 * charts take one label per x index and show a tapped point's value in a reused, centred toast
 * with the 元 suffix. The pie chart uses createRotationValues so that a tapped slice turns to a
 * common angle. It then passes the slice's formatted value and index to a
 * PieChartViewClickListener.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.data.chart;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class ChartManager {

    /**
     * 初始化营业额图表
     *
     * @param policyLineChartView
     */
    public static void initshouyerecompared(LineChartView policyLineChartView, float[] dataY, final String[] dataIntros, final Context context) {
        // Points sit at x = 0, 1, 2, … with one label per index; dataY needs at least as many
        // entries as dataIntros, or the loop throws.
        List<AxisValue> axisValues = new ArrayList<AxisValue>();

        List<PointValue> pointValuesRed = new ArrayList<PointValue>();//设置数据
        for (int i = 0; i < dataIntros.length; ++i) {
            pointValuesRed.add(new PointValue(i, dataY[i]));
            axisValues.add(new AxisValue(i).setLabel(dataIntros[i]));
        }

        Line lineRed = new Line(pointValuesRed);
        lineRed.setStrokeWidth(1);
        lineRed.setPointRadius(3);//圆点的大小
        lineRed.setColor(context.getResources().getColor(R.color.free_card_color));
        lineRed
                .setCubic(false) //设置是平滑的还是直的
                .setSquare(false);

        List<Line> lines = new ArrayList<>();
        lines.add(lineRed);

        LineChartData data = new LineChartData(lines);
        // A base value of negative infinity makes any filled area under the line reach the bottom
        // of the chart instead of stopping at zero.
        data.setBaseValue(Float.NEGATIVE_INFINITY);

        data.setAxisXBottom(new Axis(axisValues).setHasLines(false));
        data.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(3));

        policyLineChartView.setLineChartData(data);
        // Lets the library fit the viewport to the data just set, so the axis ranges follow the
        // values.
        policyLineChartView.setViewportCalculationEnabled(true);

        //设置行为属性：可滑动，不可缩放
        policyLineChartView.setScrollEnabled(true);
        policyLineChartView.setZoomEnabled(false);
        policyLineChartView.setZoomType(ZoomType.HORIZONTAL);

        //设置 图表 点击监听
        policyLineChartView.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            // One toast per listener is created on the first tap and afterwards only given new
            // text, so quick repeated taps replace the text instead of queuing toasts.
            public Toast toast;

            @Override
            public void onValueSelected(int lineIndex, int p, PointValue pointValue) {
                // Shows the raw float, so a point at 12.5 displays "12.5元".
                String thisY = pointValue.getY() + "";
                if (toast == null) {
                    toast = Toast.makeText(context, thisY + "元", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);   //更改位置
                } else {
                    toast.setText(thisY + "元");
                }
                toast.show();
            }

            @Override
            public void onValueDeselected() {
            }
        });
    }

    /**
     * Both dataX and dataY are y-series over the same x indices, drawn red and blue respectively;
     * each must be at least as long as dataIntros.
     */
    public static void initSevenDaysChartView(LineChartView policyLineChartView, float[] dataX, float[] dataY, final String[] dataIntros, final Context context) {
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<PointValue> pointValuesRed = new ArrayList<PointValue>();//红色数据
        List<PointValue> pointValuesBlue = new ArrayList<PointValue>();//蓝色数据
        for (int i = 0; i < dataIntros.length; ++i) {
            pointValuesRed.add(new PointValue(i, dataX[i]));
            pointValuesBlue.add(new PointValue(i, dataY[i]));
            axisValues.add(new AxisValue(i).setLabel(dataIntros[i]));
        }
        Line lineRed = new Line(pointValuesRed);//红色曲线
        final Line lineBlue = new Line(pointValuesBlue);//蓝色曲线

        lineRed.setStrokeWidth(1);
        lineBlue.setStrokeWidth(1);

        lineRed.setPointRadius(3);//圆点的大小
        lineBlue.setPointRadius(3);//圆点的大小

        lineBlue.setColor(context.getResources().getColor(R.color.shouye_line_blue)).setHasLines(true);
        lineRed.setColor(context.getResources().getColor(R.color.shouye_line_red)).setHasLines(true);

        List<Line> lines = new ArrayList<>();
        // Blue is added first, so the red line is drawn after it and lies on top where the two
        // overlap.
        lines.add(lineBlue);
        lines.add(lineRed);

        LineChartData data = new LineChartData(lines);
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        data.setAxisXBottom(new Axis(axisValues).setHasLines(false));
        data.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(3));

        policyLineChartView.setLineChartData(data);
        policyLineChartView.setViewportCalculationEnabled(true);

        //设置行为属性：可滑动，不可缩放
        policyLineChartView.setScrollEnabled(true);
        policyLineChartView.setZoomEnabled(false);
        policyLineChartView.setZoomType(ZoomType.HORIZONTAL);

        // Copies the maximum viewport, which is only known after setLineChartData, then narrows it
        // to x 0 to 7. With 30 labels the window shows indices 0 to 7 and the rest are reached by
        // scrolling.
        Viewport v = new Viewport(policyLineChartView.getMaximumViewport());

        v.left = 0f;
//设置X轴最大显示个数（注意点）
        v.right = 7f;
        policyLineChartView.setCurrentViewport(v);

        //设置图表点击监听
        policyLineChartView.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            // lineIndex is ignored, so a tap on either line shows that point's own y value.
            public Toast toast;

            @Override
            public void onValueSelected(int lineIndex, int p, PointValue pointValue) {
                String thisY = pointValue.getY() + "";
                if (toast == null) {
                    toast = Toast.makeText(context, thisY + "元", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);   //更改位置
                } else {
                    toast.setText(thisY + "元");
                }
                toast.show();

            }

            @Override
            public void onValueDeselected() {

            }
        });

    }


    /**
     * 初始化饼状图
     *
     * @param pcvShow
     * @param data
     */
    public static void initPieChart(final PieChartView pcvShow, final float[] data, String pieChartCenterInf, PieChartViewClickListener pieChartViewClickListener) {
        // A null listener only fails when a slice is tapped.
        final int numValues = data.length;

        final int[] rotationValue = createRotationValues(data);
        List<SliceValue> values1 = new ArrayList<SliceValue>();
        float allValue = 0;
        for (int i = 0; i < numValues; ++i) {
            // Slice colours come from ChartUtils.pickColor, so they need not be the same on each
            // call.
            SliceValue sliceValue = new SliceValue(data[i], ChartUtils.pickColor());
            values1.add(sliceValue);
            allValue += data[i];
        }
        PieChartData pieChartData = new PieChartData(values1);
        pieChartData.setHasCenterCircle(true);//是否显示中间的圆形
        pieChartData.setCenterText1(pieChartCenterInf);//设置中间的内容
        pieChartData.setCenterText1FontSize(20);
        pieChartData.setCenterText2(DataUtil.suitIncomeUnit(allValue));//中间显示总金额
        pieChartData.setCenterText2FontSize(15);

        pieChartData.setHasLabelsOnlyForSelected(true);//true只显示点击部分的标签。
        pcvShow.setValueSelectionEnabled(true);  //是否点击出现数字，和设置HasLabelsOnlyForSelected（true）配置使用；

        pcvShow.setPieChartData(pieChartData);
        // Starts with slice 0 already turned to the common angle, without animation; an empty data
        // array makes this index throw.
        pcvShow.setChartRotation(rotationValue[0], false);  //设置开始时候的角度，
        pcvShow.setOnValueTouchListener(new PieChartOnValueSelectListener() {

            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                //选择图表上的块触发的事件写在这里//用于改变选择块的角度，把选中的块弹出来
                pcvShow.setChartRotation(rotationValue[arcIndex], true);
                // The listener gets the tapped slice's value formatted by DataUtil.suitIncomeUnit,
                // the same formatter used for the centre total.
                pieChartViewClickListener.click(DataUtil.suitIncomeUnit(data[arcIndex]), arcIndex);
            }

            @Override
            public void onValueDeselected() {
            }
        });
    }

    /**
     * 计算让各扇区中心转到同一位置所需的旋转角度
     */
    public static int[] createRotationValues(float[] distribution) {
        // Each entry is 90 minus the angle from the pie's start to the middle of that slice. That
        // angle is the sum of the earlier slices' degrees, each rounded separately, plus half the
        // slice's own width. Example: for {1, 1, 2} the total is 4, so slice 0 gives 90 − 45 = 45,
        // slice 1 gives 90 − 90 − 45 = −45 and slice 2 gives 90 − 180 − 90 = −180.
        final int[] rotationValues = new int[distribution.length];
        float total = 0f;
        for (int i = 0; i < distribution.length; i++) {
            total += distribution[i];
        }

        for (int i = 0; i < distribution.length; i++) {
            if (i == 0) {
                // With a total of 0 the division gives NaN, which Math.round turns into 0, so
                // every value becomes 90.
                rotationValues[i] = 90 - Math.round(distribution[i] * 180f / total);
            } else if (i > 0) {
                float totalValue = 0f;
                for (int j = 0; j < i; j++) {
                    // Because each earlier slice is rounded on its own, the start angle can drift
                    // by up to half a degree per slice from the exact value.
                    totalValue += Math.round(distribution[j] * 360f / total);
                }
                rotationValues[i] = 90 - Math.round(totalValue) - Math.round(distribution[i] * 180f / total);

            }
        }

        return rotationValues;
    }

    /**
     * Receives the tapped slice's formatted value and its index in the data array.
     */
    public interface PieChartViewClickListener {
        void click(String select, int arcIndex);
    }

}

/*
 * MPAndroidChart LineChart whose init swaps in MyXAxisRenderer after the base setup, so the X grid
 * lines are drawn evenly spaced between the first and last entry.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.data.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 异性格式X轴坐标系
 */

public class MyLineChart extends LineChart {

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void init() {
        super.init();
        this.mXAxisRenderer = new MyXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer, this);
    }
}

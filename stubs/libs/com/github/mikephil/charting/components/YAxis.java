/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.YAxis: a value axis
 * that leaves 10% of its range free above the highest value.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        super.calculate(dataMin, dataMax + Math.abs(dataMax - min) * 0.1f);
    }
}

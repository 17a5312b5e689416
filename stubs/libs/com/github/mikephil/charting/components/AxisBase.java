/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.AxisBase: the settings
 * of one axis, its range and the values its labels and grid lines sit at (mEntries).
 */
package com.github.mikephil.charting.components;

import android.content.res.Resources;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase {

    private static final int LABEL_COUNT = 6;

    private static final IAxisValueFormatter DEFAULT_FORMATTER = new IAxisValueFormatter() {
        private final DecimalFormat mFormat = new DecimalFormat("0.##");

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value);
        }
    };

    /** The values labels and grid lines are drawn at, mEntryCount of them. */
    public float[] mEntries = new float[]{};
    public int mEntryCount;

    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

    protected boolean mCustomAxisMin;

    private boolean mEnabled = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private float mTextSize = 10f * Resources.getSystem().getDisplayMetrics().density;
    private IAxisValueFormatter mAxisValueFormatter;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /** Fixes the lower end of the axis instead of taking it from the data. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter == null ? DEFAULT_FORMATTER : mAxisValueFormatter;
    }

    /** Label text size in pixels. */
    public float getTextSize() {
        return mTextSize;
    }

    /**
     * Sets the range from the data's (or the custom) minimum to the data's maximum and spreads
     * about LABEL_COUNT label values over it at a round step.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = dataMax;
        if (max <= min) {
            max = min + 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = max - min;

        double interval = mAxisRange / (LABEL_COUNT - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        interval = Math.ceil(interval / magnitude) * magnitude;
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        double first = Math.ceil(min / interval) * interval;
        double last = Math.floor(max / interval + 1e-6) * interval;
        mEntryCount = (int) Math.round((last - first) / interval) + 1;
        mEntries = new float[mEntryCount];
        for (int i = 0; i < mEntryCount; i++) {
            mEntries[i] = (float) (first + i * interval);
        }
    }
}

/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.renderer.XAxisRenderer: draws the
 * x axis grid lines and labels at the axis entries (mEntries).
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    /** The same axis as mXAxis. */
    protected AxisBase mAxis;
    protected Transformer mTrans;

    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected float[] mRenderGridLinesBuffer = new float[2];
    protected Path mRenderGridLinesPath = new Path();
    protected RectF mGridClippingRect = new RectF();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mAxis = xAxis;
        mTrans = trans;
        // Black label text regardless of the axis; the library applies the axis's text color and
        // typeface.
        mAxisLabelPaint.setColor(Color.BLACK);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** One vertical line through each axis entry. */
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());

        setupGridPaint();
        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();
        float[] position = mRenderGridLinesBuffer;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            position[0] = mXAxis.mEntries[i];
            position[1] = 0f;
            mTrans.pointValuesToPixel(position);
            drawGridLine(c, position[0], position[1], gridLinePath);
        }
        c.restoreToCount(clipRestoreCount);
    }

    /** The labels of the axis entries below the content area, one text line per "\n" part. */
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled())
            return;

        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        float lineHeight = mAxisLabelPaint.getFontSpacing();
        float[] position = new float[2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            position[0] = mXAxis.mEntries[i];
            position[1] = 0f;
            mTrans.pointValuesToPixel(position);
            if (position[0] < mViewPortHandler.contentLeft() - 1f || position[0] > mViewPortHandler.contentRight() + 1f)
                continue;
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i], mXAxis);
            if (label == null)
                continue;
            // Labels always sit below the content, whatever XAxis.setPosition chose; the library
            // places them by the axis position.
            float y = mViewPortHandler.contentBottom() + lineHeight;
            for (String line : label.split("\n")) {
                c.drawText(line, position[0], y, mAxisLabelPaint);
                y += lineHeight;
            }
        }
    }

    /**
     * Fixed light gray 1 px stroke; the library takes the axis's grid color, line width and dash
     * effect.
     */
    protected void setupGridPaint() {
        mGridPaint.setColor(Color.LTGRAY);
        mGridPaint.setStrokeWidth(1f);
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    public RectF getGridClippingRect() {
        mGridClippingRect.set(mViewPortHandler.getContentRect());
        mGridClippingRect.inset(-mGridPaint.getStrokeWidth(), 0f);
        return mGridClippingRect;
    }

    /** A vertical line at pixel x over the whole content height. */
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        gridLinePath.moveTo(x, mViewPortHandler.contentBottom());
        gridLinePath.lineTo(x, mViewPortHandler.contentTop());
        c.drawPath(gridLinePath, mGridPaint);
        gridLinePath.reset();
    }
}

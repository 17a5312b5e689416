/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.LineChart: a plain view
 * that keeps the data and settings it is given and draws the lines over a left value axis, with the
 * x grid and labels through mXAxisRenderer. It scrolls sideways when zoomed in through the
 * ViewPortHandler's touch matrix, and a tap reports the point nearest to it along x.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * A plain View here; the library's LineChart builds on BarLineChartBase and Chart, which is a
 * ViewGroup.
 */
public class LineChart extends View {

    protected LineData mData;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Legend mLegend;
    protected Description mDescription;
    protected ViewPortHandler mViewPortHandler;
    protected Transformer mLeftAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected OnChartValueSelectedListener mSelectionListener;

    private boolean mTouchEnabled;
    private boolean mDragEnabled;
    private boolean mScaleXEnabled;
    private boolean mScaleYEnabled;
    private boolean mDoubleTapToZoomEnabled;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private float mExtraBottomOffset;

    private Paint mRenderPaint;
    private Paint mAxisPaint;
    private DecimalFormat mValueFormat;
    private float mDensity;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        mDensity = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mTouchEnabled = true;
        mDragEnabled = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mDoubleTapToZoomEnabled = true;
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mLegend = new Legend();
        mDescription = new Description();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueFormat = new DecimalFormat("0.##");
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    /** Extra space below the x labels, in dp. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset * mDensity;
    }

    /** No animation: the chart is simply drawn again. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Undoes any zoom and scroll. */
    public void fitScreen() {
        mViewPortHandler.getMatrixTouch().reset();
        invalidate();
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /** Axis ranges, the content area inside the labels and the value-to-pixel mapping. */
    private void prepare() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());

        float pad = 10f * mDensity;
        float left = pad;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mAxisPaint.setTextSize(mAxisLeft.getTextSize());
            for (int i = 0; i < mAxisLeft.mEntryCount; i++) {
                String label = mAxisLeft.getValueFormatter().getFormattedValue(mAxisLeft.mEntries[i], mAxisLeft);
                left = Math.max(left, mAxisPaint.measureText(label) + pad);
            }
        }
        float bottom = pad + mExtraBottomOffset;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            int lines = 1;
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i], mXAxis);
                if (label != null) {
                    lines = Math.max(lines, label.split("\n").length);
                }
            }
            mAxisPaint.setTextSize(mXAxis.getTextSize());
            bottom += lines * mAxisPaint.getFontSpacing();
        }

        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, pad, pad, bottom);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixOffset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mAxisPaint.setTextSize(12f * mDensity);
            mAxisPaint.setColor(Color.rgb(247, 189, 51));
            mAxisPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mAxisPaint);
            return;
        }
        prepare();
        // Only the left axis is drawn; the right axis, legend, description, grid background and
        // borders are kept but never drawn, while the library draws the enabled ones.
        drawLeftAxis(canvas);
        mXAxisRenderer.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);

        int restoreCount = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restoreToCount(restoreCount);
    }

    /** Horizontal grid lines and value labels of the left axis. */
    private void drawLeftAxis(Canvas canvas) {
        if (!mAxisLeft.isEnabled())
            return;
        mAxisPaint.setTextSize(mAxisLeft.getTextSize());
        mAxisPaint.setTextAlign(Paint.Align.RIGHT);
        mAxisPaint.setStrokeWidth(1f);
        float[] pts = new float[2];
        for (int i = 0; i < mAxisLeft.mEntryCount; i++) {
            pts[0] = mXAxis.mAxisMinimum;
            pts[1] = mAxisLeft.mEntries[i];
            mLeftAxisTransformer.pointValuesToPixel(pts);
            float y = pts[1];
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
            }
            if (mAxisLeft.isDrawLabelsEnabled()) {
                mAxisPaint.setColor(Color.BLACK);
                String label = mAxisLeft.getValueFormatter().getFormattedValue(mAxisLeft.mEntries[i], mAxisLeft);
                canvas.drawText(label, mViewPortHandler.contentLeft() - 5f * mDensity,
                        y + mAxisPaint.getTextSize() / 3f, mAxisPaint);
            }
        }
    }

    private float[] toPixels(ILineDataSet set) {
        float[] pts = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            pts[i * 2] = set.getEntryForIndex(i).getX();
            pts[i * 2 + 1] = set.getEntryForIndex(i).getY();
        }
        mLeftAxisTransformer.pointValuesToPixel(pts);
        return pts;
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        if (set.getEntryCount() == 0)
            return;
        float[] pts = toPixels(set);

        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            // Curves use horizontal control points at the midpoint x, the shape the library gives
            // HORIZONTAL_BEZIER, not its intensity-based CUBIC_BEZIER.
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (pts[i - 2] + pts[i]) / 2f;
                line.cubicTo(midX, pts[i - 1], midX, pts[i + 1], pts[i], pts[i + 1]);
            } else {
                line.lineTo(pts[i], pts[i + 1]);
            }
        }

        if (set.isDrawFilledEnabled() && set.getFillDrawable() != null) {
            Path fill = new Path(line);
            // The fill always reaches the bottom of the content area, where the library fills
            // toward the line its fill formatter returns.
            fill.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
            fill.lineTo(pts[0], mViewPortHandler.contentBottom());
            fill.close();
            int restoreCount = canvas.save();
            canvas.clipPath(fill);
            set.getFillDrawable().setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            set.getFillDrawable().draw(canvas);
            canvas.restoreToCount(restoreCount);
        }

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        canvas.drawPath(line, mRenderPaint);

        mRenderPaint.setStyle(Paint.Style.FILL);
        float radius = set.getCircleRadius() * mDensity;
        for (int i = 0; i < pts.length; i += 2) {
            mRenderPaint.setColor(set.getCircleColor());
            canvas.drawCircle(pts[i], pts[i + 1], radius, mRenderPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mRenderPaint.setColor(Color.WHITE);
                canvas.drawCircle(pts[i], pts[i + 1], radius / 2f, mRenderPaint);
            }
        }

        if (set.isDrawValuesEnabled()) {
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setTextSize(set.getValueTextSize() * mDensity);
            mRenderPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < pts.length; i += 2) {
                canvas.drawText(mValueFormat.format(set.getEntryForIndex(i / 2).getY()),
                        pts[i], pts[i + 1] - radius - 2f * mDensity, mRenderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mLastX = mDownX;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only sideways dragging is handled; the scale and double-tap flags are stored but
                // no pinch or double-tap zoom happens, and the library also pans vertically.
                if (mDragEnabled && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    dragX(event.getX() - mLastX);
                }
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) <= mTouchSlop && Math.abs(event.getY() - mDownY) <= mTouchSlop) {
                    selectAt(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Scrolls sideways, kept within the zoomed content. */
    private void dragX(float dx) {
        Matrix touch = mViewPortHandler.getMatrixTouch();
        float[] values = new float[9];
        touch.getValues(values);
        float minTrans = -(values[Matrix.MSCALE_X] - 1f) * mViewPortHandler.contentWidth();
        values[Matrix.MTRANS_X] = Math.max(minTrans, Math.min(0f, values[Matrix.MTRANS_X] + dx));
        touch.setValues(values);
        invalidate();
    }

    /** Reports the entry whose x lies nearest to a tap inside the content area. */
    private void selectAt(float x, float y) {
        if (mSelectionListener == null)
            return;
        Entry nearest = null;
        int nearestSet = -1;
        if (hasData()) {
            prepare();
            if (mViewPortHandler.getContentRect().contains(x, y)) {
                float best = Float.MAX_VALUE;
                // Only x distance picks the entry, and an earlier set wins ties; the library also
                // weighs y distance when choosing among sets.
                for (int s = 0; s < mData.getDataSetCount(); s++) {
                    ILineDataSet set = mData.getDataSetByIndex(s);
                    float[] pts = toPixels(set);
                    for (int i = 0; i < pts.length; i += 2) {
                        float distance = Math.abs(pts[i] - x);
                        if (distance < best) {
                            best = distance;
                            nearest = set.getEntryForIndex(i / 2);
                            nearestSet = s;
                        }
                    }
                }
            }
        }
        if (nearest == null) {
            mSelectionListener.onNothingSelected();
        } else {
            mSelectionListener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
        }
    }
}

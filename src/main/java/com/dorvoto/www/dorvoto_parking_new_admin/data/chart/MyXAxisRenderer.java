/*
 * X-axis renderer that draws vertical grid lines evenly spaced between the first and last entries
 * of the chart's first data set. It draws one line per axis label entry instead of placing each
 * line at that label's own position.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.data.chart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyXAxisRenderer extends XAxisRenderer {
    private MyLineChart myLineChart;
    public MyXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, MyLineChart myLineChart) {
        super(viewPortHandler, xAxis, trans);
        this.myLineChart = myLineChart;
    }

    @Override
    public void renderGridLines(Canvas c) {

        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());

        // The buffer holds two floats per label entry and is reallocated only when the entry count
        // changes.
        if(mRenderGridLinesBuffer.length != mAxis.mEntryCount * 2){
            mRenderGridLinesBuffer = new float[mXAxis.mEntryCount * 2];
        }
        float[] positions = mRenderGridLinesBuffer;

        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i/2];
            positions[i + 1] = mXAxis.mEntries[i/2];

        }

        setupGridPaint();

        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();

        // 网格线在第一个与最后一个Entry之间等距分布
        for (int i = 0; i < positions.length; i += 2) {

            // Needs chart data whose first data set holds at least one entry; the last index is
            // taken from that set's own entry count.
            ILineDataSet firstSet = myLineChart.getData().getDataSets().get(0);
            float xsize = firstSet.getEntryForIndex(0).getX();//第一个Entry 的X轴坐标
            float x = firstSet.getEntryForIndex(firstSet.getEntryCount() - 1).getX();
            // Spacing example: a first x of 0, a last x of 6 and four label entries give f = 2,
            // with lines at 0, 2, 4 and 6. A single label entry gets its one line at the first x.
            float f = mXAxis.mEntryCount > 1 ? (x - xsize) / (mXAxis.mEntryCount - 1) : 0;

            positions[i] = xsize + (i / 2) * f;

            // Converts the buffer to pixels in place, and only pair i is used for this line.
            mTrans.pointValuesToPixel(positions);

            drawGridLine(c, positions[i], positions[i + 1], gridLinePath);

        }
        // Restores the canvas state saved before clipping, so later axis drawing is not clipped to
        // the grid area.
        c.restoreToCount(clipRestoreCount);

    }
}

/*
 * Checks the pie chart helper. It shows a center title and the total, turns the chart so a slice
 * faces a fixed angle, and reports a tapped slice to its listener.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.data.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.PieChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChartManagerTest {

    @Test
    public void pieChartShowsTheTotalAndATappedSliceTurnsAndIsReported() {
        PieChartView pie = new PieChartView(RuntimeEnvironment.getApplication());
        final String[] reported = new String[1];
        ChartManager.initPieChart(pie, new float[]{10000f, 10000f, 20000f}, "总收入",
                new ChartManager.PieChartViewClickListener() {
                    @Override
                    public void click(String select, int arcIndex) {
                        reported[0] = select + "#" + arcIndex;
                    }
                });
        PieChartData data = pie.getPieChartData();
        assertEquals("总收入", data.getCenterText1());
        // 10000 + 10000 + 20000 = 40000, shown in units of 万 as 4.0万.
        assertEquals("4.0万", data.getCenterText2());
        // The slices span 90, 90 and 180 degrees, so the first one's middle is at 45, and 90 - 45
        // = 45.
        assertEquals(45, pie.getChartRotation());

        pie.getOnValueTouchListener().onValueSelected(1, data.getValues().get(1));
        // The report and the turn come later on the main looper, so two seconds of looper time are
        // run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("10000.0元#1", reported[0]);
        // The second slice's middle is at 135, and 90 - 135 = -45, which is 315 as a chart
        // rotation.
        assertEquals(315, pie.getChartRotation());
    }

    @Test
    public void rotationsBringEachSliceMiddleToNinetyDegrees() {
        // With a total of 10, the first slice spans 36 degrees with its middle at 18, giving 90 -
        // 18 = 72; the second's middle is at 72, giving 18.
        assertArrayEquals(new int[]{72, 18, -72, -198}, ChartManager.createRotationValues(new float[]{1f, 2f, 3f, 4f}));
    }
}

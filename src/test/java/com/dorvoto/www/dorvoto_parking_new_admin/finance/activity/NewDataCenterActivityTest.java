/*
 * Drives the data center screen against the stub server. After sign-in it loads a default range,
 * charts it by day, week and month, and shows toasts for a tapped point or a failed load. rows and
 * label read the list size and the chart's x-axis text, and waitFor polls them while the loads
 * come back.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.finance.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;
import com.dorvoto.www.dorvoto_parking_new_admin.data.chart.MyLineChart;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NewDataCenterActivityTest extends ServerTestBase {

    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDataCenterActivity.class);
        return Robolectric.buildActivity(NewDataCenterActivity.class, intent).setup().get();
    }

    /**
     * Returns -1 while no adapter is set, so a wait for a row count cannot pass before the first
     * load.
     */
    private static int rows(Activity a) {
        RecyclerView.Adapter adapter = ((RecyclerView) a.findViewById(R.id.my_recycleview)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /**
     * Reads the x-axis label of point i through the chart's own formatter, as it is drawn.
     */
    private static String label(Activity a, int i) {
        MyLineChart chart = a.findViewById(R.id.lineChart);
        return chart.getXAxis().getValueFormatter().getFormattedValue(i, chart.getXAxis());
    }

    @Test
    public void launchedByIntentChartsDaysWeeksAndMonthsOfTheRange() throws Exception {
        signIn();
        Activity data = open();
        // The default range runs from seven days ago to yesterday, so the day view has 7 rows.
        waitFor(() -> rows(data) == 7);
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM-dd");
        LocalDate first = LocalDate.now().minusDays(7);
        LocalDate last = LocalDate.now().minusDays(1);
        assertEquals(first.format(md), label(data, 0));
        MyLineChart chart = data.findViewById(R.id.lineChart);
        long now = SystemClock.uptimeMillis();
        // A press and release 12 px in from the right edge pick the right-most point, and the
        // toast shows its amount.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, chart.getWidth() - 12, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, chart.getWidth() - 12, 100, 0));
        assertEquals("340.0元", ShadowToast.getTextOfLatestToast());

        // the range stays: one week from its first day, then the months it touches
        data.findViewById(R.id.radio_week).performClick();
        // The week view keeps the range and makes a single row, labelled with the first day, a
        // newline and the last day.
        waitFor(() -> rows(data) == 1);
        assertEquals(first.format(md) + "\n" + last.format(md), label(data, 0));
        data.findViewById(R.id.radio_month).performClick();
        // Month labels are two-digit month numbers, so a label of length 2 marks the month view as
        // loaded.
        waitFor(() -> label(data, 0).length() == 2);
        // A range that crosses a month boundary, such as the 28th to the 3rd, gives two month
        // rows; otherwise it gives one.
        assertEquals(first.getMonthValue() == last.getMonthValue() ? 1 : 2, rows(data));
        assertEquals(first.format(DateTimeFormatter.ofPattern("MM")), label(data, 0));
    }

    @Test
    public void refusedAndFailedLoadsShowTheEmptyState() throws Exception {
        // nobody signed in: the server knows no such mobile
        Activity data = open();
        // With no one signed in the server replies that the user is unknown, and the list and
        // chart give way to the empty views.
        waitForToast("用户不存在");
        waitFor(() -> data.findViewById(R.id.no_list_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, data.findViewById(R.id.lineChart).getVisibility());

        signIn();
        Activity again = open();
        waitFor(() -> rows(again) == 7);
        // With the server stopped the reload fails: a toast appears, the chart's empty view shows
        // and the list is hidden.
        serverDown();
        again.findViewById(R.id.radio_day).performClick();
        waitFor(() -> again.findViewById(R.id.no_list_tv_line_chart).getVisibility() == View.VISIBLE);
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, again.findViewById(R.id.my_recycleview).getVisibility());
    }
}

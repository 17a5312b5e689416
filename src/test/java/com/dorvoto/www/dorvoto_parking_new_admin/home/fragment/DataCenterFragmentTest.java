/*
 * Drives the data tab of the main screen in a signed-in session and checks its day, week and month
 * views against the fixed figures the test server returns. Each test starts from openTab, which
 * signs in, switches to the tab and waits for the seven-row day list. The tests then read the
 * range labels, the line chart's entries and axis labels, and the list rows through the small
 * finders below. These finders only read views, so every check sees whatever the fragment last
 * rendered. Any click or date pick that starts a new load is followed by a waitFor on a condition
 * that only the new result can meet.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;
import com.dorvoto.www.dorvoto_parking_new_admin.data.chart.MyLineChart;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.NewMainActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DataCenterFragmentTest extends ServerTestBase {

    /**
     * Every expected date below is an offset from this day, so the checks follow the current clock
     * rather than fixed dates.
     */
    private final LocalDate today = LocalDate.now();

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Asks the chart's own x-axis formatter for the label at position i, so the check covers the
     * text the chart would draw rather than the stored entry.
     */
    private static String label(View v, int i) {
        MyLineChart chart = v.findViewById(R.id.lineChart);
        return chart.getXAxis().getValueFormatter().getFormattedValue(i, chart.getXAxis());
    }

    private static View row(View v, int i) {
        return ((RecyclerView) v.findViewById(R.id.my_recycleview)).getChildAt(i);
    }

    /**
     * Returns -1 while no adapter is set, which keeps conditions such as rows(v) == 7 false until
     * a list is bound instead of throwing.
     */
    private static int rows(View v) {
        RecyclerView.Adapter adapter = ((RecyclerView) v.findViewById(R.id.my_recycleview)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /**
     * Month-day form, e.g. March 5 becomes 03-05, which is the form of the day view's axis labels.
     */
    private static String md(LocalDate day) {
        return day.format(DateTimeFormatter.ofPattern("MM-dd"));
    }

    /** The data tab of the main screen, once its first day view has loaded. */
    private View openTab() throws Exception {
        signIn();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The click queues the switch to this tab; executePendingTransactions commits it now, so
        // getFragments below already includes the fragment.
        main.findViewById(R.id.rb_my_sj).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        View tab = null;
        // If several DataCenterFragment instances are attached, the last one in the list wins; tab
        // stays null if none is found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataCenterFragment) {
                tab = f.getView();
            }
        }
        // Copied into an effectively final local so the lambdas can capture it.
        View v = tab;
        // The default day view covers seven days, so seven rows means the first load has been
        // bound.
        waitFor(() -> rows(v) == 7);
        return v;
    }

    @Test
    public void dayViewChartsAndListsTheLastSevenDays() throws Exception {
        View v = openTab();
        // The default range starts seven days back and ends yesterday, so today itself is never in
        // the day view.
        assertEquals(today.minusDays(7).toString(), text(v, R.id.start_time_tv));
        assertEquals(today.minusDays(1).toString(), text(v, R.id.end_time_tv));
        MyLineChart chart = v.findViewById(R.id.lineChart);
        float[] income = {32f, 19f, 11.5f, 30f, 23f, 28f, 340f};
        for (int i = 0; i < 7; i++) {
            assertEquals(income[i], chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0.001);
            // Position i maps to today minus 7 plus i, so index 0 is seven days ago and index 6 is
            // yesterday.
            assertEquals(md(today.plusDays(i - 7)), label(v, i));
        }
        // Draws the chart onto an offscreen bitmap so its drawing code runs over the loaded data;
        // no pixels are checked.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));

        // 32 against 16 the day before, then 19 against 32
        assertEquals(today.minusDays(7) + " 2 32.0 100.0%", text(row(v, 0), R.id.date) + " " + text(row(v, 0), R.id.receivedStrokeCount)
                + " " + text(row(v, 0), R.id.receivedAmount) + " " + text(row(v, 0), R.id.chain));
        assertEquals(Color.parseColor("#ff433c"), ((TextView) row(v, 0).findViewById(R.id.chain)).getCurrentTextColor());
        // (19 − 32) / 32 = −0.40625, shown with two decimals as -40.62%; a fall is expected in
        // green, the rise in the row above in red.
        assertEquals("-40.62%", text(row(v, 1), R.id.chain));
        assertEquals(Color.parseColor("#00c124"), ((TextView) row(v, 1).findViewById(R.id.chain)).getCurrentTextColor());

        long now = SystemClock.uptimeMillis();
        // Twelve pixels in from the right edge and half way down is expected to hit the last
        // point, yesterday's 340, whose value the tap toasts with its unit.
        float x = chart.getWidth() - 12;
        float y = chart.getHeight() / 2f;
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("340.0元", ShadowToast.getTextOfLatestToast());

        // The two radio buttons swap which of part_1 and part_2 is visible; the looper is idled
        // between the clicks so work the first click posted runs before the second.
        v.findViewById(R.id.dian_rb).performClick();
        assertEquals(View.VISIBLE + " " + View.GONE, v.findViewById(R.id.part_2).getVisibility() + " " + v.findViewById(R.id.part_1).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        v.findViewById(R.id.shui_rb).performClick();
        assertEquals(View.GONE + " " + View.VISIBLE, v.findViewById(R.id.part_2).getVisibility() + " " + v.findViewById(R.id.part_1).getVisibility());
    }

    @Test
    public void weekAndMonthViewsResetTheRangeAndLabelTheirKeys() throws Exception {
        View v = openTab();
        v.findViewById(R.id.radio_week).performClick();
        // Walks back from yesterday to the nearest Sunday, so the range is the last full
        // Monday-to-Sunday week; if today is a Sunday, that week ends seven days ago.
        LocalDate sunday = today.minusDays(1);
        while (sunday.getDayOfWeek() != DayOfWeek.SUNDAY) {
            sunday = sunday.minusDays(1);
        }
        LocalDate monday = sunday.minusDays(6);
        assertEquals(monday + " " + sunday, text(v, R.id.start_time_tv) + " " + text(v, R.id.end_time_tv));
        // One full week gives one row, whose key the axis label and the row's date both show as
        // start and end on two lines.
        waitFor(() -> rows(v) == 1);
        assertEquals(md(monday) + "\n" + md(sunday), label(v, 0));
        assertEquals(monday + "\n" + sunday, text(row(v, 0), R.id.date));

        v.findViewById(R.id.radio_month).performClick();
        LocalDate yesterday = today.minusDays(1);
        // The month view runs from January 1 of yesterday's year to yesterday, so when today is
        // January 1 it covers the whole previous year.
        assertEquals(yesterday.withDayOfYear(1) + " " + yesterday, text(v, R.id.start_time_tv) + " " + text(v, R.id.end_time_tv));
        waitFor(() -> "01".equals(label(v, 0)));
        // One row per month so far, e.g. yesterday in March gives three rows.
        assertEquals(yesterday.getMonthValue(), rows(v));
        assertEquals(yesterday.getYear() + "-01", text(row(v, 0), R.id.date));
    }

    @Test
    public void refusedPicksEmptyDaysAndFailedLoads() throws Exception {
        View v = openTab();
        // Today is after the current end, yesterday, so the pick is refused with a toast and the
        // start label keeps its value.
        pickDate(v.findViewById(R.id.start_time_tv), today);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.start_time_cannot_big), ShadowToast.getTextOfLatestToast());
        assertEquals(today.minusDays(7).toString(), text(v, R.id.start_time_tv));
        pickDate(v.findViewById(R.id.start_time_tv), today.minusDays(17));
        // Seventeen days back through yesterday, inclusive, is 17 days, one row each.
        waitFor(() -> rows(v) == 17);
        pickDate(v.findViewById(R.id.end_time_tv), today.minusDays(16));
        // Moving the end to 16 days back leaves two days in the range.
        waitFor(() -> rows(v) == 2);
        // nothing on either day: 0 against 8 the day before, then 0 against nothing
        assertEquals("-100.0% --", text(row(v, 0), R.id.chain) + " " + text(row(v, 1), R.id.chain));

        // With the server unreachable, reselecting the day view reloads and fails; the chart and
        // list are then hidden and their empty placeholders shown.
        serverDown();
        v.findViewById(R.id.radio_day).performClick();
        waitFor(() -> v.findViewById(R.id.no_list_tv).getVisibility() == View.VISIBLE);
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, v.findViewById(R.id.lineChart).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.no_list_tv_line_chart).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.detail_recyler_ll).getVisibility());
    }
}

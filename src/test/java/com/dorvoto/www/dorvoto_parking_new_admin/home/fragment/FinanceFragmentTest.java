/*
 * Checks the finance tab of the main screen: its default date range, the settlement rows for a
 * picked range, filtering by park, the help panel, and the refusals for an inverted range. openTab
 * signs in, switches to the tab and waits until the order count no longer reads zero. The tests
 * then change the range through pickDate and the park through choosePark. After each change they
 * wait on the order count and the unsettled total, which each load rewrites.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.NewMainActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that every row of a report is laid out. */
@Config(qualifiers = "h1000dp")
public class FinanceFragmentTest extends ServerTestBase {

    private final LocalDate today = LocalDate.now();

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The finance tab of the main screen, once its first report has loaded. */
    private View openTab() throws Exception {
        signIn();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.rb_my_cw).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FinanceFragment) {
                tab = f.getView();
            }
        }
        View v = tab;
        // Any text other than the zero count means a report has arrived.
        waitFor(() -> !text(v, R.id.no_order_tv).equals("共0笔"));
        return v;
    }

    @Test
    public void listsTheRangeAndTheChosenPark() throws Exception {
        View v = openTab();
        // The default range starts on the first of yesterday's month, so when today is the first
        // it covers all of the previous month.
        assertEquals(today.minusDays(1).withDayOfMonth(1).toString(), text(v, R.id.start_time_tv));
        assertEquals(today.minusDays(1).toString(), text(v, R.id.end_time_tv));

        RecyclerView rows = v.findViewById(R.id.my_recycleview);
        RecyclerView.Adapter before = rows.getAdapter();
        pickDate(v.findViewById(R.id.start_time_tv), today.minusDays(14));
        // The first pick's reload is detected by a new adapter instance replacing the one captured
        // before it.
        waitFor(() -> rows.getAdapter() != before);
        pickDate(v.findViewById(R.id.end_time_tv), today.minusDays(8));
        // Waiting on both labels keeps the assertions below from reading the result of the start
        // pick's load.
        waitFor(() -> text(v, R.id.no_order_tv).equals("共2笔") && text(v, R.id.no_check_money).equals("520.76"));
        String period = today.minusDays(14) + "\n" + today.minusDays(8);
        String[][] expected = {{"东门停车场", "已结算", "¥ 538.5"}, {"滨江路停车场", "未结算", "¥ 15.5"}};
        // Settled rows are expected in green and unsettled ones in red, in that row order.
        int[] colors = {Color.parseColor("#00c124"), Color.parseColor("#ff433c")};
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            assertEquals(expected[i][0], text(row, R.id.park_name));
            assertEquals(period, text(row, R.id.date_tv));
            assertEquals(expected[i][1], text(row, R.id.state_tv));
            assertEquals(colors[i], ((TextView) row.findViewById(R.id.state_tv)).getCurrentTextColor());
            assertEquals(expected[i][2], text(row, R.id.into_come));
        }

        // Index 2 picks the third entry, the second named park; the first entry stands for all
        // parks.
        String[] parks = choosePark(v.findViewById(R.id.all_park), 2).getDisplayedValues();
        assertArrayEquals(new String[]{"全部车场", "东门停车场", "滨江路停车场"}, parks);
        assertEquals("滨江路停车场", text(v, R.id.all_park));
        waitFor(() -> text(v, R.id.no_order_tv).equals("共1笔") && text(v, R.id.no_check_money).equals("14.57"));

        // The msg button shows the msg_rl panel and close_msg hides it; idling between the clicks
        // runs whatever the first posted.
        v.findViewById(R.id.msg).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.msg_rl).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        v.findViewById(R.id.close_msg).performClick();
        assertEquals(View.GONE, v.findViewById(R.id.msg_rl).getVisibility());
    }

    @Test
    public void refusesAStartAfterTheEndAndShowsAnEmptyRange() throws Exception {
        View v = openTab();
        String start = text(v, R.id.start_time_tv);
        String end = text(v, R.id.end_time_tv);
        // Starting today would be after the end, yesterday, and ending the day before the start
        // would invert the range; each is refused with its own toast and neither label changes.
        pickDate(v.findViewById(R.id.start_time_tv), today);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.start_time_cannot_big), ShadowToast.getTextOfLatestToast());
        pickDate(v.findViewById(R.id.end_time_tv), LocalDate.parse(start).minusDays(1));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.end_time_cannot_small), ShadowToast.getTextOfLatestToast());
        assertEquals(start + " " + end, text(v, R.id.start_time_tv) + " " + text(v, R.id.end_time_tv));

        // A start in 2000 widens the range enough to count seven orders.
        pickDate(v.findViewById(R.id.start_time_tv), LocalDate.of(2000, 1, 1));
        waitFor(() -> text(v, R.id.no_order_tv).equals("共7笔"));
        // Two days with no orders: the empty text shows, the list is hidden and the count drops to
        // zero.
        pickDate(v.findViewById(R.id.end_time_tv), LocalDate.of(2000, 1, 2));
        waitFor(() -> v.findViewById(R.id.no_list_tv).getVisibility() == View.VISIBLE);
        assertEquals("共0笔", text(v, R.id.no_order_tv));
        assertEquals(View.GONE, v.findViewById(R.id.my_recycleview).getVisibility());
    }
}

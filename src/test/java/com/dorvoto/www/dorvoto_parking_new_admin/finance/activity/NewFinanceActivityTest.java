/*
 * Checks the finance screen after sign-in. It covers the default date range, the unsettled count
 * and amount loaded for a range, and the rule that the end may not come before the start. It also
 * covers narrowing the totals to one park through the park wheel.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.finance.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NewFinanceActivityTest extends ServerTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void launchedByIntentCountsTheUnsettledOfRangeAndPark() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFinanceActivity.class);
        Activity finance = Robolectric.buildActivity(NewFinanceActivity.class, intent).setup().get();
        LocalDate today = LocalDate.now();
        // The default range runs from the first day of yesterday's month to yesterday, so on the
        // 1st of a month it covers the whole previous month.
        assertEquals(today.minusDays(1).withDayOfMonth(1).toString(), text(finance, R.id.start_time_tv));
        assertEquals(today.minusDays(1).toString(), text(finance, R.id.end_time_tv));
        waitFor(() -> text(finance, R.id.no_order_tv).startsWith("未结算笔数"));

        RecyclerView rows = finance.findViewById(R.id.my_recycleview);
        // Each finished load installs a new adapter, so a changed adapter marks the reload that
        // follows the date pick.
        RecyclerView.Adapter before = rows.getAdapter();
        pickDate(finance.findViewById(R.id.start_time_tv), today.minusDays(14));
        waitFor(() -> rows.getAdapter() != before);
        assertEquals("未结算笔数3笔", text(finance, R.id.no_order_tv));
        String start = text(finance, R.id.start_time_tv);
        // An end before the start is refused with a toast, and the start stays as picked.
        pickDate(finance.findViewById(R.id.end_time_tv), today.minusDays(15));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.end_time_cannot_small), ShadowToast.getTextOfLatestToast());
        pickDate(finance.findViewById(R.id.end_time_tv), today.minusDays(8));
        // In the stub data, the range from 14 to 8 days ago holds one unsettled order worth 14.57,
        // and the list shows 2 rows.
        waitFor(() -> text(finance, R.id.no_order_tv).equals("未结算笔数1笔") && text(finance, R.id.no_check_money).equals("14.57元"));
        assertEquals(start, text(finance, R.id.start_time_tv));
        assertEquals(2, rows.getAdapter().getItemCount());

        // Wheel position 1 is the park whose name is asserted below; for that park the range has
        // nothing unsettled and one row.
        choosePark(finance.findViewById(R.id.all_park), 1);
        assertEquals("东门停车场", text(finance, R.id.all_park));
        waitFor(() -> text(finance, R.id.no_order_tv).equals("未结算笔数0笔") && text(finance, R.id.no_check_money).equals("0.00元"));
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}

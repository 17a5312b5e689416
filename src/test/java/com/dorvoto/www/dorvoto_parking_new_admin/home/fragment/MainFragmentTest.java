/*
 * Checks the home dashboard of the main activity. The first test covers the headline figures and
 * the seven-day line chart for a signed-in manager. The second covers the states for no user, a
 * manager with no parks, an unreachable server and no network. The first test waits until
 * yesterday's income shows, then reads the remaining labels and the hellocharts data held by the
 * chart view.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.NewMainActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.user.LoginActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainFragmentTest extends ServerTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Formats today shifted by the given number of days, e.g. day(-1, "MM-dd") is yesterday in
     * month-day form.
     */
    private static String day(int days, String pattern) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern(pattern));
    }

    @Test
    public void dashboardShowsTheManagersFiguresAndChart() throws Exception {
        signIn();
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        waitFor(() -> text(main, R.id.yesterday_money).equals("340.00"));
        assertEquals("数据统计至" + day(-1, "yyyy年MM月dd日"), text(main, R.id.tv_date));
        // The comparison week is days 14 to 8 before today, the seven days just before the chart's
        // window of days 7 to 1.
        assertEquals("对比" + day(-14, "MM月dd日") + "至" + day(-8, "MM月dd日") + "的收入", text(main, R.id.week_compared_tv));
        // 483.50 equals the sum of the seven chart values checked below: 32 + 19 + 11.5 + 30 + 23
        // + 28 + 340.
        assertEquals("483.50", text(main, R.id.seven_day_tv));
        // month and year in 万: all of this manager's income is under 10000
        double month = Double.parseDouble(text(main, R.id.month_income));
        double year = Double.parseDouble(text(main, R.id.year_income));
        // Only bounds are checked: the year total must be at least the month total, and both stay
        // below 1 万.
        assertTrue(month >= 0.03 && year >= month && year < 1);
        assertEquals("车位日均收益10.63元", text(main, R.id.car_space_day_income));
        assertEquals("订单日均收益13.33元", text(main, R.id.car_order_day_income));
        assertEquals("共3笔", text(main, R.id.car_order_day_num));
        assertEquals("32个", text(main, R.id.car_space_day_num));
        // Three orders over 32 spaces is 0.09375, which matches the 9.38 % shown.
        assertEquals("9.38 %", text(main, R.id.parkingTurnoverRate));

        assertEquals(View.GONE, main.findViewById(R.id.no_list_tv).getVisibility());
        LineChartData chart = ((lecho.lib.hellocharts.view.LineChartView) main.findViewById(R.id.lcv_show)).getLineChartData();
        List<PointValue> points = chart.getLines().get(0).getValues();
        List<AxisValue> labels = chart.getAxisXBottom().getValues();
        // Index i is the day i − 7, so the last point, 340, matches yesterday's income checked
        // above.
        float[] lastWeek = {32f, 19f, 11.5f, 30f, 23f, 28f, 340f};
        assertEquals(7, points.size());
        for (int i = 0; i < 7; i++) {
            assertEquals(lastWeek[i], points.get(i).getY(), 0.001);
            assertEquals(day(i - 7, "MM-dd"), new String(labels.get(i).getLabelAsChars()));
        }
    }

    @Test
    public void emptyRefusedFailedAndOfflineLoads() throws Exception {
        // nobody signed in: the server refuses the empty id and its reason is shown
        Robolectric.buildActivity(NewMainActivity.class).setup();
        waitForToast("用户不存在");

        // a manager without parks: a map with no series, chain or dates
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("zhaolei");
        ((EditText) login.findViewById(R.id.password)).setText("112233");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes itself after a successful sign-in, so waiting for this means
        // that account's session is in place before the main activity loads.
        waitFor(login::isFinishing);
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.no_list_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.lcv_show).getVisibility());

        // With the server unreachable, the dashboard load fails with the load-failed toast.
        serverDown();
        Robolectric.buildActivity(NewMainActivity.class).setup();
        waitForToast("加载失败");

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The toast is asserted straight after setup, without waiting, so the missing-network
        // notice must appear during setup itself.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(NewMainActivity.class).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.open_network), ShadowToast.getTextOfLatestToast());
    }
}

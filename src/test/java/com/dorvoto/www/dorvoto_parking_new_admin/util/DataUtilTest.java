/*
 * Checks DataUtil's static helpers under Robolectric: date-range and plate checks, money and
 * number formatting, list-to-array copies and code-to-label lookups. Some helpers refuse input by
 * showing a Toast or a Snackbar, so the tests read those back as well as the returned value.
 * Toasts are read through ShadowToast. Snackbars are found through timeRefusal, which hosts one in
 * a themed frame and runs the main looper until it is shown.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvoto.www.dorvoto_parking_new_admin.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

    /**
     * The application context is enough for the Toast path, since ShadowToast records toasts
     * whatever context shows them.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void validateDataRefusesAReversedRangeAndABadPlate() {
        // Times 1000 and 2000 ms after the epoch; passing late as the start makes the range
        // reversed.
        Date early = new Date(1000), late = new Date(2000);
        assertFalse(DataUtil.validateData(late, early, context, null));
        assertEquals("请填写正确的时间", ShadowToast.getTextOfLatestToast());
        // A start equal to the end is accepted, so only a strictly later start is refused.
        assertTrue(DataUtil.validateData(early, early, context, null));
        // The test expects an empty plate, "0" and a well-formed plate all to pass alongside a
        // valid range.
        for (String plate : new String[]{"", "0", "京A12345"}) {
            assertTrue(plate, DataUtil.validateData(early, late, context, plate));
        }
        // The plate has four digits, one short of the pattern; the toast names the plate, not the
        // time, even though both dates are null.
        assertFalse(DataUtil.validateData(null, null, context, "京A1234"));
        assertEquals("请填写正确的车牌号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void validateTimeValueRefusesAFutureEndAReversedRangeAndMoreThanAMonth() {
        // End is yesterday, monthBefore is one calendar month before that, and tomorrow lies in
        // the future.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, -1);
        Calendar monthBefore = (Calendar) end.clone();
        monthBefore.add(Calendar.MONTH, -1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A range of exactly one calendar month is still accepted.
        assertNull(timeRefusal(monthBefore.getTime(), end.getTime()));
        assertEquals("结束时间请早于当前时间", timeRefusal(end.getTime(), tomorrow.getTime()));
        assertEquals("开始时间不能晚于结束时间", timeRefusal(end.getTime(), monthBefore.getTime()));
        // Moving the start back by 1000 ms makes the range one second longer than a month, which
        // is refused.
        assertEquals("时间区间不能大于一个月",
                timeRefusal(new Date(monthBefore.getTimeInMillis() - 1000), end.getTime()));
    }

    @Test
    public void platePatternIsAProvinceOrWjThenSixCapitalsOrDigits() {
        for (String good : new String[]{"京A12345", "粤B8888Z", "WJ12345"}) {
            assertTrue(good, DataUtil.checkPlateNumber(good));
        }
        // Refused in turn: a lowercase letter, four and six trailing characters, two Latin letters
        // other than WJ, a hyphen, and the empty string.
        for (String bad : new String[]{"京a12345", "京A1234", "京A123456", "AA12345", "京A-2345", ""}) {
            assertFalse(bad, DataUtil.checkPlateNumber(bad));
        }
    }

    @Test
    public void amountsAreRoundedWithTheirUnit() {
        // 123456 / 10000 = 12.3456, rounded to two places gives 12.35; 10000 itself stays in 元
        // with one decimal, so the 万 unit starts only above 10000.
        assertEquals("12.35万", DataUtil.suitIncomeUnit(123456f));
        assertEquals("10000.0元", DataUtil.suitIncomeUnit(10000f));
        assertEquals("3.14", DataUtil.suitPerSize(3.14159f));
        assertEquals("12.35万", DataUtil.suitPerSize2StringG("123456"));
        // Text input keeps its two decimals when it stays in 元.
        assertEquals("250.50元", DataUtil.suitPerSize2StringG("250.50"));
        assertEquals("3.50", DataUtil.getData(3.5f));
    }

    @Test
    public void listsBecomeArraysInOrder() {
        // The three variants take Integer, Double and Float lists; each yields floats in list
        // order.
        assertArrayEquals(new float[]{1f, 2f}, DataUtil.listToFloat(Arrays.asList(1, 2)), 0f);
        assertArrayEquals(new float[]{0.1f, 2.5f}, DataUtil.listToFloat2(Arrays.asList(0.1, 2.5)), 0f);
        assertArrayEquals(new float[]{0.3f}, DataUtil.listToFloat3(Arrays.asList(0.3f)), 0f);
        assertArrayEquals(new String[]{"a", "b"}, DataUtil.listToString(Arrays.asList("a", "b")));
    }

    @Test
    public void codesGetTheirLabelsOrTheFallback() {
        assertEquals("日包夜包全天", DataUtil.getCarportType(1) + DataUtil.getCarportType(2) + DataUtil.getCarportType(0));
        // Unknown codes give null from some lookups and a fallback label from others, as these
        // expected strings show.
        assertEquals("未审核挂失", DataUtil.getCheckType(-1) + DataUtil.getCheckType(4));
        assertNull(DataUtil.getCheckType(5));
        assertEquals("续费未知", DataUtil.getOperateType(2) + DataUtil.getOperateType(9));
        assertEquals("交易取消", DataUtil.getPayStatus(3));
        assertNull(DataUtil.getPayStatus(5));
        assertEquals("微信线下", DataUtil.getPayType(2) + DataUtil.getPayType(7));
        assertEquals("线下", DataUtil.getPayWay(3));
        assertNull(DataUtil.getPayWay(0));
        assertEquals("已出租异常订单", DataUtil.getReleaseManagerStatus(3) + DataUtil.getReleaseManagerStatus(0));
        assertEquals("未支付异常订单", DataUtil.getReleaseOrderStatus(0) + DataUtil.getReleaseOrderStatus(3));
    }

    /** The Snackbar text validateTimeValue shows, or null when it accepts the range. */
    private String timeRefusal(Date start, Date end) {
        // Both dates go to validateTimeValue as text in this pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The frame gets the app theme so the Snackbar can inflate its themed layout inside it.
        FrameLayout frame = new FrameLayout(new ContextThemeWrapper(context, R.style.AppTheme));
        boolean accepted = DataUtil.validateTimeValue(format.format(start), format.format(end), frame);
        // Snackbar.show is handled through a main-thread message, so the looper must run before
        // the Snackbar's view is in the frame.
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = frame.findViewById(R.id.snackbar_text);
        // The Snackbar is present exactly when validateTimeValue returns false.
        assertEquals(accepted, shown == null);
        return accepted ? null : shown.getText().toString();
    }
}

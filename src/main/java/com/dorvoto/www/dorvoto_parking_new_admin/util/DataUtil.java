/*
 * Static helpers with no shared state. The validators check dates and plate numbers, report the
 * first problem through a Toast or Snackbar and return false. validateTimeValue leaves parsing and
 * the comparison with the present to DateUtil. The other methods turn number lists into arrays,
 * amounts into rounded text with a yuan or ten-thousand suffix, and numeric codes into display
 * labels. Depending on the method, unmatched codes fall back to a default label or to null.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.util;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 数据检查工具类
 */

public class DataUtil {

    /**
     * 检查数据是否合法的
     *
     * @param startDate   开始时间
     * @param endDate     结束时间
     * @param context     上下文
     * @param plateNumber 车牌号
     * @return true 合法 false 非法
     */
    public static boolean validateData(Date startDate, Date endDate, Context context, String plateNumber) {

        // Date order is checked only when both dates are given; a start later than the end fails,
        // while equal times pass.
        if (startDate != null && endDate != null) {
            if (startDate.getTime() > endDate.getTime()) {
                Toast.makeText(context, "请填写正确的时间", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (plateNumber != null) {
            // Null skips the plate check, and an empty string or "0" is accepted as no plate; any
            // other value must match checkPlateNumber.
            if (!checkPlateNumber(plateNumber) && !plateNumber.equals("") && !plateNumber.equals("0")) {
                Toast.makeText(context, "请填写正确的车牌号", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;

    }

    //List集合转float数组
    public static float[] listToFloat(List<Integer> stringList) {
        // Each Integer is unboxed into its float slot, so a null element throws
        // NullPointerException, and values above 2^24 can lose precision.
        float[] floatArray = new float[stringList.size()];
        for (int i = 0; i < stringList.size(); i++) {
            floatArray[i] = stringList.get(i);
        }
        return floatArray;
    }

    //List集合转float数组2
    public static float[] listToFloat2(List<Double> stringList) {
        float[] floatArray = new float[stringList.size()];
        for (int i = 0; i < stringList.size(); i++) {
            // Goes through the Double's text, so a null element becomes the text null and
            // parseFloat throws NumberFormatException; otherwise the result is the float nearest
            // the double, e.g. 0.1 gives 0.1f.
            floatArray[i] = Float.parseFloat(String.valueOf(stringList.get(i)));
        }
        return floatArray;
    }
    public static float[] listToFloat3(List<Float> stringList) {
        float[] floatArray = new float[stringList.size()];
        for (int i = 0; i < stringList.size(); i++) {
            // Same text round trip as listToFloat2; non-null floats come back with their value
            // unchanged.
            floatArray[i] = Float.parseFloat(String.valueOf(stringList.get(i)));
        }
        return floatArray;
    }
    //List集合转String数组
    public static String[] listToString(List<String> stringList) {
        // Copies element references in list order; null elements stay null.
        String[] s = new String[stringList.size()];
        for (int i = 0; i < stringList.size(); i++) {
            s[i] = stringList.get(i);
        }
        return s;
    }

    /**
     * 转换靠近的收益单位
     *
     * @param income
     * @return
     */
    public static String suitIncomeUnit(float income) {
        // Amounts strictly above 10000 are shown in ten-thousands to two decimals: 123456 becomes
        // 12.3456, times 100 rounds to 1235, and divided by 100 gives "12.35" with the
        // ten-thousand suffix. 10000 itself falls through as "10000.0" with the yuan suffix,
        // because float concatenation keeps one decimal.
        if (income > 10000) {
            float v = income / 10000;
            float v1 = Math.round(v * 100) / (float) 100;//四舍五入
            return v1 + "万";
        }
        return income + "元";

    }

    //转换靠近的单位
    public static String suitPerSize(float size) {
        // Rounds to at most two decimals through the int from Math.round: 3.14159 gives 314, so
        // "3.14"; no zero padding, so 2.5 stays "2.5".
        float v = Math.round(size * 100) / (float) 100;
        return "" + v;
    }

    //传入String的转换单位
    public static String suitPerSize2StringG(String size) {
        // Non-numeric text throws NumberFormatException. Values not above 10000 return the
        // original text unchanged with the yuan suffix, so "250.50" keeps its formatting.
        if (Float.valueOf(size) > 10000) {
            return suitPerSizeG(Float.valueOf(size) / 10000);
        }
        return size + "元";
    }

    private static String suitPerSizeG(float size) {
        // Same two-decimal rounding as suitPerSize, followed by the ten-thousand suffix.
        float v = Math.round(size * 100) / (float) 100;
        return v + "万";
    }

    /**
     * 检查车牌号是否是正确的
     *
     * @param plateNumber 车牌号
     * @return 返回是否正确
     */
    public static boolean checkPlateNumber(String plateNumber) {
        // Matches exactly seven characters: one from the bracketed class, which includes the CJK
        // range 4E00–9FA5 and the letters W and J. Six uppercase ASCII letters or digits follow,
        // so lowercase letters fail.
        String regex = "^[\\u4E00-\\u9FA5|WJ]{1}[A-Z0-9]{6}$";
        return Pattern.matches(regex, plateNumber);
    }


    /**
     * 验证时间区间
     *
     * @param start
     * @param end
     * @param view
     * @return
     */
    public static boolean validateTimeValue(String start, String end, View view) {
        // Both strings are parsed with DateUtil's format 2 before any check; the end is then
        // tested by DateUtil.isBeforeNowTime before order and span are compared.
        Date startDate = DateUtil.stringConvertDate(start, 2);
        Date endDate = DateUtil.stringConvertDate(end, 2);
        if (!DateUtil.isBeforeNowTime(end)) {
            Snackbar.make(view, "结束时间请早于当前时间", Snackbar.LENGTH_SHORT).show();
            return false;
        }
        // Equal start and end pass this check.
        if (startDate.after(endDate)) {
            Snackbar.make(view, "开始时间不能晚于结束时间", Snackbar.LENGTH_SHORT).show();
            return false;
        }
        //验证时间区间不能大于一个月
        Calendar calendarTemp = Calendar.getInstance();
        calendarTemp.setTime(endDate);
        // Subtracting one calendar month clamps the day when needed, so an end on the 31st after a
        // 30-day month yields the 30th; a start exactly on that bound is still accepted, since
        // only before() fails.
        calendarTemp.add(Calendar.MONTH, -1);

        if (startDate.before(calendarTemp.getTime())) {
            Snackbar.make(view, "时间区间不能大于一个月", Snackbar.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * 转换价格格式
     *
     * @param value 数据
     * @return 转换后的String
     */
    public static String getData(float value) {
        // Always exactly two decimals with at least one integer digit, using DecimalFormat's
        // default half-even rounding: 3.5 gives "3.50" and 0.125 gives "0.12".
        java.text.DecimalFormat df1 = new java.text.DecimalFormat("0.00");
        String str = df1.format(value);
        return String.valueOf(str);
    }

    //车位包类型
    public static String getCarportType(int type) {
        // Only 1 and 2 have their own labels; every other code, including 0 and negatives, maps to
        // the all-day label.
        if (type == 1) {
            return "日包";
        } else if (type == 2) {
            return "夜包";
        }
        return "全天";
    }

    //审核类型
    public static String getCheckType(int checktype) {
        String checkType = null;
        // Covers -1 through 4; any other code returns null, which callers displaying the result
        // must handle.
        switch (checktype) {
            case -1:
                checkType = "未审核";
                break;
            case 0:
                checkType = "未通过";
                break;
            case 1:
                checkType = "正常";
                break;
            case 2:
                checkType = "锁定";
                break;
            case 3:
                checkType = "过期";
                break;
            case 4:
                checkType = "挂失";
                break;
        }
        return checkType;

    }

    //操作类型
    public static String getOperateType(int type) {
        String payType = "未知";
        // Unlike getCheckType, unmatched codes get the unknown label instead of null.
        switch (type) {
            case 1:
                payType = "新增";
                break;
            case 2:
                payType = "续费";
                break;
            case 3:
                payType = "销户";
                break;
        }

        return payType;
    }

    //交易支付状态
    public static String getPayStatus(int status) {
        String pay = null;
        // Codes 0–4 are labelled; any other code returns null.
        switch (status) {
            case 0:
                pay = "未支付";
                break;
            case 1:
                pay = "交易成功不可退款";
                break;
            case 2:
                pay = "交易成功可退款";
                break;
            case 3:
                pay = "交易取消";
                break;
            case 4:
                pay = "异常订单";
                break;
        }
        return pay;
    }

    //支付方式
    public static String getPayType(int type) {
        // Anything other than 1 or 2 is reported as offline, whereas getPayWay returns null for
        // such codes.
        if (type == 1) {
            return "支付宝";
        } else if (type == 2) {
            return "微信";
        }
        return "线下";
    }

    //支付方式
    public static String getPayWay(int payway) {
        String way = null;
        // Only 1, 2 and 3 are mapped; 0 and other values return null.
        switch (payway) {
            case 1:
                way = "支付宝";
                break;
            case 2:
                way = "微信";
                break;
            case 3:
                way = "线下";
                break;
        }

        return way;
    }

    //租赁管理中的状态
    public static String getReleaseManagerStatus(int status) {
        // Codes 1–5 have labels; everything else, including 0, gets the abnormal-order label.
        if (status == 1)
            return "审核中";
        else if (status == 2)
            return "已发布";
        else if (status == 3)
            return "已出租";
        else if (status == 4)
            return "取消";
        else if (status == 5)
            return "过期";
        else
            return "异常订单";

    }

    //租赁订单中的状态
    public static String getReleaseOrderStatus(int status) {
        // Unlike getReleaseManagerStatus, codes start at 0; negatives and codes above 2 get the
        // abnormal-order label.
        if (status == 0)
            return "未支付";
        else if (status == 1)
            return "已支付";
        else if (status == 2)
            return "失效";
        else
            return "异常订单";

    }


}

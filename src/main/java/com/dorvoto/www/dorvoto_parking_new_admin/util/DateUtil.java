/*
 * DateUtil, used by DataUtil, MainFragment,
 * FinanceFragment, DataCenterFragment, NewFinanceActivity, NewDataCenterActivity. Format 0 is
 * yyyy-MM-dd, which the screens show and compare as numbers once the dashes are removed; format 2
 * is the date-time pattern DataUtil.validateTimeValue parses. Every default range ends by
 * yesterday and starts no later than its end.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * format 0
     */
    public static final String DATE = "yyyy-MM-dd";
    /**
     * format 2
     */
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * "数据统计至…" 的日期
     */
    public static final String DATE_LABEL = "yyyy年MM月dd日";

    /**
     * format 2 is DATE_TIME; any other format is DATE.
     */
    private static String pattern(int format) {
        return format == 2 ? DATE_TIME : DATE;
    }

    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 今天加days天
     */
    private static Calendar dayFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }

    public static String dateConvertString(Date date, int format) {
        return new SimpleDateFormat(pattern(format), Locale.CHINA).format(date);
    }

    /**
     * 解析失败时为null
     */
    public static Date stringConvertDate(String time, int format) {
        try {
            return new SimpleDateFormat(pattern(format), Locale.CHINA).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * true when the time (format 2) lies before now.
     */
    public static boolean isBeforeNowTime(String time) {
        return stringConvertDate(time, 2).before(new Date());
    }

    /**
     * 今天加days天, yyyy-MM-dd
     */
    public static String getWantDayTime(int days) {
        return format(dayFromToday(days), DATE);
    }

    /**
     * 今天加days天, yyyy年MM月dd日
     */
    public static String getWantDayTime1(int days) {
        return format(dayFromToday(days), DATE_LABEL);
    }

    /**
     * 财务默认开始时间: 昨天所在月的1号
     */
    public static String getWantTime() {
        Calendar calendar = dayFromToday(-1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar, DATE);
    }

    /**
     * 按周默认时间 "开始&结束": the last weeks whole weeks, Monday to Sunday, ending on the last
     * Sunday not after yesterday.
     */
    public static String getDefauStartTimeWeek(int weeks) {
        Calendar end = dayFromToday(-1);
        while (end.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            end.add(Calendar.DAY_OF_MONTH, -1);
        }
        Calendar start = (Calendar) end.clone();
        start.add(Calendar.DAY_OF_MONTH, 1 - 7 * weeks);
        return format(start, DATE) + "&" + format(end, DATE);
    }

    /**
     * 按月默认开始时间: 昨天所在年的1月1号
     */
    public static String getStartDate() {
        Calendar calendar = dayFromToday(-1);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return format(calendar, DATE);
    }

    /**
     * 按月默认结束时间: 昨天
     */
    public static String getEndDate() {
        return getWantDayTime(-1);
    }
}

/*
 * Formats the current time in several patterns and parses a timestamp string to epoch
 * milliseconds; each call builds its own SimpleDateFormat in the default locale. DateUtil turns
 * second counts into clock text.
 */
package com.telnelio.bnjy.zhifen.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒, 格式不符时返回0
     */
    public static long strToDateLong(String strDate) {
        // With a ParsePosition, parse returns null instead of throwing on a mismatch, so both a
        // bad string and a null input end in the 0 result.
        Date date = strDate == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(strDate, new ParsePosition(0));
        return date == null ? 0 : date.getTime();
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentFormaDate() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 当前时间的数字形式 yyyyMMddHHmmss
     */
    public static long getCurrentNumDate() {
        // Fourteen digits fit well within a long, so later times give larger numbers that compare
        // directly.
        return Long.parseLong(format("yyyyMMddHHmmss"));
    }

    /**
     * 当前年份 yyyy
     */
    public static String getCurrentYearDate() {
        return format("yyyy");
    }

    /**
     * 当前年份 yyyy, 不带"年"字
     */
    public static String getCurrentYearDateNoYeaer() {
        // Uses the same pattern as getCurrentYearDate, so both return identical text.
        return format("yyyy");
    }

    /**
     * 秒数转 mm:ss, 满一小时为 HH:mm:ss
     */
    public static String secToTime(int time) {
        return DateUtil.generateTime(time);
    }

    private static String format(String pattern) {
        // A new formatter for each call means no SimpleDateFormat instance is shared, because that
        // class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}

/*
 * Date and time helpers built on SimpleDateFormat and Calendar, each creating its own formatter
 * per call with no shared state. They parse "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" strings into epoch
 * milliseconds for comparison, format milliseconds or Date values into several fixed patterns,
 * compute start dates some months back and turn second counts into clock-style durations.
 * getDayDateFromStr maps a Chinese period label to a start and end date, relying on
 * startMonthLength to keep the start day valid.
 */
package com.telnelio.bnjy.zhifen.util;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 比较时间
     *
     * @param before 小的时间，老时间
     * @param later  大的时间，新时间
     */
    public static boolean compareTime(String before, String later) {
        // Both strings go through strToDate1, so equal times return true; swapping the arguments
        // tests the opposite direction.
        return strToDate1(before) <= strToDate1(later);
    }

    /**
     * 比较时间 年月日
     *
     * @param before 小的时间，老时间
     * @param later  大的时间，新时间
     */
    public static boolean compareTimeYM(String before, String later) {
        return strToDate2(before) <= strToDate2(later);
    }


    public static Date getNowDate() {
        return new Date(System.currentTimeMillis());
    }


    /**
     * Parsing with a ParsePosition ignores any text after the minutes, and text that does not
     * match makes parse return null, so getTime then throws a NullPointerException.
     */
    public static long strToDate1(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        ParsePosition pos = new ParsePosition(0);
        Date strToDate = format.parse(str, pos);
        return strToDate.getTime();
    }

    /**
     * Same as strToDate1 with a date-only pattern; the result is midnight of that day in the
     * default time zone.
     */
    public static long strToDate2(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        ParsePosition pos = new ParsePosition(0);
        Date strToDate = format.parse(str, pos);
        return strToDate.getTime();
    }

    public static String longToStr(long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date date = new Date();

        date.setTime(l);

        String format = sdf.format(date);

        return format;
    }

    public static String longToYYMMDDHHMMSS(long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        Date date = new Date();

        date.setTime(l);

        String format = sdf.format(date);

        return format;
    }

    public static String longToYyMMddHHmmStr(long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm", Locale.getDefault());

        Date date = new Date();

        date.setTime(l);

        String format = sdf.format(date);

        return format;
    }

    public static String dateToStr(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault());

        String format = sdf.format(date);

        return format;
    }

    /**
     * 获取6个月前(顺延)
     */
    public static String get6MonthBefore() {
        // Calendar.add clamps the day to the target month's length, so running on the 31st when
        // the month six back has 30 days gives the 30th.
        SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        calendar.add(Calendar.MONTH, -6);
        return sdf.format(calendar.getTime());
    }

    public static String get3MonthBefore() {
        SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        calendar.add(Calendar.MONTH, -3);
        return sdf.format(calendar.getTime());

    }

    /**
     * Subtracting 5 rather than 6 makes the result and the input month span six months inclusive:
     * an input month of July gives January of the same year.
     */
    public static String get6MonthBefore(String s) {
        Calendar calendar = Calendar.getInstance();
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = sdf.parse(s);
        } catch (Exception e) {
        }
        calendar.setTime(date);
//        获取前六个月的时间
        calendar.add(Calendar.MONTH, -5);
        return sdf.format(calendar.getTime());
    }

    public static String dataToStr1(long beginTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd  HH:mm", Locale.getDefault());
        Date date = new Date(beginTime);
        String format = sdf.format(date);
        return format;
    }

    public static String dataToStr2(long beginTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
        Date date = new Date(beginTime);
        String format = sdf.format(date);
        return format;
    }


    /**
     * Spaces are removed from the label first. Calendar.MONTH is zero-based, so
     * cal.get(Calendar.MONTH) alone already names the previous month as a 1-based number: in May
     * it is 4, so "一个月" starts in April, "三个月" subtracts 2 more to reach February, and "半年" gives
     * 4-5+12 = 11, November of the year before. Months are written without zero padding.
     */
    public static String[] getDayDateFromStr(String s) {
        String[] dateScope = {"", ""};

        Calendar cal = Calendar.getInstance();

        switch (s.replace(" ", "")) {
            case "一周":

                SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
                long currentTime = System.currentTimeMillis();
                dateScope[0] = sdf.format(new Date(currentTime - (1000 * 60 * 60 * 24 * 7)));

                break;

            case "一个月":
                if (cal.get(Calendar.MONTH) <= 0) {
                    // January has MONTH 0, so the start falls in December of the previous year.
                    dateScope[0] = (cal.get(Calendar.YEAR) - 1) + "-" + (cal.get(Calendar.MONTH) + 12);
                } else {
                    dateScope[0] = cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH);
                }
                break;
            case "三个月":


                // Using <= 0 turns a result of 0 into month 12 of the previous year instead of
                // month 0.
                if (cal.get(Calendar.MONTH) - 2 <= 0) {
                    dateScope[0] = (cal.get(Calendar.YEAR) - 1) + "-" + (cal.get(Calendar.MONTH) - 2 + 12);
                } else {
                    dateScope[0] = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) - 2);
                }
                break;
            case "半年":

                if (cal.get(Calendar.MONTH) - 5 <= 0) {
                    dateScope[0] = (cal.get(Calendar.YEAR) - 1) + "-" + (cal.get(Calendar.MONTH) - 5 + 12);
                } else {
                    dateScope[0] = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) - 5);
                }
                break;
            case "一年":

                // MONTH - 11 is never above 0, so this branch always runs and the start is the
                // same month of the previous year.
                if (cal.get(Calendar.MONTH) - 11 <= 0) {
                    dateScope[0] = (cal.get(Calendar.YEAR) - 1) + "-" + (cal.get(Calendar.MONTH) - 11 + 12);
                } else {
                    dateScope[0] = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) - 11);
                }
                break;
            case "一年以上":
                dateScope[0] = "1970-01";

                break;
        }
        // Every label except "一周" gets the current day of month appended, capped at the length of
        // the start month, because "一周" already holds a full date.
        if (!"一周".equals(s.replace(" ", ""))) {
            // Example: on the 31st with "一个月" and a 30-day start month, startMonthLength returns
            // 30, so the start day becomes 30 instead of an invalid 31.
            dateScope[0] += "-" + Math.min(cal.get(Calendar.DAY_OF_MONTH), startMonthLength(dateScope[0]));
        }
        dateScope[1] = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
        return dateScope;
    }

    /**
     * The single-letter month pattern also accepts two digits such as "01"; text that cannot be
     * parsed falls back to 31, which leaves the current day uncapped.
     */
    private static int startMonthLength(String yearMonth) {
        Date start = new SimpleDateFormat("yyyy-M", Locale.getDefault()).parse(yearMonth, new ParsePosition(0));
        if (start == null) {
            return 31;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 将时间戳转为字符串
     *
     * @param cc_time 秒级时间戳
     * @return 字符串
     */
    public static String timestampToString(Integer cc_time) {
        // Multiplying by 1000L makes the product a long, so large second counts do not overflow
        // int; the formatted result is also printed to standard output.
        long temp = cc_time * 1000L;
        String re_StrTime = "";
        Timestamp ts = new Timestamp(temp);
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {

            re_StrTime = sdf.format(ts);
            System.out.println(re_StrTime);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return re_StrTime;
    }

    /**
     * Example: 3725 seconds gives "01:02:05" and 125 gives "02:05"; hours are padded only below 10
     * and never wrap, so 36000 gives "10:00:00".
     */
    public static String formatTimeS(long second) {
        StringBuffer sb = new StringBuffer();
        if (second >= 3600) {
            long m = second / 3600;
            sb.append(m < 10 ? "0" + (int) m + ":" : "" + (int) m + ":");
            changeSeconds(second, (int) ((second % 3600) / 60), sb);
        } else {
            changeSeconds(second, (int) ((second % 3600) / 60), sb);
        }
        return sb.toString();
    }

    /**
     * c is the minute count already taken within the hour; the seconds come from the original
     * total modulo 60.
     */
    private static void changeSeconds(long second, int c, StringBuffer sb) {
        sb.append(c < 10 ? "0" + c + ":" : "" + c + ":");
        int s = (int) ((second % 3600) % 60);
        sb.append(s < 10 ? "0" + s : s);
    }

    /**
     * Same layout as formatTimeS, built with String.format: 59 gives "00:59" and 3600 gives
     * "01:00:00".
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) time;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return totalSeconds >= 3600 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }
}

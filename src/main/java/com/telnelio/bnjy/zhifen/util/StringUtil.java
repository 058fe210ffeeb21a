/*
 * Regex checks for phone, email, Chinese name, digits and mixed character sets, plus a
 * cents-to-yuan formatter. Every check goes through matches, so a null string gives false rather
 * than an exception.
 */
package com.telnelio.bnjy.zhifen.util;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串校验与格式化
 */
public class StringUtil {

    /**
     * @param trim 为true时先去掉首尾空白再判断
     */
    public static boolean isNotEmpty(String str, boolean trim) {
        // isNotEmpty("  ", true) is false, while isNotEmpty("  ", false) is true.
        return str != null && (trim ? str.trim() : str).length() > 0;
    }

    /**
     * 大陆手机号: 1开头, 第二位3-9, 共11位
     */
    public static boolean isPhone(String str) {
        return matches("^1[3-9]\\d{9}$", str);
    }

    public static boolean isEmail(String str) {
        return matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$", str);
    }

    /**
     * 中文姓名, 至少两个汉字, 少数民族姓名可用·分隔
     */
    public static boolean isName(String str) {
        // The first branch takes plain names of two or more characters. The second needs a dot
        // between runs, so a single character on each side of the dot also passes.
        return matches("^[\\u4e00-\\u9fa5]{2,}$|^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)+$", str);
    }

    /**
     * 只含数字
     */
    public static boolean isNumer(String str) {
        return matches("^[0-9]+$", str);
    }

    /**
     * 只含汉字、字母或数字
     */
    public static boolean isChineseOrLetterOrDigit(String str) {
        return matches("^[\\u4e00-\\u9fa5A-Za-z0-9]+$", str);
    }

    /**
     * 金额: 分转元, 保留两位小数, 例如1990 -> "19.90"
     */
    public static String getMoneyInFloat(int fen) {
        // Dividing by 100.0 keeps the fraction. Locale.CHINA fixes the decimal point, so the
        // result does not change with the device locale.
        return String.format(Locale.CHINA, "%.2f", fen / 100.0);
    }

    private static boolean matches(String regex, String str) {
        // Returns false for null before Pattern.matches is called, since that call would throw on
        // a null input; the pattern is compiled again on each call.
        return str != null && Pattern.matches(regex, str);
    }
}

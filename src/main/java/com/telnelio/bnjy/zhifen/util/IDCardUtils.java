/*
 * Checks an 18-character national ID number with the cheapest checks first: the format and the
 * province prefix, then the birth date in characters 7-14, then the weighted check character. Each
 * check that fails returns false at once. The three constant tables supply the accepted prefixes,
 * the weight for each position and the check-character lookup.
 */
package com.telnelio.bnjy.zhifen.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 身份证号校验(18位)
 */
public class IDCardUtils {

    //省级行政区代码(前两位)
    private static final List<String> AREA_CODES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65", "71", "81", "82");

    //前17位的加权因子
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    //加权和模11对应的校验码
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 校验地区码、出生日期(不晚于今天, 不早于1900年)与校验码; 校验不通过返回false, 不抛出异常
     */
    public static boolean IDCardValidate(String IDStr) throws ParseException {
        // The regex ensures 18 characters with digits in the first 17, so the later substring,
        // parseInt and charAt calls stay in range and only ever meet digits.
        if (IDStr == null || !IDStr.matches("^\\d{17}[0-9Xx]$") || !AREA_CODES.contains(IDStr.substring(0, 2))) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates such as 19900230 instead of rolling them into March. With a
        // ParsePosition, parse returns null on failure instead of throwing.
        format.setLenient(false);
        Date birthday = format.parse(IDStr.substring(6, 14), new ParsePosition(0));
        // A birth date of today passes, because midnight today is not after the current moment.
        if (birthday == null || birthday.after(new Date()) || Integer.parseInt(IDStr.substring(6, 10)) < 1900) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (IDStr.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 is always 0-10, which is one index for each of the 11 characters in
        // CHECK_CODES. For example, a sum of 189 gives 2, so the last character must be X; a
        // lowercase x also passes through toUpperCase.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(IDStr.charAt(17));
    }
}

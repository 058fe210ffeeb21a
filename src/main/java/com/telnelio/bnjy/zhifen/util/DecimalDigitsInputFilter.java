/*
 * Filters typed text for a decimal number field: the result may not exceed five characters, a
 * point may not come first or appear twice, a fourth character other than a point is refused while
 * no point exists, and at most decimalDigits digits may follow the point.
 */
package com.telnelio.bnjy.zhifen.util;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsInputFilter implements InputFilter {

    private final int decimalDigits;

    /**
     * Constructor.
     *
     * @param decimalDigits maximum decimal digits
     */
    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }



 /*  * 判断输入框内容
     * @param source：新输入的字符串
     * @param start：新输入的字符串的起始下标，一般为0
     * @param end：新输入的字符串的终点下标，一般为source长度
     * @param dest：输入之前输入框中的内容
     * @param dstart：输入框中的原内容将用source替换的起始位置
     * @param dend：输入框中的原内容将用source替换的结束位置，一般dstart=dend
     */

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        int dotPos = -1;
        int len = dest.length();

        // Returning "" drops the typed text while null keeps it; the projected length counts the
        // replaced range as removed, so replacing a selection is measured after the replacement.
        if(len - (dend - dstart) + source.length()>5){
            return "";
        }

        if(len == 0 && source.equals(".")){
            return  "";
        }

        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.') {
                dotPos = i;
                break;
            }
        }
        if (dotPos >= 0) {

            if(source.equals(".")){
                return  "";
            }
            // 修改位置在小数点之前时不限制
            if (dend <= dotPos) {
                return null;
            }

            // len - dotPos is the digit count after the point plus one: with decimalDigits 2,
            // "12.5" gives 2 and accepts one more digit, while "12.55" gives 3 and refuses the
            // next.
            if (len - dotPos > decimalDigits) {
                return "";
            }
        } else {
            if(len == 3 && !source.equals(".")){
                return "";
            }
        }

        return null;
    }

}

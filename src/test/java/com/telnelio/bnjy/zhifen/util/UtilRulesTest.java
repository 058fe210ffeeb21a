package com.telnelio.bnjy.zhifen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the small utilities that sign-in and the score fields rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void md5GivesTheLowerHexDigestAndNothingForAnEmptyPassword() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.md5("123456"));
        assertEquals("", Md5Utils.md5(""));
    }

    @Test
    public void scoreFilterKeepsFiveCharactersOneDotAndTheGivenDecimals() {
        DecimalDigitsInputFilter filter = new DecimalDigitsInputFilter(2);
        assertNull(filter.filter("5", 0, 1, new SpannedString("1.5"), 3, 3));
        assertEquals("", filter.filter("5", 0, 1, new SpannedString("1.55"), 4, 4));
        assertEquals("", filter.filter("4", 0, 1, new SpannedString("123"), 3, 3));
        assertEquals("", filter.filter("45", 0, 2, new SpannedString("12.3"), 4, 4));
        assertEquals("", filter.filter(".", 0, 1, new SpannedString(""), 0, 0));
        assertEquals("", filter.filter(".", 0, 1, new SpannedString("1.5"), 3, 3));
    }
}

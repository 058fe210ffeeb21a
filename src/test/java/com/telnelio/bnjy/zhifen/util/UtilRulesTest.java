/*
 * Pins down the input rules of the helpers in util. These are the MD5 used for passwords, the
 * decimal filter for score fields, the phone, email, name and number checks, money formatting, and
 * ID number validation. Each assertion feeds one case and expects a fixed answer.
 */
package com.telnelio.bnjy.zhifen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        // An empty password gives an empty string, not a digest.
        assertEquals("", Md5Utils.md5(""));
    }

    @Test
    public void scoreFilterKeepsFiveCharactersOneDotAndTheGivenDecimals() {
        DecimalDigitsInputFilter filter = new DecimalDigitsInputFilter(2);
        // As an InputFilter, returning null accepts the typed text and "" rejects it. A second
        // decimal after "1.5" is kept, and a third after "1.55" is dropped.
        assertNull(filter.filter("5", 0, 1, new SpannedString("1.5"), 3, 3));
        assertEquals("", filter.filter("5", 0, 1, new SpannedString("1.55"), 4, 4));
        assertEquals("", filter.filter("4", 0, 1, new SpannedString("123"), 3, 3));
        assertEquals("", filter.filter("45", 0, 2, new SpannedString("12.3"), 4, 4));
        // A dot is refused both into an empty field and into a value that already has one.
        assertEquals("", filter.filter(".", 0, 1, new SpannedString(""), 0, 0));
        assertEquals("", filter.filter(".", 0, 1, new SpannedString("1.5"), 3, 3));
    }

    @Test
    public void phoneEmailNameAndNumberChecks() {
        assertTrue(StringUtil.isPhone("13800000001"));
        assertFalse(StringUtil.isPhone("12800000001"));
        // A number starting with 12 and a ten-digit number are both rejected, and null gives false
        // instead of throwing.
        assertFalse(StringUtil.isPhone("1380000000"));
        assertFalse(StringUtil.isPhone(null));
        assertTrue(StringUtil.isEmail("li.hua@example.com"));
        assertFalse(StringUtil.isEmail("li.hua@example"));
        assertTrue(StringUtil.isName("李华"));
        assertTrue(StringUtil.isName("阿依·买买提"));
        // A single character is not accepted as a name, while a name with a middle dot is.
        assertFalse(StringUtil.isName("李"));
        assertTrue(StringUtil.isNumer("520"));
        assertFalse(StringUtil.isNumer("52.5"));
        assertFalse(StringUtil.isNotEmpty("  ", true));
        // The argument is in hundredths: 1990 becomes 19.90.
        assertEquals("19.90", StringUtil.getMoneyInFloat(1990));
    }

    @Test
    public void idNumberNeedsItsAreaADayThatWasAndTheCheckCharacter() throws Exception {
        assertTrue(IDCardUtils.IDCardValidate("11010519491231002X"));
        // A lower-case x passes as the check character, the same as X.
        assertTrue(IDCardUtils.IDCardValidate("11010519491231002x"));
        assertTrue(IDCardUtils.IDCardValidate("310115200002290013"));
        // Changing only the last character from X to 1 makes the number fail, so the check
        // character is verified.
        assertFalse(IDCardUtils.IDCardValidate("110105194912310021"));
        assertFalse(IDCardUtils.IDCardValidate("990105194912310023"));
        // Only the year differs from the passing number dated 2000-02-29, and 1999 has no February
        // 29.
        assertFalse(IDCardUtils.IDCardValidate("310115199902290013"));
        assertFalse(IDCardUtils.IDCardValidate("310115209901010012"));
        assertFalse(IDCardUtils.IDCardValidate("310115189912310015"));
        assertFalse(IDCardUtils.IDCardValidate("11010519491231002"));
    }
}

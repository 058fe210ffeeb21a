/*
 * Robolectric tests of ForgetPwdActivity and ChangePwdActivity against Backend. forget builds the
 * reset screen with a type extra, fills the phone, code and both passwords, and taps done while
 * waiting for the expected toast. A null code makes it request a texted code first and read that
 * code from Backend's sms records. Passwords are checked as the MD5 hashes stored in Backend's
 * users.
 */
package com.telnelio.bnjy.zhifen.activity.login.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.activity.login.LogInActivity;
import com.telnelio.bnjy.zhifen.util.Md5Utils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** A6 forgotten password (from the login screen, or from the change screen, which signs out) and A7 change password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        TestScreens.fresh();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Resets toasts so the wait ends only on one shown after this tap.
     */
    private static void click(Activity screen, int id, String toast) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        TestScreens.until(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the password hash stored for the user with this phone.
     */
    private static String password(String phone) {
        return Backend.store().find("users", "mobileNo", phone).get("password").getAsString();
    }

    /**
     * type goes into the intent's type extra, which the change screen starts with 1. The screen is
     * returned so callers can check whether it finished or what it started.
     */
    private static ForgetPwdActivity forget(int type, String phone, String code, String password, String repeat, String toast) {
        ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        type(screen, R.id.fp_phone_et, phone);
        // The phone is typed before this step because the code is requested for it and then looked
        // up by it.
        if (code == null) {
            click(screen, R.id.fp_get_code_btn, "验证码已发送!");
            code = Backend.store().find("sms", "mobile", phone).get("code").getAsString();
        }
        type(screen, R.id.fp_code_et, code);
        type(screen, R.id.fp_new_pwd_et, password);
        type(screen, R.id.fp_repeat_pwd_et, repeat);
        click(screen, R.id.fp_done_btn, toast);
        return screen;
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() {
        // With a good code and matching passwords, the screen finishes and the stored hash becomes
        // that of 222222.
        ForgetPwdActivity screen = forget(0, "13800000003", null, "222222", "222222", "密码修改成功");
        assertTrue(screen.isFinishing());
        assertEquals(Md5Utils.md5("222222"), password("13800000003"));
    }

    @Test
    public void theResetChecksThePhoneTheRepeatAndTheCode() {
        // Each call opens a new screen: a ten-digit phone, mismatched passwords and a wrong code
        // are refused in turn, and the seed password 111111 stays unchanged.
        forget(0, "1380000000", "1", "222222", "222222", "请输入正确的手机号码");
        forget(0, "13800000003", "1", "222222", "333333", "两次密码不一致");
        forget(0, "13800000003", "000000", "222222", "222222", "验证码错误");
        assertEquals(Md5Utils.md5("111111"), password("13800000003"));
    }

    @Test
    public void aStudentChangesThePasswordOrFallsBackToResettingIt() {
        TestScreens.signIn("20200003");
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(change, R.id.old_pwd_et, "999999");
        type(change, R.id.fp_new_pwd_et, "444444");
        type(change, R.id.fp_repeat_pwd_et, "444444");
        // A wrong old password is refused, and the same screen is then retried with the right one.
        click(change, R.id.fp_done_btn, "原密码错误");
        type(change, R.id.old_pwd_et, "111111");
        click(change, R.id.fp_done_btn, "密码修改成功");
        assertTrue(change.isFinishing());
        assertEquals(Md5Utils.md5("444444"), password("13800000003"));
        // The change updates both Backend's hash and the saved login's password hash.
        assertEquals(Md5Utils.md5("444444"), SharePreferenceUtil.getPassword());

        // forget_pwd_tv starts the reset with type 1. Finishing the reset starts LogInActivity and
        // leaves the saved user name empty, so the student is signed out.
        change.findViewById(R.id.forget_pwd_tv).performClick();
        Intent reset = shadowOf(change).getNextStartedActivity();
        assertEquals(1, reset.getIntExtra("type", 0));
        // The started intent is not launched itself; forget builds a new screen with the same type
        // instead.
        ForgetPwdActivity screen = forget(1, "13800000003", null, "555555", "555555", "密码修改成功");
        assertEquals(LogInActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharePreferenceUtil.getUserName());
    }
}

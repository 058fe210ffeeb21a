/*
 * Robolectric tests of LogInActivity's login and register forms against Backend. Each test starts
 * from TestScreens.fresh with no one signed in. click taps a button and polls the main looper
 * until a given toast appears, so a toast marks that a request has finished. A successful login is
 * judged by the next started activity and the values in SharePreferenceUtil; a registration by the
 * user stored in Backend.
 */
package com.telnelio.bnjy.zhifen.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.telnelio.bnjy.zhifen.R;
import com.telnelio.bnjy.zhifen.TestScreens;
import com.telnelio.bnjy.zhifen.module.main.FinalMainActivity;
import com.telnelio.bnjy.zhifen.util.Md5Utils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** A4 login and A5 register, on the one screen. */
@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {
    private LogInActivity login;

    @Before
    public void setUp() {
        TestScreens.fresh();
        // Clears any toast recorded before the screen opens.
        ShadowToast.reset();
        login = Robolectric.buildActivity(LogInActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Resetting first makes the wait end only on a toast shown after this tap, not on an identical
     * one from an earlier step.
     */
    private void click(int id, String toast) {
        ShadowToast.reset();
        login.findViewById(id).performClick();
        TestScreens.until(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aStudentLogsInAndGetsTheMainScreenWithTheLoginSaved() {
        type(R.id.username_et, "13800000002");
        type(R.id.password_et, "654321");
        // A successful login shows no toast, so this waits on the started activity instead of
        // going through click.
        login.findViewById(R.id.top_red_btn).performClick();
        TestScreens.until("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(FinalMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("20200002", SharePreferenceUtil.getStudentCode());
        // The saved password is the MD5 of the typed one, and the saved state is 2 after this
        // student's login.
        assertEquals(Md5Utils.md5("654321"), SharePreferenceUtil.getPassword());
        assertEquals(2, SharePreferenceUtil.getState());
    }

    @Test
    public void anEmptyPhoneOrAWrongPasswordIsRefused() {
        type(R.id.password_et, "654321");
        // The empty phone is refused first, even though a password is filled.
        click(R.id.top_red_btn, "请输入手机号");
        type(R.id.username_et, "13800000002");
        type(R.id.password_et, "123456");
        click(R.id.top_red_btn, "用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login saves no user name, which reads back as the empty string.
        assertEquals("", SharePreferenceUtil.getUserName());
    }

    @Test
    public void aNewUserRegistersWithTheTextedCodeAndIsReadyToLogIn() {
        // bottom_white_btn switches the screen to the register form.
        login.findViewById(R.id.bottom_white_btn).performClick();
        type(R.id.register_phone_et, "13900000009");
        // Requesting a code makes Backend record an sms entry for the phone, and the code is read
        // back from that entry below.
        click(R.id.code_tv, "验证码已发送!");
        type(R.id.register_password_et, "abcdef");
        type(R.id.register_code_et, Backend.store().find("sms", "mobile", "13900000009").get("code").getAsString());
        click(R.id.top_login_red_btn, "注册成功!");
        // After registering, the phone is copied into the login form's user name field.
        assertEquals("13900000009", ((EditText) login.findViewById(R.id.username_et)).getText().toString());
        assertEquals(Md5Utils.md5("abcdef"), Backend.store().find("users", "mobileNo", "13900000009").get("password").getAsString());
    }

    @Test
    public void registeringAsksForASixCharacterPasswordAndAFreePhone() {
        login.findViewById(R.id.bottom_white_btn).performClick();
        // This phone already belongs to a user. A three-letter password is refused first; the code
        // request then reports the phone as taken, and so does the submit once the password is six
        // letters.
        type(R.id.register_phone_et, "13800000001");
        type(R.id.register_password_et, "abc");
        type(R.id.register_code_et, "123456");
        click(R.id.top_login_red_btn, "请输入6-8位密码");
        click(R.id.code_tv, "该手机号已注册");
        type(R.id.register_password_et, "abcdef");
        click(R.id.top_login_red_btn, "该手机号已注册");
    }
}

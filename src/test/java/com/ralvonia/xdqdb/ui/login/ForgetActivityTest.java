/*
 * Drives ForgetActivity through the Screens rule, which opens the screens and destroys them after
 * each test. The success path opens the reset screen from the login screen's link, sends a code,
 * types the code the backend recorded, and submits. It then uses LoginActivityTest.logIn on the
 * login screen that is still open to show that the old password is refused and the new one opens
 * MainActivity. The second test steps through one bad input at a time and expects a specific toast
 * for each, ending with refusals from the backend.
 */
package com.ralvonia.xdqdb.ui.login;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.login.activity.ForgetActivity;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Resetting the password from the login screen: the new password logs in, the old one no longer
 * does; and the checks that refuse bad input.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * Types phone, code and password in that order; the tests pass an empty string to leave the
     * code field blank.
     */
    static void fill(ForgetActivity forget, String phone, String code, String pwd) {
        AppHost.type(forget, R.id.fg_phone, phone);
        AppHost.type(forget, R.id.fg_code, code);
        AppHost.type(forget, R.id.fg_pwd, pwd);
    }

    @Test
    public void resetPasswordLogsInAndTheOldOneFails() {
        String phone = AppHost.newPhone();
        AppHost.account(phone, "oldpwd1");
        LoginActivity login = screens.start(null, LoginActivity.class);
        AppHost.click(login, R.id.lg_forgetPwd);
        ForgetActivity forget = screens.next(login, ForgetActivity.class);
        // The code is left empty because no SMS has been sent yet.
        fill(forget, phone, "", "newpwd1");
        AppHost.click(forget, R.id.fg_sendCode);
        Screens.shown("短信发送成功");
        // Types the code the backend recorded for this phone, queried with 3, before submitting.
        AppHost.type(forget, R.id.fg_code, Backend.lastCode(phone, 3));
        AppHost.click(forget, R.id.rg_forget);
        Screens.shown("修改成功");
        // The reset reply arrives asynchronously, so the test waits for the screen to close
        // instead of checking at once.
        AppHost.await(forget::isFinishing);
        // The login screen is still open underneath, so the same instance is used for both
        // attempts.
        LoginActivityTest.logIn(login, phone, "oldpwd1");
        Screens.shown("密码错误");
        LoginActivityTest.logIn(login, phone, "newpwd1");
        AppHost.await(login::isFinishing);
        screens.next(login, MainActivity.class);
    }

    @Test
    public void checksAndRefusalsKeepTheUserHere() {
        String phone = AppHost.newPhone();
        AppHost.account(phone, "secret1");
        ForgetActivity forget = screens.start(null, ForgetActivity.class);
        // This number is refused locally, both when sending a code and when submitting, each time
        // with a different toast.
        fill(forget, "2345678901", "123456", "secret1");
        AppHost.click(forget, R.id.fg_sendCode);
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        AppHost.click(forget, R.id.rg_forget);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        // A five-digit code is refused before any request is made.
        fill(forget, phone, "12345", "secret1");
        AppHost.click(forget, R.id.rg_forget);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // A five-character password fails the length check; the valid passwords in these tests
        // have seven characters.
        fill(forget, phone, "123456", "12345");
        AppHost.click(forget, R.id.rg_forget);
        assertEquals("密码必须大于6位", ShadowToast.getTextOfLatestToast());
        // Every local check passes here, so the refusal comes back from the request; Screens.shown
        // waits for it rather than reading the latest toast.
        fill(forget, phone, "123456", "secret2");
        AppHost.click(forget, R.id.rg_forget);
        Screens.shown("修改失败,请检查输入是否正确");
        // A fresh number with no account makes the SMS send fail.
        fill(forget, AppHost.newPhone(), "123456", "secret2");
        AppHost.click(forget, R.id.fg_sendCode);
        Screens.shown("短信发送失败");
        assertFalse(forget.isFinishing());
    }
}

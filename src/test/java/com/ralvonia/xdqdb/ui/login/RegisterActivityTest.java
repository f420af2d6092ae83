/*
 * Drives RegisterActivity with the Screens rule against the test backend. The main test reaches
 * registration from the login screen, sends an SMS code, types the code the backend recorded,
 * ticks the agreement and registers. When the login screen it returns to is resumed, the phone and
 * password are filled in and logging in opens MainActivity. The second test feeds one bad input at
 * a time and expects a specific toast for each, ending with refusals from the backend.
 */
package com.ralvonia.xdqdb.ui.login;

import android.widget.EditText;
import android.widget.TextView;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;
import com.ralvonia.xdqdb.ui.login.activity.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Registering from the login screen: the SMS code, the account, the login screen filled in after,
 * and the checks that refuse bad input.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * Types phone, code and password in that order; an empty string leaves the code blank.
     */
    static void fill(RegisterActivity register, String phone, String code, String pwd) {
        AppHost.type(register, R.id.rg_tell, phone);
        AppHost.type(register, R.id.rg_code, code);
        AppHost.type(register, R.id.rg_pwd, pwd);
    }

    @Test
    public void registerThenLogInFromTheFilledLoginScreen() {
        String phone = AppHost.newPhone();
        // open() is used instead of start() to keep the controller, which later pauses and resumes
        // the login screen.
        ActivityController<LoginActivity> back = screens.open(null, LoginActivity.class);
        AppHost.click(back.get(), R.id.lg_upRegister);
        RegisterActivity register = screens.next(back.get(), RegisterActivity.class);
        fill(register, phone, "", "secret1");
        AppHost.click(register, R.id.rg_sendCode);
        Screens.shown("发送成功");
        // After a successful send, the send button's label turns into a countdown that ends in the
        // suffix checked here.
        assertTrue(((TextView) register.findViewById(R.id.rg_sendCode)).getText().toString().endsWith("s后重发"));
        // Types the code the backend recorded for this phone, queried with 1.
        AppHost.type(register, R.id.rg_code, Backend.lastCode(phone, 1));
        // The agreement has to be ticked before registering, or a local check refuses.
        AppHost.click(register, R.id.rg_agree);
        AppHost.click(register, R.id.rg_register);
        AppHost.await(register::isFinishing);
        // The login screen is cycled through pause and resume; the assertions below show the phone
        // and password are filled in after this.
        back.pause().resume();
        LoginActivity login = back.get();
        assertEquals(phone, ((EditText) login.findViewById(R.id.lg_tell)).getText().toString());
        assertEquals("secret1", ((EditText) login.findViewById(R.id.lg_pwd)).getText().toString());
        // Login is tapped without typing, so only the filled-in values are used.
        AppHost.click(login, R.id.lg_login);
        AppHost.await(login::isFinishing);
        screens.next(login, MainActivity.class);
    }

    @Test
    public void checksAndRefusalsKeepTheUserHere() {
        String taken = AppHost.newPhone();
        AppHost.account(taken, "secret1");
        String phone = AppHost.newPhone();
        RegisterActivity register = screens.start(null, RegisterActivity.class);
        // This number is refused with the same toast both when sending a code and when
        // registering.
        fill(register, "2345678901", "123456", "secret1");
        AppHost.click(register, R.id.rg_sendCode);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        AppHost.click(register, R.id.rg_register);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        // The phone and code are valid here, so only the five-character password is at fault.
        fill(register, phone, "123456", "12345");
        AppHost.click(register, R.id.rg_register);
        assertEquals("密码必须大于6位", ShadowToast.getTextOfLatestToast());
        // A two-digit code is refused locally.
        fill(register, phone, "12", "secret1");
        AppHost.click(register, R.id.rg_register);
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        // All fields are valid, but the agreement is not yet ticked.
        fill(register, phone, "123456", "secret1");
        AppHost.click(register, R.id.rg_register);
        assertEquals("需同意本平台协议", ShadowToast.getTextOfLatestToast());
        // With every local check passed, the request reaches the backend, which refuses a code it
        // never sent; the toast is awaited because it arrives asynchronously.
        AppHost.click(register, R.id.rg_agree);
        AppHost.click(register, R.id.rg_register);
        Screens.shown("验证码错误");
        // An already registered number is refused when the code is requested.
        fill(register, taken, "123456", "secret1");
        AppHost.click(register, R.id.rg_sendCode);
        Screens.shown("该手机号已注册");
        assertFalse(register.isFinishing());
    }
}

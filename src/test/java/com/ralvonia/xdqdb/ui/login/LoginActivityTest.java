/*
 * Drives LoginActivity with the Screens rule against the test backend. logIn types a phone and
 * password and taps login, and ForgetActivityTest uses it too. The tests cover a login that stores
 * the session in SharedHelper and opens MainActivity, and a login started from a tab that returns
 * RESULT_OK instead of opening home. They also cover local and backend refusals, and a model
 * rebuilt to point at a closed port so the network error toast appears instead of a "null" text.
 */
package com.ralvonia.xdqdb.ui.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.DaggerAppComponent;
import com.ralvonia.xdqdb.mvp.model.LoginModel;
import com.ralvonia.xdqdb.mvp.model.LoginModel_Factory;
import com.ralvonia.xdqdb.mvp.presenter.LoginPresenter;
import com.ralvonia.xdqdb.mvp.presenter.LoginPresenter_MembersInjector;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;
import com.ralvonia.xdqdb.utils.RequestInterceptor;
import com.ralvonia.xdqdb.utils.SharedHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import telrovia.core.GlobeConfigModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Password login from its screen: to the home screen, back to the tab that asked for it, and the
 * checks and failures that keep the user on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * Fields are typed before the click, so each call replaces both inputs and submits once.
     */
    static void logIn(LoginActivity login, String phone, String pwd) {
        AppHost.type(login, R.id.lg_tell, phone);
        AppHost.type(login, R.id.lg_pwd, pwd);
        AppHost.click(login, R.id.lg_login);
    }

    @Test
    public void loginStoresTheSessionAndOpensHome() {
        String phone = AppHost.newPhone();
        // AppHost.account returns the new account's user id, which is compared with the stored
        // session below.
        String userId = AppHost.account(phone, "secret1");
        LoginActivity login = screens.start(null, LoginActivity.class);
        logIn(login, phone, "secret1");
        AppHost.await(login::isFinishing);
        // By the time the screen finishes, its progress dialog has been dismissed.
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        screens.next(login, MainActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(SharedHelper.getBoolean(app, "isLogin", false));
        assertEquals(userId, SharedHelper.getString(app, "user_id", ""));
        // A new account's balance is stored as the string "0.0".
        assertEquals("0.0", SharedHelper.getString(app, "balance", ""));
        assertEquals(phone, SharedHelper.getString(app, "tel", ""));
        // The push alias is kept in its own "jpush" preferences file and equals the user id.
        assertEquals(userId, app.getSharedPreferences("jpush", 0).getString("alias", ""));
    }

    @Test
    public void loginAskedByATabReturnsToThatMainActivity() {
        String phone = AppHost.newPhone();
        AppHost.account(phone, "secret1");
        // Opened through the rule so its controller can pause and resume it, and so it is
        // destroyed after the test.
        ActivityController<MainActivity> home = screens.open(null, MainActivity.class);
        MainActivity main = home.get();
        AppHost.click(main, R.id.af_item_order);
        // Robolectric records the start in two queues; the intent comes from one and the request
        // code 100 from the other.
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(100, shadowOf(main).getNextStartedActivityForResult().requestCode);
        // Paused while the login screen is in front, then resumed once the result is delivered.
        home.pause();
        LoginActivity login = screens.start(asked, LoginActivity.class);
        logIn(login, phone, "secret1");
        AppHost.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // With a caller waiting for a result, login sets RESULT_OK and starts nothing further.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The activities are not linked in the test, so the result is handed to MainActivity by
        // hand with the same intent.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
        home.resume();
        AppHost.click(main, R.id.af_item_order);
        // Once logged in, the order tab opens instead of asking for login again, and its label
        // takes the selected colour.
        assertEquals(main.getResources().getColor(R.color.item_ys),
                ((TextView) main.findViewById(R.id.text_order)).getCurrentTextColor());
    }

    @Test
    public void checksAndRefusalsKeepTheUserHere() {
        String phone = AppHost.newPhone();
        AppHost.account(phone, "secret1");
        LoginActivity login = screens.start(null, LoginActivity.class);
        // A ten-digit number is refused before any request.
        logIn(login, "1234567890", "secret1");
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        logIn(login, phone, "12345");
        assertEquals("密码必须大于6位", ShadowToast.getTextOfLatestToast());
        // A well-formed but wrong password reaches the backend, whose refusal is awaited.
        logIn(login, phone, "secret2");
        Screens.shown("密码错误");
        assertFalse(login.isFinishing());
        // A refused login leaves isLogin unset.
        assertFalse(SharedHelper.getBoolean(login, "isLogin", false));
    }

    @Test
    public void networkFailureSaysSoInsteadOfNull() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing the socket at once leaves that port with
        // nothing listening, so connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // A fresh component is built whose GlobeConfigModule points at the closed port, and a
        // LoginModel is taken from its service.
        LoginModel dead = LoginModel_Factory.newLoginModel(DaggerAppComponent.builder()
                .globeConfigModule(new GlobeConfigModule("http://127.0.0.1:" + port, new RequestInterceptor()))
                .build().appService());
        LoginActivity login = screens.start(null, LoginActivity.class);
        // The activity's private presenter is read by reflection, and its model provider is
        // replaced so the next login uses the unreachable model.
        Field presenter = LoginActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        LoginPresenter_MembersInjector.injectModel((LoginPresenter) presenter.get(login), () -> dead);
        logIn(login, AppHost.newPhone(), "secret1");
        Screens.shown("网络不好,稍后再试");
        // The failure must show the network message, never a toast reading "null".
        assertFalse(ShadowToast.showedToast("null"));
    }
}

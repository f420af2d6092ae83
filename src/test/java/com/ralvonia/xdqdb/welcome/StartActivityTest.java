/*
 * Robolectric tests of StartActivity: credentials are saved through SharedHelper under "tel" and
 * "pwd" before launch, then each test checks which screen follows and what login state is stored.
 * Accounts are created through AppHost.account, and the Screens rule starts the activities and
 * catches the next one started.
 */
package com.ralvonia.xdqdb.welcome;

import android.content.Context;
import android.widget.TextView;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.login.Screens;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;
import com.ralvonia.xdqdb.utils.SharedHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The launcher: to the login screen without a saved account or when its login fails, to the home
 * tab with one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void withoutSavedAccountOpensLogin() {
        // With nothing saved under "tel" or "pwd", the launcher goes straight to login.
        screens.next(screens.start(null, StartActivity.class), LoginActivity.class);
    }

    @Test
    public void withSavedAccountOpensHomeTabLoggedIn() {
        String phone = AppHost.newPhone();
        // The account is created with the same password that is saved below, so the saved login
        // succeeds.
        String userId = AppHost.account(phone, "secret1");
        Context app = RuntimeEnvironment.getApplication();
        SharedHelper.setString(app, "tel", phone);
        SharedHelper.setString(app, "pwd", "secret1");
        StartActivity start = screens.start(null, StartActivity.class);
        // The test waits for StartActivity to finish before checking which screen it started.
        AppHost.await(start::isFinishing);
        MainActivity main = screens.next(start, MainActivity.class);
        assertTrue(SharedHelper.getBoolean(app, "isLogin", false));
        assertEquals(userId, SharedHelper.getString(app, "user_id", ""));
        // Only the first tab, text_grablesingle, takes item_ys; the other three take item_no. That
        // shows home opens on the first tab.
        int[] tabs = {R.id.text_grablesingle, R.id.text_order, R.id.text_found, R.id.text_my};
        for (int i = 0; i < tabs.length; i++) {
            int colour = main.getResources().getColor(i == 0 ? R.color.item_ys : R.color.item_no);
            assertEquals(colour, ((TextView) main.findViewById(tabs[i])).getCurrentTextColor());
        }
    }

    @Test
    public void savedPasswordThatNoLongerHoldsOpensLogin() {
        String phone = AppHost.newPhone();
        AppHost.account(phone, "secret1");
        Context app = RuntimeEnvironment.getApplication();
        SharedHelper.setString(app, "tel", phone);
        // The saved password differs from the account's, so the login fails and isLogin is not set
        // to true.
        SharedHelper.setString(app, "pwd", "secret2");
        StartActivity start = screens.start(null, StartActivity.class);
        AppHost.await(start::isFinishing);
        screens.next(start, LoginActivity.class);
        assertFalse(SharedHelper.getBoolean(app, "isLogin", false));
    }
}

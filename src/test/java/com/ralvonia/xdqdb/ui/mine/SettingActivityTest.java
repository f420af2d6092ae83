/*
 * Signs in, opens the main screen and then settings, confirms logout through the latest alert
 * dialog, and checks both screens, the stored session and a fresh start. Activities are started
 * through the Screens rule, so the main screen is still running underneath when settings logs out.
 */
package com.ralvonia.xdqdb.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.login.Screens;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.welcome.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logout from the settings screen: the session is gone, the login screen opens, and the next start
 * does not log in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void logoutClearsTheSessionAndTheNextStartAsksForLogin() {
        AppHost.signIn(AppHost.newPhone());
        MainActivity main = screens.start(null, MainActivity.class);
        SettingActivity setting = screens.start(null, SettingActivity.class);
        AppHost.click(setting, R.id.out_Login);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirmation left on the main looper before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this passes only if the intent carries isBack set to false.
        assertFalse(next.getBooleanExtra("isBack", true));
        assertFalse(SharedHelper.getBoolean(setting, "isLogin", false));
        // With an empty default, a removed user_id and a blanked one both pass.
        assertEquals("", SharedHelper.getString(setting, "user_id", ""));
        // A fresh StartActivity must go on to LoginActivity, which shows that the next start reads
        // the cleared session.
        screens.next(screens.start(null, StartActivity.class), LoginActivity.class);
    }
}

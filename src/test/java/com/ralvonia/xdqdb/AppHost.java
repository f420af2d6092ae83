package com.ralvonia.xdqdb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.network.AppService;
import com.ralvonia.xdqdb.utils.SharedHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in on the port of the server_host setting, waiting for
 * replies on the main looper, accounts made through the app's own API, and screen helpers.
 */
public final class AppHost {
    private static int serial = (int) (System.currentTimeMillis() % 100000);

    private AppHost() {
    }

    public static void backend() {
        String host = RuntimeEnvironment.getApplication().getString(R.string.server_host);
        Backend.start(Uri.parse(host).getPort());
    }

    /** Runs the main looper until the condition holds, as Retrofit answers on its own thread. */
    public static void await(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String newPhone() {
        return String.format("139%08d", ++serial);
    }

    public static AppService service() {
        return BorrowHelpApp.get().getAppComponent().appService();
    }

    /** Registers a phone with a password through the app's own API. */
    public static String account(String phone, String password) {
        try {
            assertEquals(1, service().sendCode(phone, 1).execute().body().getCode());
            String code = Backend.lastCode(phone, 1);
            assertEquals(1, service().register(phone, code, password).execute().body().getCode());
            return service().login(phone, password).execute().body().getData().getUser_id();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers the phone and keeps the session as the login screen leaves it; returns user_id. */
    public static String signIn(String phone) {
        String userId = account(phone, "secret1");
        Context app = RuntimeEnvironment.getApplication();
        SharedHelper.setBoolean(app, "isLogin", true);
        SharedHelper.setString(app, "user_id", userId);
        SharedHelper.setString(app, "tel", phone);
        SharedHelper.setString(app, "pwd", "secret1");
        Api.tel = phone;
        return userId;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T start(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view and runs the main looper, where Butter Knife re-enables its clicks. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title bar's back arrow shows and tapping it closes the screen. */
    public static void backCloses(Activity activity) {
        assertTrue(activity.findViewById(R.id.toolbar_Back).isShown());
        click(activity, R.id.toolbar_Back);
        assertTrue(activity.isFinishing());
    }
}

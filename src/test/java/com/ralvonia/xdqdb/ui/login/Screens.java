package com.ralvonia.xdqdb.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralvonia.xdqdb.AppHost;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account tests' screens: opens them as the app does and destroys them after each test, so
 * their presenters leave the event bus.
 */
public class Screens extends ExternalResource {
    private final List<ActivityController<?>> open = new ArrayList<>();

    @Override
    protected void before() {
        AppHost.backend();
    }

    @Override
    protected void after() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : open) {
            c.pause().stop().destroy();
        }
    }

    public <T extends Activity> ActivityController<T> open(Intent intent, Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        open.add(c);
        return c;
    }

    public <T extends Activity> T start(Intent intent, Class<T> type) {
        return open(intent, type).get();
    }

    /** Opens the screen that the given one started last, which must be of the given type. */
    public <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(intent, type);
    }

    /** Waits until a toast with this text has been shown in this test. */
    public static void shown(String text) {
        AppHost.await(() -> ShadowToast.showedToast(text));
    }
}

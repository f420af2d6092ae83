package com.ralvonia.xdqdb;

import com.facebook.soloader.SoLoader;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The host's part: each test starts the app as a phone starts a new process. Robolectric keeps a
 * class's static state from test to test and drops the main looper's messages in between, so the
 * default EventBus (whose main-thread poster may be waiting on a dropped message, and which still
 * holds earlier tests' subscribers) is made anew and Butter Knife's click debounce is re-armed.
 * Robolectric also gives the app no native library folder, so Fresco's SoLoader is put in its
 * test mode.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
        try {
            set(EventBus.class, "defaultInstance", null);
            set(DebouncingOnClickListener.class, "enabled", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

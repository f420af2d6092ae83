package com.ralvonia.xdqdb;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part: Robolectric gives the app no native library folder, so Fresco's SoLoader is put
 * in its test mode before the Application starts.
 */
public class NoNativeLibraries implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
    }
}

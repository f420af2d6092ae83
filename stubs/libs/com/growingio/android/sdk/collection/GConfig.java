// Stand-in for GrowingIO (com.growingio.android.sdk.collection.GConfig): the SDK's settings.
package com.growingio.android.sdk.collection;

/**
 * Settings of the analytics SDK: the app version written into its event definitions (unset here).
 */
public class GConfig {
    public static String sAppVersion;
}

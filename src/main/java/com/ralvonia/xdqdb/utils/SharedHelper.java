/*
 * Keeps one private SharedPreferences file, named by NAME, behind static typed getters and setters
 * keyed by string, where each getter returns its default when the key is absent. Every setter,
 * remove and clear writes with apply(). That call updates the in-memory values at once, so a read
 * right after a write already sees it, while the disk write happens in the background.
 */
package com.ralvonia.xdqdb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store of session and settings (user_id, isLogin, tel, pwd, city, filters...).
 */
public class SharedHelper {
    private static final String NAME = "xdqdb";

    private static SharedPreferences get(Context context) {
        // The application context is used so the helper never holds an activity, and Android
        // caches the preferences per name, so repeated calls share one instance.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return get(context).getString(key, def);
    }

    public static void setString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return get(context).getBoolean(key, def);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return get(context).getInt(key, def);
    }

    public static void setInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        get(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        get(context).edit().clear().apply();
    }
}

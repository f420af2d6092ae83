// Stand-in for JPush (cn.jpush.android.api.JPushInterface): the push alias, kept on the device.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Keeps the push alias in the app's preferences (file "jpush", key "alias"); no push service is
 * contacted.
 */
public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().remove("alias").apply();
    }
}

// Stand-in for Umeng share (com.umeng.socialize.utils.Log): the debug log.
package com.umeng.socialize.utils;

/**
 * Debug log of the share library.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}

package com.ralvonia.xdqdb.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and input helpers: phone check, timestamp formatting, current time and "time ago" text.
 */
public class DataUtils {

    public static boolean getCheckTel(String tel) {
        return Utils.isMobile(tel);
    }

    /**
     * Formats a millisecond timestamp as yyyy-MM-dd HH:mm.
     */
    public static String getDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * The current time in milliseconds.
     */
    public static long getSystemTime() {
        return System.currentTimeMillis();
    }

    /**
     * How long ago a moment given in seconds since the epoch was, e.g. "5分钟前".
     */
    public static String getTimeElapse(long seconds) {
        long elapse = System.currentTimeMillis() / 1000 - seconds;
        if (elapse < 60) {
            return "刚刚";
        } else if (elapse < 3600) {
            return elapse / 60 + "分钟前";
        } else if (elapse < 86400) {
            return elapse / 3600 + "小时前";
        } else if (elapse < 30 * 86400L) {
            return elapse / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }
}

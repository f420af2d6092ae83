/*
 * Sizes are summed by walking each directory tree, and clearing removes everything inside each
 * cache directory while keeping the directories themselves.
 */
package com.ralvonia.xdqdb.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Measures and empties the app's cache folders (internal and external cache dirs).
 */
public class DataCleanHelper {

    /**
     * Total size of both cache folders as text, e.g. "1.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when shared storage is unavailable; getFolderSize
        // counts that as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes the contents of both cache folders; true when everything was deleted.
     */
    public static boolean clearAllCache(Context context) {
        boolean cleared = deleteContents(context.getCacheDir());
        // The second deletion is written before the && so it always runs, even when the first one
        // failed.
        return deleteContents(context.getExternalCacheDir()) && cleared;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, and that subtree then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child is deleted only if emptying it succeeded. Plain files pass the first
                // check at once because they are not directories.
                ok &= deleteContents(child) && child.delete();
            }
        }
        return ok;
    }

    /**
     * Each unit applies below the next threshold, with two decimals. For example, 1310720 bytes is
     * at least 1024 * 1024, so it is divided by 1048576 and shows as 1.25MB.
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }
}

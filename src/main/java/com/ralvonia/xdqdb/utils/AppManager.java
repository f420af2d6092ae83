/*
 * Gives one process-wide stack of activities: callers register activities with addActivity, and
 * finishAllActivity finishes every registered one that is still open and empties the stack.
 */
package com.ralvonia.xdqdb.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities registered with it, so that logout can close them all.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activities = new Stack<>();

    private AppManager() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            // Activities already finishing are skipped so finish is not called on them again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptying the stack afterwards means a later call finishes only activities added after
        // this one.
        activities.clear();
    }
}

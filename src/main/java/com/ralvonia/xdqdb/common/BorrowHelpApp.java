/*
 * The application object. onCreate stores a static instance, then builds the component from a
 * GlobeConfigModule that points at Api.getHost() and uses a RequestInterceptor, then starts
 * Fresco. Static helpers write debug-only logs and save values through SharedHelper.
 */
package com.ralvonia.xdqdb.common;

import android.content.Context;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralvonia.xdqdb.BuildConfig;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.utils.RequestInterceptor;
import com.ralvonia.xdqdb.utils.SharedHelper;

import telrovia.core.GlobeConfigModule;
import telrovia.core.QuickApplication;

/**
 * The application: it builds the AppComponent that every presenter's ModelComponent depends on,
 * and initialises the image libraries the screens use.
 */
public class BorrowHelpApp extends QuickApplication {
    private static final String TAG = "BorrowHelpApp";
    private static BorrowHelpApp instance;
    private AppComponent appComponent;

    public static BorrowHelpApp get() {
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .globeConfigModule(setupGlobeConfigModule())
                .build();
        // Fresco has to be initialised before any Fresco view is inflated.
        Fresco.initialize(this);
    }

    @Override
    protected GlobeConfigModule setupGlobeConfigModule() {
        return new GlobeConfigModule(Api.getHost(), new RequestInterceptor());
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Logs only in debug builds; String.valueOf turns a null message into the text "null".
     */
    public static void showLOG(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void setTel(Context context, String tel) {
        // Stores the value under the key "tel"; setPwd below uses the key "pwd".
        SharedHelper.setString(context, "tel", tel);
    }

    public static void setPwd(Context context, String pwd) {
        SharedHelper.setString(context, "pwd", pwd);
    }
}

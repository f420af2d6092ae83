/*
 * Asks the package manager for every activity the app's package declares, loads each class by its
 * declared name and runs it through Robolectric's setup (create, start, resume and making it
 * visible), failing with the activity's name if it has no decor view.
 */
package com.ralvonia.xdqdb;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Every activity the manifest declares opens when started directly, with its views and resources.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    @Test
    public void everyDeclaredActivityOpens() throws Exception {
        AppHost.backend();
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The lower bound stops a lookup that yields few activities from passing with little
        // checked.
        assertTrue(activities.length > 25);
        for (ActivityInfo info : activities) {
            // asSubclass fails at once if a declared name is not an Activity.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            assertNotNull(info.name, activity.getWindow().getDecorView());
            AppHost.await(() -> true);
        }
    }
}

/*
 * Checks the version, cache size and cache cleaning on the settings screen, and that its upgrade
 * row leaves the screen open with no toast. Also checks that the about screen shows the version
 * and closes on back.
 */
package com.ralvonia.xdqdb.ui.mine;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.ui.mine.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen (version, cache size and cleaning, the Bugly upgrade check) and the about
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndAboutTest {

    @Test
    public void settingsShowVersionCleanCacheAndStayUpOnUpgradeCheck() throws Exception {
        // One 2048-byte file under the cache directory gives the screen a known size to show.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity a = AppHost.start(SettingActivity.class);
        assertEquals("1.1.0", AppHost.text(a, R.id.tvVersions));
        // 2048 bytes are expected as 2.00KB, that is 2048 / 1024 with two decimals.
        assertEquals("2.00KB", AppHost.text(a, R.id.tvCache));

        AppHost.click(a, R.id.rlCleanCache);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The size is read only after the toast has appeared.
        AppHost.awaitToast("清除成功");
        assertEquals("0B", AppHost.text(a, R.id.tvCache));
        // Cleaning must remove the img directory itself, not only its file.
        assertFalse(cached.getParentFile().exists());

        // The count is taken before the tap, so a toast within the next five seconds of looper
        // time fails the last check.
        int toasts = ShadowToast.shownToastCount();
        AppHost.click(a, R.id.rlCleanVersion);
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(a.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aboutShowsTheAppVersion() {
        AboutActivity a = AppHost.start(AboutActivity.class);
        assertEquals("关于我们", AppHost.text(a, R.id.toolbar_Title));
        assertEquals("1.1.0", AppHost.text(a, R.id.about_banben));
        AppHost.backCloses(a);
    }
}

/*
 * Drives two find screens through AppHost helpers under Robolectric. The card editor is started
 * and filled through three inputs. Its preview, browse toggle, save and share are then checked in
 * that order before back closes it. The second screen is checked only for its title and for back.
 * The save check reads the file path out of the latest toast, so it depends on the toast's
 * wording.
 */
package com.ralvonia.xdqdb.ui.find;

import android.content.Intent;
import android.view.View;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.ui.find.activity.ExhibitionEditActivity;
import com.ralvonia.xdqdb.ui.find.activity.SplendidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The find screens, started directly: the business card editor and the 精彩 list.
 */
@RunWith(RobolectricTestRunner.class)
public class FindScreensTest {

    @Test
    public void cardEditorFillsPreviewsSavesAndShares() {
        ExhibitionEditActivity a = AppHost.start(ExhibitionEditActivity.class);
        assertEquals("展业名片", AppHost.text(a, R.id.toolbar_Title));
        // The name is typed with spaces around it, and the preview assertion below expects it
        // trimmed.
        AppHost.type(a, R.id.edEName, " 张三 ");
        AppHost.type(a, R.id.etEJob, "信贷经理");
        AppHost.type(a, R.id.etEPhone, "13900000000");
        assertEquals("张三", AppHost.text(a, R.id.tvExName));
        assertEquals("信贷经理", AppHost.text(a, R.id.tvEJob));
        assertEquals("13900000000", AppHost.text(a, R.id.tvPhone));

        AppHost.click(a, R.id.tvBrowse);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlBrowse).getVisibility());
        AppHost.click(a, R.id.browse);
        assertEquals(View.GONE, a.findViewById(R.id.rlBrowse).getVisibility());

        AppHost.click(a, R.id.tvSave);
        // Stripping the toast's fixed prefix leaves the saved file's path, and a non-empty file
        // there shows the card image was written.
        String saved = ShadowToast.getTextOfLatestToast().replace("名片已保存到 ", "");
        assertTrue(new File(saved).length() > 0);
        AppHost.click(a, R.id.tvShare);
        // The started intent wraps the share intent under EXTRA_INTENT, as a chooser does, so the
        // text is read from the inner intent.
        Intent share = AppHost.nextStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
        // The host has no media store to take the image, so the card's text goes.
        assertEquals("张三 信贷经理 13900000000", share.getStringExtra(Intent.EXTRA_TEXT));

        AppHost.backCloses(a);
    }

    @Test
    public void splendidOpensWithItsTitleAndGoesBack() {
        SplendidActivity a = AppHost.start(SplendidActivity.class);
        assertEquals("精彩", AppHost.text(a, R.id.toolbar_Title));
        AppHost.backCloses(a);
    }
}

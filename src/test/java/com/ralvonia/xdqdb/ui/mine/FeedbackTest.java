/*
 * Drives FeedbackActivity with a user id placed directly in SharedHelper rather than through a
 * full login. Setup grants camera and storage permissions and writes a 1200×900 PNG into the
 * public pictures folder for the album picker to find. addPhoto taps a slot, picks the album entry
 * in the dialog, and runs ImageGridActivity on the intent the screen started. It then feeds the
 * picker's result back and waits for the slot's background to become a bitmap. The tests check the
 * empty-text refusal, removal by long press, the upload stored in the backend, and the
 * down-sampling of the photo.
 */
package com.ralvonia.xdqdb.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.ui.mine.activity.FeedbackActivity;
import com.ralvonia.xdqdb.utils.SharedHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback (issue 10): the text check, photos through the picker and Luban into their slots,
 * removal by long press, the multipart upload.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Set in signIn before each test and compared with the user id on the stored feedback.
     */
    private String userId;

    @Before
    public void signIn() throws Exception {
        AppHost.backend();
        userId = AppHost.account(AppHost.newPhone(), "secret1");
        // Only user_id is written; this screen is started directly, not through a login.
        SharedHelper.setString(RuntimeEnvironment.getApplication(), "user_id", userId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Written with the JVM's ImageIO; a 1200-pixel-wide image lets the last test see the
        // down-sampling.
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "shot.png"));
    }

    /** Taps a slot, picks from the album, and waits for Luban to put the photo in the slot. */
    private static BitmapDrawable addPhoto(FeedbackActivity a, int slot) {
        View view = a.findViewById(slot);
        view.performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks list position 1 with id 1, the album entry.
        pick.getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), started.intent.getComponent().getClassName());
        // The picker is built from the exact intent the screen started and set up, so it sets its
        // result during setup.
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, started.intent).setup().get();
        // The picker's result code and intent are handed back under the original intent, as if the
        // picker had closed.
        shadowOf(a).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The photo reaches the slot only after asynchronous compression, so the test waits for
        // the background type to change.
        AppHost.await(() -> view.getBackground() instanceof BitmapDrawable);
        return (BitmapDrawable) view.getBackground();
    }

    @Test
    public void feedbackNeedsTextAndUploadsTheKeptPhotos() {
        FeedbackActivity a = AppHost.start(FeedbackActivity.class);
        AppHost.click(a, R.id.fb_upload);
        // Uploading with no text is refused before anything is sent.
        AppHost.awaitToast("请填写反馈内容");
        addPhoto(a, R.id.fb_image1);
        addPhoto(a, R.id.fb_image2);
        // A long press shows the slot's remove button, and tapping it hides the button again; of
        // the two photos added, one is left.
        a.findViewById(R.id.fb_image1).performLongClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.fb_no1).getVisibility());
        AppHost.click(a, R.id.fb_no1);
        assertEquals(View.GONE, a.findViewById(R.id.fb_no1).getVisibility());
        AppHost.type(a, R.id.fb_content, "列表加载太慢");
        AppHost.await(() -> true);
        AppHost.click(a, R.id.fb_upload);
        AppHost.awaitToast("反馈成功");
        assertTrue(a.isFinishing());
        // The newest feedback record is the last one in the backend store's list.
        List<Store.Feedback> all = Backend.store().feedback;
        Store.Feedback last = all.get(all.size() - 1);
        assertEquals(userId, last.user_id);
        assertEquals("列表加载太慢", last.content);
        // Only the photo in the second slot is uploaded, because the first was removed.
        assertEquals(1, last.photos.size());
    }

    @Test
    public void aPhotoIsDownSampledToItsSlot() {
        FeedbackActivity a = AppHost.start(FeedbackActivity.class);
        BitmapDrawable shown = addPhoto(a, R.id.fb_image3);
        // The shown bitmap must be narrower than half of the 1200-pixel source, that is, under
        // 600.
        assertTrue(shown.getBitmap().getWidth() < 1200 / 2);
    }
}

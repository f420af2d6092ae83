// Stand-in for ImagePicker (com.lzy.imagepicker.ui.ImageGridActivity): the image picker screen,
// and the camera with the extra "TAKE".
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks, without a screen, the newest image file in the device's public Pictures or DCIM folder
 * (for the picker and the camera alike) and returns it with result code 1004 in the extra
 * "extra_result_items" (ArrayList of ImageItem); with no image it returns RESULT_CANCELED.
 */
public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File newest = newest(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), null);
        newest = newest(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), newest);
        if (newest == null) {
            setResult(RESULT_CANCELED);
        } else {
            ImageItem item = new ImageItem();
            item.path = newest.getPath();
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            setResult(1004, new Intent().putExtra("extra_result_items", items));
        }
        finish();
    }

    /** The newest of best and the image files under dir. */
    private static File newest(File dir, File best) {
        File[] files = dir.listFiles();
        if (files == null) {
            return best;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                best = newest(file, best);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)")
                    && (best == null || file.lastModified() > best.lastModified())) {
                best = file;
            }
        }
        return best;
    }
}

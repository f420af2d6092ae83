// Stand-in for Umeng share (com.umeng.socialize.media.UMImage): a share thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image, by URL, shown with a shared link.
 */
public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

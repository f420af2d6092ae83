// Stand-in for Umeng share (com.umeng.socialize.media.WBShareCallBackActivity):
// the Weibo callback screen.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen a Weibo share returns to; there is nothing to handle, so it closes at once.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

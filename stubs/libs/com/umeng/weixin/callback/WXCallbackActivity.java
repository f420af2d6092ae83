// Stand-in for Umeng share (com.umeng.weixin.callback.WXCallbackActivity):
// the WeChat callback screen.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen a WeChat share returns to; there is nothing to handle, so it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

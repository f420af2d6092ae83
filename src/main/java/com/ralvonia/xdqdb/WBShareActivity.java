/*
 * Subclasses a share-callback activity from the social library and adds nothing of its own.
 */
package com.ralvonia.xdqdb;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}

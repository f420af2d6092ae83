package com.ralvonia.xdqdb.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * <p>接收微信事件
 */

public class WXEntryActivity extends WXCallbackActivity {
}

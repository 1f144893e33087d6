/*
 * Inherits all WeChat login callback handling unchanged from the DCloud base activity.
 */
package com.calrano.app.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}

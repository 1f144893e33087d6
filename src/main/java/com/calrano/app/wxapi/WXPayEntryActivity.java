/*
 * Inherits all WeChat payment callback handling unchanged from the DCloud base activity.
 */
package com.calrano.app.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}

/*
 * Does for WXPayEntryActivity and the payment listener what the login test does for
 * WXEntryActivity. A PayResp sent as WeChat sends it must reach the static handler of
 * AbsWXPayCallbackActivity with every field unchanged. A hand-made PayResp without WeChat's token
 * must reach nothing. The activity must finish either way. The handler is set before each test and
 * cleared after it because it is static and shared by every test.
 */
package com.calrano.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private final WeChat.Listener listener = new WeChat.Listener();

    @Before
    public void listen() {
        AbsWXPayCallbackActivity.handler = listener;
    }

    @After
    public void stopListening() {
        AbsWXPayCallbackActivity.handler = null;
    }

    private static PayResp paymentAnswer() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        resp.prepayId = "wx2026121600001";
        resp.extData = "order-108";
        return resp;
    }

    @Test
    public void weChatPaymentAnswerReachesTheRuntimeUnchangedAndTheActivityCloses() {
        // The class is named explicitly because, as the login test shows, the SDK's own choice for
        // a null name is WXEntryActivity, not the payment activity.
        Intent intent = WeChat.answer(paymentAnswer(), WXPayEntryActivity.class.getName());

        // setup() runs create, start and resume, and onCreate already calls finish, so isFinishing
        // is true by the time get returns.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(1, listener.answers.size());
        PayResp got = (PayResp) listener.answers.get(0);
        assertEquals(BaseResp.ErrCode.ERR_COMM, got.errCode);
        assertEquals("wx2026121600001", got.prepayId);
        assertEquals("order-108", got.extData);
    }

    @Test
    public void answerNotFromWeChatReachesNobodyAndTheActivityCloses() {
        Intent intent = WeChat.forged(paymentAnswer(), WXPayEntryActivity.class);

        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertTrue(listener.answers.isEmpty());
    }
}

/*
 * Starts WXEntryActivity with a login answer and checks what the runtime's login listener
 * receives. The answer is either sent through the OpenSDK as WeChat sends it or built by hand
 * without WeChat's token. A fresh Listener goes into the static handler of AbsWXCallbackActivity
 * before each test and is removed after, so recorded answers never carry over to another test.
 * Each test then builds the activity from the intent and expects it to have finished, whether the
 * answer got through or not.
 */
package com.calrano.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final WeChat.Listener listener = new WeChat.Listener();

    @Before
    public void listen() {
        AbsWXCallbackActivity.handler = listener;
    }

    @After
    public void stopListening() {
        AbsWXCallbackActivity.handler = null;
    }

    private static SendAuth.Resp loginAnswer() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "081a2b3c";
        resp.state = "calrano_login";
        // A cancel code rather than success, so the test shows that a refused login is still
        // passed on with its code intact.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        return resp;
    }

    @Test
    public void weChatLoginAnswerReachesTheRuntimeAndTheActivityCloses() {
        // With a null class name the SDK picks the target activity itself; the next line checks
        // that it chose WXEntryActivity.
        Intent intent = WeChat.answer(loginAnswer(), null);
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(1, listener.answers.size());
        SendAuth.Resp got = (SendAuth.Resp) listener.answers.get(0);
        assertEquals("081a2b3c", got.code);
        assertEquals("calrano_login", got.state);
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, got.errCode);
    }

    @Test
    public void answerNotFromWeChatReachesNobodyAndTheActivityCloses() {
        Intent intent = WeChat.forged(loginAnswer(), WXEntryActivity.class);

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertTrue(listener.answers.isEmpty());
    }
}

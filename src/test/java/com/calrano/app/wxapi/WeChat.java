/*
 * Builds the intents the entry activities receive in these tests. answer sends a response through
 * the OpenSDK's MMessageActV2 the way the WeChat app does, then takes the intent back from
 * Robolectric's record of started activities. forged puts the same extras into a plain intent that
 * has no WeChat token. Listener is assigned to a runtime handler and collects every response
 * passed to it.
 */
package com.calrano.app.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Plays the WeChat app in the tests: answers this app the way the OpenSDK does. */
final class WeChat {
    private WeChat() {
    }

    /** Sends the answer to the app and returns the intent Android starts with it. */
    static Intent answer(BaseResp resp, String targetClassName) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = targetClassName;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // This is the token WeChat adds to its answers; forged leaves it out, and the tests expect
        // the SDK's handleIntent to ignore an intent that lacks it.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        // Robolectric records the start instead of launching anything; this returns the oldest
        // recorded start and removes it, or null if nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The same answer, started by someone else than WeChat: it lacks WeChat's token. */
    static Intent forged(BaseResp resp, Class<?> activity) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return new Intent(RuntimeEnvironment.getApplication(), activity).putExtras(extras);
    }

    /** Listens where the runtime's feature does, and keeps what reaches it. */
    static final class Listener implements IWXAPIEventHandler {
        final List<BaseResp> answers = new ArrayList<>();

        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
            // Only responses are kept; requests are dropped by onReq, so answers holds exactly
            // what the callback activity forwarded.
            answers.add(resp);
        }
    }
}

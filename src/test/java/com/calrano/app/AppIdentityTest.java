/*
 * Checks under Robolectric that the package being run has the name and version BuildConfig gives.
 * It also checks that the manifest declares both WeChat callback activities as exported, so that
 * another app, such as WeChat, can start them.
 */
package com.calrano.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppIdentityTest {
    @Test
    public void builtPackageIsWhatBuildConfigSaysAndDeclaresBothCallbacksExported() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(BuildConfig.APPLICATION_ID, app.getPackageName());

        // Passing GET_ACTIVITIES is what fills info.activities; without that flag the loop below
        // has no array to walk.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);

        Map<String, ActivityInfo> activities = new HashMap<>();
        for (ActivityInfo activity : info.activities) {
            activities.put(activity.name, activity);
        }
        // An activity the manifest lacks gives null from the map here, so the test fails with a
        // NullPointerException instead of an assertion message.
        assertTrue(activities.get("com.calrano.app.wxapi.WXEntryActivity").exported);
        assertTrue(activities.get("com.calrano.app.wxapi.WXPayEntryActivity").exported);
    }
}

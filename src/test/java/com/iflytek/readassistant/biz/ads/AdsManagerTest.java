/*
 * Tests the gate AdsManager puts before the ad SDK, and the copy-read dialog's use of it.
 * openSlots writes the global config's open slot list into the settings store the config response
 * fills, grantAll grants every requested permission, and outcome records which AdsManager callback
 * fires during one prepareAdsEnvironment call. The first test follows the dialog from an SDK
 * started without ad config to an ad view once that config is saved; the second walks slot lists
 * and inputs that close the gate, and one that opens it.
 */
package com.iflytek.readassistant.biz.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.ys.core.settings.SettingStore;
import com.veldaro.sdk.ad.APAD;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.ConfigCache;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private static Application grantAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        return app;
    }

    /** The global config's open ad slots, as the config response stores them. */
    private static void openSlots(String adsConfig) {
        // The store name FLYSETTING and the key ads_config.GLOBAL_CONFIG are the ones this write
        // targets; the value is a comma-separated list of slot ids.
        SettingStore.get("FLYSETTING").setString("ads_config.GLOBAL_CONFIG", adsConfig);
    }

    @Test
    public void copyReadDialogStartsTheAdSdkAndLoadsAnAdOnceTheSdkConfigArrives() throws Exception {
        Application app = grantAll();
        openSlots("PJAerQmv");
        // The action_clipboard action and the clipboard_info extra give the dialog the copied
        // text.
        Intent intent = new Intent("action_clipboard").setPackage(app.getPackageName())
                .putExtra("clipboard_info", "复制的一段文字，用来朗读。");
        CopyReadDialogActivity dialog = Robolectric.buildActivity(CopyReadDialogActivity.class, intent).setup().get();
        try {
            // The SDK started with the app's ids but has no ad config yet: the check is repeated a second later.
            assertEquals("YOUR_APP_ID", APCore.getAppId());
            assertFalse(APAD.isConfigured(app));
            assertNull(ReflectionHelpers.getField(dialog, "adView"));
            // Meanwhile the SDK's ad config arrives and is stored as its config loader stores it.
            ConfigCache.saveConfig(app, "AdConfig", new JSONObject().put("ad", 1), "m1");
            // One second of main-looper time covers the repeated check described above, which now
            // finds the saved config.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Ads are ready: the dialog asks the SDK for its native ad (no ad network answers, so none shows).
            assertNotNull(ReflectionHelpers.getField(dialog, "adView"));
            assertFalse(dialog.isFinishing());
        } finally {
            // ConfigCache is static and outlives the test's application, so the saved config is
            // cleared even when an assertion fails, and later tests do not start with ads
            // configured.
            ConfigCache.clearCache();
        }
    }

    @Test
    public void onlyAnExactlyListedSlotWithPermissionsGrantedGoesOnToTheSdk() throws Exception {
        Application app = grantAll();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each closed list lacks an exact entry: empty, another slot only, " PJAerQmv" with a
        // space after the comma, and PJAerQmv2, which only begins with the slot id.
        String[] closed = {"", "other", "other, PJAerQmv", "PJAerQmv2"};
        for (String config : closed) {
            openSlots(config);
            assertEquals(config, "unavailable", outcome(activity));
        }
        openSlots("other,PJAerQmv");
        // With the slot listed, a null activity still gets unavailable.
        assertEquals("unavailable", outcome(null));
        // Passes the gate: the SDK starts and its ad config is awaited.
        assertEquals("", outcome(activity));
        // Denying READ_PHONE_STATE alone closes the gate again for the same slot list and
        // activity.
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        assertEquals("unavailable", outcome(activity));
    }

    /**
     * Returns "unavailable", "ready" or "" according to which callback ran before
     * prepareAdsEnvironment returned; a callback fired after the call is not seen in the result.
     */
    private static String outcome(Activity activity) {
        final StringBuilder result = new StringBuilder();
        AdsManager.getInstance().prepareAdsEnvironment(activity, "PJAerQmv", new AdsCallback() {
            public void onAdsUnavailable() {
                result.append("unavailable");
            }

            public void onAdsReady() {
                result.append("ready");
            }
        });
        return result.toString();
    }
}

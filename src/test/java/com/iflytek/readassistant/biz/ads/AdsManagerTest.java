package com.iflytek.readassistant.biz.ads;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.settings.SettingStore;
import com.veldaro.sdk.ad.APAD;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.ConfigCache;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void copyReadDialogStartsTheAdSdkAndGoesOnWithoutAnAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The global config opens the dialog's ad slot, as the config response stores it.
        SettingStore.get("FLYSETTING").setString("ads_config.GLOBAL_CONFIG", "PJAerQmv");
        Intent intent = new Intent("action_clipboard").setPackage(app.getPackageName())
                .putExtra("clipboard_info", "复制的一段文字，用来朗读。");
        CopyReadDialogActivity dialog = Robolectric.buildActivity(CopyReadDialogActivity.class, intent).setup().get();

        // APAD.initialize started APCore with the app's ids; the config load (no ad server) failed.
        assertEquals("YOUR_APP_ID", APCore.getAppId());
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
        assertFalse(ConfigCache.getConfig(app, "CoreConfig").isValid());
        assertFalse(APAD.isConfigured(app));
        assertEquals("", ((TextView) dialog.findViewById(R.id.ads_title)).getText().toString());
        assertFalse(dialog.isFinishing());
    }
}

package com.veldaro.sdk.ad.receiver;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.iflytek.readassistant.BackendRule;
import com.veldaro.sdk.ad.BaseAd;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The SDK's "modify" broadcast (registered at the app's create) sets and clears the debug ad platforms. */
@RunWith(RobolectricTestRunner.class)
public class ADReceiverTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void modifySetsPlatformsAndClearRemovesOneTypeOrAll() {
        send("modify://banner/gdt,toutiao");
        send("modify://splash/vivo");
        assertEquals(Arrays.asList("gdt", "toutiao"), BaseAd.platformsBySlot.get("banner"));

        send("modify://clear/banner");
        assertEquals(Arrays.asList("vivo"), BaseAd.platformsBySlot.get("splash"));
        assertTrue(!BaseAd.platformsBySlot.containsKey("banner"));

        send("modify://clear");
        assertTrue(BaseAd.platformsBySlot.isEmpty());
    }

    private static void send(String uri) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app.getPackageName(), Uri.parse(uri)));
        ShadowLooper.idleMainLooper();
    }
}

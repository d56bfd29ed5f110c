package com.veldaro.sdk.ad.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.veldaro.sdk.ad.R;
import com.veldaro.sdk.core.activity.APCoreDebugActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad SDK's debug screens, opened as the SDK's debug broadcast and its screens open them. */
@RunWith(RobolectricTestRunner.class)
public class APADDebugTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void displayBroadcastOpensSdkDebugWhoseAdScreenShowsThereIsNoConfig() {
        Application app = RuntimeEnvironment.getApplication();
        // The action is the package name and the URI selects the screen to open.
        app.sendBroadcast(new Intent(app.getPackageName(), Uri.parse("display://sdk")));
        // One second of main-looper time lets the receiver run and start the activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent toCore = shadowOf(app).getNextStartedActivity();
        assertEquals(APCoreDebugActivity.class.getName(), toCore.getComponent().getClassName());

        APCoreDebugActivity core = Robolectric.buildActivity(APCoreDebugActivity.class, toCore).setup().get();
        GridView modules = core.findViewById(com.veldaro.sdk.core.R.id.veldaro_sdk_debug_moduleGridView);
        assertEquals("AD", modules.getAdapter().getItem(0));
        // Clicks grid position 0 with no view and id 0, which fires the grid's item listener for
        // "AD".
        modules.performItemClick(null, 0, 0);
        Intent toAd = shadowOf(core).getNextStartedActivity();
        assertEquals(APADDebugActvity.class.getName(), toAd.getComponent().getClassName());

        APADDebugActvity ad = Robolectric.buildActivity(APADDebugActvity.class, toAd).setup().get();
        assertEquals(View.VISIBLE, ad.findViewById(R.id.noConfigViewID).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.contentLayoutID).getVisibility());
    }

    @Test
    public void runScreenLoadsOneSlotAndLogsTheOutcome() throws Exception {
        Activity from = Robolectric.buildActivity(APADDebugActvity.class).setup().get();
        SlotConfig slot = new SlotConfig();
        slot.adType = "native";
        slot.placementId = "PJAerQmv";
        APADDebugRunActivity.start(from, slot);
        APADDebugRunActivity run = Robolectric.buildActivity(APADDebugRunActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The title joins module, ad type and placement id with hyphens.
        assertEquals("AD-native-PJAerQmv", ((TextView) run.findViewById(R.id.titleView)).getText().toString());

        View load = run.findViewById(R.id.loadBtn);
        load.performClick();
        final TextView log = run.findViewById(R.id.logView);
        // The load line uses a full-width colon "：", while the failure line below uses an ASCII ":
        // ".
        assertTrue(log.getText().toString().startsWith("load：PJAerQmv\n"));
        // No ad server: the load fails, the log says why, and loading is offered again.
        until(() -> log.getText().toString().contains("fail: PJAerQmv, reason: "));
        assertTrue(load.isEnabled());
        // After the failure, loading is enabled again and showing stays disabled.
        assertTrue(!run.findViewById(R.id.showBtn).isEnabled());

        run.findViewById(R.id.clearLogBtn).performClick();
        assertEquals("", log.getText().toString());
    }

    /**
     * Polls for up to 60 s of real time, giving the main looper 10 ms per round. The condition is
     * checked once more afterwards, so a timeout fails with "not reached".
     */
    private static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
        assertTrue("not reached", condition.call());
    }
}

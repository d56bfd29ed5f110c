/*
 * Toggles night mode twice through NightModeManager, catching every SkinChangeEvent posted on the
 * skin event bus. It compares one colour resource taken from the skin manager with the
 * application's own day value.
 */
package com.iflytek.readassistant.dependency.nightmode;

import android.app.Application;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class NightModeManagerTest {

    public static final class SkinEvents {
        /**
         * Records the code of each skin event in arrival order, so the list shows both how many
         * events came and what each carried.
         */
        final List<String> codes = new ArrayList<>();

        public void onEventMainThread(SkinChangeEvent event) {
            codes.add(event.getCode());
        }
    }

    /** Switching night mode loads the night skin package, and switching back restores the day colours. */
    @Test
    public void toggleSwitchesTheSkin() {
        Application app = RuntimeEnvironment.getApplication();
        // Running the queued startup work first means the day colour is read from the settled
        // resources.
        ShadowLooper.idleMainLooper();
        int day = app.getResources().getColor(R.color.color_white_bg);
        SkinEvents events = new SkinEvents();
        EventBusManager.getBus(EventBusKeys.SKIN).register(events);
        NightModeManager manager = NightModeManager.getInstance(app);

        manager.toggleNightMode();
        ShadowLooper.idleMainLooper();
        // Each toggle posts exactly one event, and both directions carry the code 000000.
        assertEquals("[000000]", events.codes.toString());
        assertNotEquals(day, SkinManagerImpl.getInstance().getResources().getColor(R.color.color_white_bg));

        manager.toggleNightMode();
        ShadowLooper.idleMainLooper();
        // The subscriber is removed before the assertions, so a failing check still leaves the
        // shared bus without it.
        EventBusManager.getBus(EventBusKeys.SKIN).unregister(events);
        assertEquals("[000000, 000000]", events.codes.toString());
        assertEquals(day, SkinManagerImpl.getInstance().getResources().getColor(R.color.color_white_bg));
    }
}

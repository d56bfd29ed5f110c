/*
 * Robolectric tests for the lock screen player, sharing the player singleton and the same reset
 * before and after each test. A screen-off event is delivered the way the background monitor
 * would, as a start command to MainProcessService. The test then checks whether the app starts
 * LockScreenActivity, which happens only when the lock screen setting is on and reading is
 * playing. The opened lock screen is checked for title, speaker and clock, and its play and next
 * buttons must drive the player. A time tick broadcast must refresh the clock.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.dependency.mutiprocess.MainProcessService;
import com.iflytek.readassistant.dependency.system.monitor.SystemEventInfo;
import com.iflytek.readassistant.dependency.system.monitor.SystemEventType;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.settings.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.app;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.idleUntil;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.longText;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.play;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.reset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /**
     * Settings key of the lock screen option, read from the FLYSETTING store.
     */
    private static final String KEY_LOCK_SCREEN = "com.iflytek.readassistant.voicereader.KEY_LOCK_SCREEN_STATE";
    private final DocumentManager player = DocumentManager.getInstance();

    @Before
    @After
    public void stopReading() {
        reset();
    }

    @Test
    public void screenOffWhileReadingOpensTheLockScreenPlayer() throws Exception {
        Application app = app();
        SettingsStore.getStore("FLYSETTING").setBoolean(KEY_LOCK_SCREEN, true);
        play(longText("锁屏上的第一篇。"), longText("锁屏上的第二篇。"));
        idleUntil("starts", player::isPlaying);

        // Returns the intent of the activity the service started.
        Intent toLockScreen = screenOff(app);
        assertEquals(LockScreenActivity.class.getName(), toLockScreen.getComponent().getClassName());
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, toLockScreen).setup().get();
        assertEquals("锁屏上的第一", ((TextView) lock.findViewById(R.id.article_title)).getText().toString());
        // The speaker line is "主播：" followed by the current speaker's nickname.
        assertEquals("主播：" + SpeakerManager.getInstance().getCurrentSpeaker().getNickName(),
                ((TextView) lock.findViewById(R.id.speaker)).getText().toString());
        // The clock uses the "HH : mm" pattern with spaces around the colon, in the default
        // locale.
        assertEquals(new SimpleDateFormat("HH : mm", Locale.getDefault()).format(new Date()),
                ((TextView) lock.findViewById(R.id.time_text)).getText().toString());

        lock.findViewById(R.id.play_or_pause_btn).performClick();
        assertTrue(player.isPaused());
        // The button is cleared at once after pausing, without idling.
        assertFalse(lock.findViewById(R.id.play_or_pause_btn).isSelected());
        lock.findViewById(R.id.next_btn).performClick();
        assertEquals(1, player.getCurrentIndex());
        assertEquals("锁屏上的第二", ((TextView) lock.findViewById(R.id.article_title)).getText().toString());
        // Next also resumes reading, so the button is selected again after the pause above.
        assertTrue(lock.findViewById(R.id.play_or_pause_btn).isSelected());
    }

    @Test
    public void screenOffLeavesTheSystemLockWhenTheOptionIsOffOrReadingIsPaused() throws Exception {
        Application app = app();
        SettingsStore.getStore("FLYSETTING").setBoolean(KEY_LOCK_SCREEN, false);
        play(longText("不开锁屏的文章。"));
        idleUntil("starts", player::isPlaying);
        // With the option off, no activity is started, so the helper returns null.
        assertNull(screenOff(app));

        SettingsStore.getStore("FLYSETTING").setBoolean(KEY_LOCK_SCREEN, true);
        // The option is back on but reading is paused, and that alone must also keep the lock
        // screen from opening.
        player.pauseBroadcast();
        assertNull(screenOff(app));
    }

    @Test
    public void clockMovesOnWithEachMinuteTick() throws Exception {
        Application app = app();
        play(longText("锁屏时钟的文章。"));
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        TextView clock = lock.findViewById(R.id.time_text);
        // The app reads the wall clock; a stale reading stands in for the minute that has passed.
        clock.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        assertEquals(new SimpleDateFormat("HH : mm", Locale.getDefault()).format(new Date()), clock.getText().toString());
    }

    /**
     * The screen goes off: the background process's monitor hands the event to the main process
     * service, as it does on a device. Returns the activity the app then starts, if any.
     */
    private static Intent screenOff(Application app) {
        Intent event = new Intent(app, MainProcessService.class)
                .setAction("com.iflytek.readassistant.voicereader.process_monitor_action")
                .putExtra("com.iflytek.readassistant.voicereader.process_monitor_extra",
                        new SystemEventInfo(SystemEventType.screen, "screen_off"));
        // Creates the service and delivers the event as one start command, with flags 0 and start
        // id 1.
        Robolectric.buildService(MainProcessService.class, event).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        // Returns null when the event led to no activity being started.
        return shadowOf(app).getNextStartedActivity();
    }
}

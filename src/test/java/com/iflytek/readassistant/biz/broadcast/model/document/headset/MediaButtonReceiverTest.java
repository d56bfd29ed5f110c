/*
 * Sends media-button and headset-unplug broadcasts to the app while the shared player reads, and
 * checks how the receiver maps them to pause, skip and back. Headset-hook taps are counted and
 * acted on after a short wait, so each group of presses is followed by half a second of idling.
 * stopReading turns headset control back on before and after every test because one test switches
 * it off on a singleton.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.app;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.idleUntil;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.longText;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.play;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.reset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MediaButtonReceiverTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private final DocumentManager player = DocumentManager.getInstance();

    @Before
    @After
    public void stopReading() {
        // Restores the enabled setting that keyDownsAndSwitchedOffHeadsetControlAreIgnored turns
        // off.
        HeadsetControlManager.getInstance(app()).setEnabled(true);
        reset();
    }

    @Test
    public void headsetTapsPauseSkipAndGoBackByCount() throws Exception {
        Application app = app();
        play(longText("耳机线控的第一篇。"), longText("耳机线控的第二篇。"), longText("耳机线控的第三篇。"));
        idleUntil("starts", player::isPlaying);

        press(app, KeyEvent.KEYCODE_HEADSETHOOK);
        // A single tap takes effect only after the counting window, which the 500 ms idle lets
        // pass.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue("one tap pauses", player.isPaused());

        // Two taps within one window skip to item 1.
        press(app, KeyEvent.KEYCODE_HEADSETHOOK);
        press(app, KeyEvent.KEYCODE_HEADSETHOOK);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("two taps skip to the next", 1, player.getCurrentIndex());

        // Three taps within one window go back from item 1 to item 0.
        press(app, KeyEvent.KEYCODE_HEADSETHOOK);
        press(app, KeyEvent.KEYCODE_HEADSETHOOK);
        press(app, KeyEvent.KEYCODE_HEADSETHOOK);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("three taps go back", 0, player.getCurrentIndex());

        // The media-next key needs no counting window; the index changes right after the press's
        // own idle.
        press(app, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("the next key skips at once", 1, player.getCurrentIndex());
    }

    @Test
    public void keyDownsAndSwitchedOffHeadsetControlAreIgnored() throws Exception {
        Application app = app();
        play(longText("线控关闭时的文章。"), longText("线控关闭时的第二篇。"));
        idleUntil("starts", player::isPlaying);

        // Only key-up events count, so a key-down of media-next leaves the index at 0.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, player.getCurrentIndex());

        // With headset control off, both media-next and the hook tap are ignored: the index stays
        // 0 and reading is not paused.
        HeadsetControlManager.getInstance(app).setEnabled(false);
        press(app, KeyEvent.KEYCODE_MEDIA_NEXT);
        press(app, KeyEvent.KEYCODE_HEADSETHOOK);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, player.getCurrentIndex());
        assertFalse(player.isPaused());
    }

    @Test
    public void unpluggingTheHeadsetPausesReading() throws Exception {
        Application app = app();
        play(longText("拔出耳机的测试文章。"));
        idleUntil("starts", player::isPlaying);
        // The audio-becoming-noisy broadcast, sent when headphones are unplugged, pauses reading.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPaused());
    }

    /** A key press as the system hands it to the app's media button receiver (up is what counts). */
    private static void press(Application app, int keyCode) {
        // The intent is limited to the app's package so that only its receiver gets it; the main
        // looper is idled so it is delivered before the caller goes on.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, keyCode)));
        ShadowLooper.idleMainLooper();
    }
}

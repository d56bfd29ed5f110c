/*
 * Tests BroadcastJumpActivity, the target of a tap on the reading notification. It finishes at
 * once and either forwards the user through Home to the player page or, when the player page is
 * already in front, starts nothing. The first test builds ReadService from the app's start intent,
 * clicks the notification's root view, and then builds each activity in the chain from the intent
 * the one before started.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.FrameLayout;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.model.document.ReadService;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.home.main.helper.guide.GuideCheckHelper;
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

import java.util.concurrent.TimeUnit;

import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.app;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.longText;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.play;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.reset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BroadcastJumpActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Before
    @After
    public void stopReading() {
        reset();
    }

    @Test
    public void tappingTheNotificationLeadsThroughHomeToThePlayer() throws Exception {
        Application app = app();
        play(longText("从通知栏回到播放页。"));
        Intent serviceStart;
        // Pops recorded service starts until the ReadService one is found.
        do {
            serviceStart = shadowOf(app).getNextStartedService();
        } while (!ReadService.class.getName().equals(serviceStart.getComponent().getClassName()));
        ReadService service = Robolectric.buildService(ReadService.class, serviceStart).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Clicking the inflated root view fires the notification's content intent, which
        // Robolectric records as a started activity.
        notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.notification_root).performClick();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(BroadcastJumpActivity.class.getName(), tapped.getComponent().getClassName());

        // The jump activity finishes itself during setup after starting its forward intent.
        Activity jump = Robolectric.buildActivity(BroadcastJumpActivity.class, tapped).setup().get();
        assertTrue(jump.isFinishing());
        Intent forward = shadowOf(jump).getNextStartedActivity();
        // The forward intent is resolved through the package manager to check which activity it
        // reaches, here Home.
        ResolveInfo target = app.getPackageManager().resolveActivity(forward, 0);
        assertEquals(Home.class.getName(), target.activityInfo.name);

        // A returning user: the first-run guide, which holds Home's entries back, was seen before.
        SettingsStore.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.voicereader.KEY_USER_GUIDE_SHOWN", true);
        // With the guide marked as seen, Home is free to act on the forwarded intent.
        GuideCheckHelper.prepare();
        // The forward intent is rebuilt with Home set explicitly so Robolectric can build the
        // activity from it.
        Home home = Robolectric.buildActivity(Home.class, new Intent(forward).setClassName(app, Home.class.getName()))
                .setup().get();
        Intent toPlayer = null;
        // Home starts the player page after a delay, so the main looper is idled one second at a
        // time for up to ten seconds.
        for (int i = 0; i < 10 && toPlayer == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            toPlayer = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(toPlayer);
        assertEquals(BroadcastActivity.class.getName(), toPlayer.getComponent().getClassName());
    }

    @Test
    public void tapWhileThePlayerIsOnTopInTheForegroundOnlyCloses() throws Exception {
        Application app = app();
        play(longText("播放页已在前台。"));
        // Setting up BroadcastActivity first puts the player page on top in the foreground.
        Robolectric.buildActivity(BroadcastActivity.class).setup().get();
        Activity jump = Robolectric.buildActivity(BroadcastJumpActivity.class,
                new Intent(app, BroadcastJumpActivity.class)).setup().get();
        assertTrue(jump.isFinishing());
        // In that state the jump activity only closes and starts no activity.
        assertNull(shadowOf(jump).getNextStartedActivity());
    }
}

/*
 * Checks ReadService's foreground notification against the shared player. Robolectric only records
 * the services the app asks to start, so each test finds the ReadService start intent and builds
 * the service from it. Button taps are made by inflating the notification's RemoteViews, clicking
 * a view, and handing the service any start intents that the click and the player queued. A fresh
 * view is inflated after each step because an inflated view shows the notification as it was at
 * that moment.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.voicereader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.app;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.idleUntil;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.longText;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.play;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.reset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadServiceTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private final DocumentManager player = DocumentManager.getInstance();

    @Before
    @After
    public void stopReading() {
        reset();
    }

    @Test
    public void readingShowsANotificationWhoseButtonsPauseSkipAndClose() throws Exception {
        Application app = app();
        play(longText("通知栏的第一篇文章。"), longText("通知栏的第二篇文章。"));
        // Flags 0 and start id 1 stand for the system's first delivery of the start.
        ServiceController<ReadService> service = Robolectric.buildService(ReadService.class, readServiceStart(app))
                .create().startCommand(0, 1);
        idleUntil("starts", player::isPlaying);

        View notification = notificationView(service.get());
        // The title is the item text's first six characters: "通知栏的第一" for this item.
        assertEquals("通知栏的第一", ((TextView) notification.findViewById(R.id.media_title)).getText().toString());

        // Play-or-pause toggles: the first tap pauses, the second resumes.
        tap(notification, R.id.play_or_pause_btn, service);
        assertTrue(player.isPaused());
        tap(notificationView(service.get()), R.id.play_or_pause_btn, service);
        assertFalse(player.isPaused());

        // Next moves to item 1, and the re-inflated notification then shows the second item's
        // title.
        tap(notificationView(service.get()), R.id.play_next_btn, service);
        assertEquals(1, player.getCurrentIndex());
        assertEquals("通知栏的第二", ((TextView) notificationView(service.get()).findViewById(R.id.media_title))
                .getText().toString());

        // Finish stops reading and makes the service stop itself.
        tap(notificationView(service.get()), R.id.finish_btn, service);
        assertTrue(player.isFinished());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void serviceStopsItselfWhenThePlayListIsReadToTheEnd() throws Exception {
        Application app = app();
        play("读完就收起通知的文章。");
        ServiceController<ReadService> service = Robolectric.buildService(ReadService.class, readServiceStart(app))
                .create().startCommand(0, 1);
        idleUntil("reads to the end", player::isFinished);
        // Lets the main-thread work queued at the end of the play list run before checking that
        // the service stopped itself.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** The next start of ReadService the app asked the system for (the app starts other services too). */
    private static Intent readServiceStart(Application app) {
        // Starts of other services are popped and discarded. The assertion fails if the queue runs
        // dry before a ReadService start appears.
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
            assertNotNull("ReadService started", intent);
        } while (!ReadService.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The notification as the shade would show it. */
    private static View notificationView(ReadService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // Inflates the RemoteViews into a real view tree so its buttons can be found and clicked.
        return notification.contentView.apply(service, new FrameLayout(service));
    }

    /** Taps a button of the notification; the system delivers its intent to the service. */
    private static void tap(View notification, int id, ServiceController<ReadService> service) {
        Application app = (Application) service.get().getApplicationContext();
        // Starts already queued, such as the player's start when an item began, are delivered
        // first. The click's own start is then delivered after it, and the main looper is idled so
        // its effects land.
        deliverStarts(app, service);
        notification.findViewById(id).performClick();
        deliverStarts(app, service);
        ShadowLooper.idleMainLooper();
    }

    /** Hands the service the starts the system holds for it (the player starts it too when an item begins). */
    private static void deliverStarts(Application app, ServiceController<ReadService> service) {
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null;
                intent = shadowOf(app).getNextStartedService()) {
            if (ReadService.class.getName().equals(intent.getComponent().getClassName())) {
                // Start id 2 marks a later delivery to the already running service.
                service.withIntent(intent).startCommand(0, 2);
            }
        }
    }
}

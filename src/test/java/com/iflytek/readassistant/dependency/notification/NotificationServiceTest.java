/*
 * Drives NotificationBarHelper and NotificationService together. The helper's show call queues a
 * start of the service, which these tests find among the application's recorded service starts and
 * then run themselves. The first test shows a notification, shows it again under the same id and
 * then cancels it. The second checks that each of two notifications with neighbouring ids keeps
 * its own tap action.
 */
package com.iflytek.readassistant.dependency.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /** Runs the service on the intent the app sent, as the system would. */
    private static void deliver(Intent intent) {
        // The service is created and its onHandleIntent is called on the same thread, so the
        // notification is posted before deliver returns.
        Robolectric.buildService(NotificationService.class, intent).create().get().onHandleIntent(intent);
    }

    /** The last start of this service that the app asked for (the app's start also starts others). */
    private static Intent started(Application app) {
        Intent intent;
        // Queued starts of other services are discarded until a start of NotificationService comes
        // up, and that intent is returned.
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!NotificationService.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    private static CharSequence title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE);
    }

    /** A notification is shown, shown again with the same id (updated), then cancelled. */
    @Test
    public void showsUpdatesAndCancels() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        NotificationBarHelper.show(app, 7, "新文章", "城市日报", null, "push");
        deliver(started(app));
        assertEquals("新文章", title(manager.getNotification(7)));

        NotificationBarHelper.show(app, 7, "又有新文章", "城市日报", null, "push");
        deliver(started(app));
        // A count of one shows that the second show call under id 7 replaced the first
        // notification instead of adding another.
        assertEquals(1, manager.size());
        assertEquals("又有新文章", title(manager.getNotification(7)));

        // Action 2 with item id 7 is the cancel request for that notification.
        deliver(new Intent(app, NotificationService.class).putExtra("EXTRA_NOTIFICATION_ACTION", 2)
                .putExtra("EXTRA_NOTIFICATION_ITEM_ID", 7));
        assertNull(manager.getNotification(7));
    }

    /** Two notices whose ids differ by one each keep a working tap. */
    @Test
    public void neighbouringNotificationsKeepTheirTaps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        NotificationBarHelper.show(app, 8, "新文章", "城市日报", null, "push");
        deliver(started(app));
        NotificationBarHelper.show(app, 7, "又有新文章", "城市日报", null, "push");
        deliver(started(app));

        // The pending intent for id 8 is sent after id 7 was shown. The service start it produces
        // must still carry 8, so showing 7 did not overwrite the tap of 8.
        manager.getNotification(8).contentIntent.send();
        assertEquals(8, started(app).getIntExtra("EXTRA_NOTIFICATION_ITEM_ID", -1));
    }
}

/*
 * Feeds two push SDK messages, built from JSON, to the handler the app installs. A
 * notification-type message must be posted through the system notification manager with its title
 * and text. A custom-type message must post nothing and reach the listener's onCustomMessage with
 * its custom field. PushManager.init has to run before the wrapper gets the listener, and the
 * handler is read from the PushAgent singleton afterwards.
 */
package com.iflytek.ys.common.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.biz.push.ui.UmNoticeShowHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest {

    /** The app's push listener, with its notification builder (PushEventHandler when push is switched on). */
    static class AppListener implements PushListener {
        /**
         * Custom actions of the custom messages received, in arrival order.
         */
        final List<String> custom = new ArrayList<>();

        /**
         * Builds notifications through UmNoticeShowHelper, so the posted notification is the app's
         * own layout of the message.
         */
        public Notification buildNotification(PushMessage message) {
            return new UmNoticeShowHelper().buildNotification(message);
        }

        public void onCustomAction(PushMessage message) {
        }

        public void onCustomMessage(PushMessage message) {
            custom.add(message.getCustomAction());
        }

        public boolean onNotificationMessage(PushMessage message) {
            return false;
        }
    }

    /**
     * Values are spliced into the JSON unescaped, so arguments must not contain quotes or
     * backslashes. The custom field becomes "c-" plus the id, so "m2" yields "c-m2", and
     * play_lights is always "false".
     */
    private static UMessage message(String id, String type, String title, String text) throws Exception {
        return new UMessage(new JSONObject("{\"msg_id\":\"" + id + "\",\"display_type\":\"" + type + "\","
                + "\"body\":{\"title\":\"" + title + "\",\"text\":\"" + text + "\",\"custom\":\"c-" + id + "\","
                + "\"play_lights\":\"false\"}}"));
    }

    @Test
    public void arrivingNotificationMessageIsShownWithItsTitleAndText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        PushManager.init(app);
        AppListener listener = new AppListener();
        PushManager.getWrapper().init(listener);

        // The push service hands each arriving message to the handler the app installed.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, message("m1", "notification", "早间新闻", "今天的三条要闻"));
        // The custom message has an empty title and text and is expected to post nothing, which
        // the count of one checks.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, message("m2", "custom", "", ""));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("早间新闻", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("今天的三条要闻", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Lights follow the message's own lights flag, not its vibrate flag.
        assertEquals(0, shown.get(0).defaults & Notification.DEFAULT_LIGHTS);
        // The vibrate bit is still set even though the JSON carries no vibrate field.
        assertTrue((shown.get(0).defaults & Notification.DEFAULT_VIBRATE) != 0);
        assertEquals("[c-m2]", listener.custom.toString());
    }
}

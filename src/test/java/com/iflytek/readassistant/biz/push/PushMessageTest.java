/*
 * Custom Umeng messages are fed straight to PushEventHandler, and the test picks up the
 * NotificationService start each one requests. That intent service is run by hand, and
 * Robolectric's NotificationManager shows what was posted. The article notice must post one
 * notification titled by its data, and its tap intent must open Home with the protocol action.
 * Three other notice types must each post a notification. An unknown type, a missing required
 * field, or push switched off in settings must request nothing.
 */
package com.iflytek.readassistant.biz.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.dependency.notification.NotificationService;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.settings.SettingsStore;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private Application app;
    private PushEventHandler handler;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests before each test.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // What the Umeng client calls for a message it receives.
        handler = new PushEventHandler(PushController.getInstance(app));
    }

    /**
     * Wraps notice_type and notice_data into a custom UMessage. msg_id takes System.nanoTime(), so
     * no two messages built here share an id.
     */
    private static PushMessage umeng(String type, String data) throws Exception {
        JSONObject custom = new JSONObject().put("notice_type", type).put("notice_data", data);
        return new PushMessage(new UMessage(new JSONObject().put("msg_id", "m" + System.nanoTime())
                .put("display_type", "custom").put("body", new JSONObject().put("custom", custom.toString()))));
    }

    /** The custom message is handled on its own thread; it ends by asking the notification service to show. */
    private Intent nextNotificationRequest() {
        Intent[] found = new Intent[1];
        // The one-element array lets the lambda hand its result out, and the wait ends on the
        // first NotificationService start found.
        waitFor(() -> (found[0] = notificationRequest()) != null);
        return found[0];
    }

    private Intent notificationRequest() {
        // Drains queued service starts until it finds a NotificationService one. Starts of other
        // services are consumed and lost, and it returns null once the queue is empty.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (NotificationService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private List<Notification> shown() {
        // Robolectric's NotificationManager shadow lists every notification posted so far.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void articleNoticeIsShownAndItsTapOpensTheArticle() throws Exception {
        handler.onCustomMessage(umeng("article_detail", "{\"title\":\"今日推荐\",\"text\":\"春天的故事\",\"articleId\":\"a1\"}"));
        Intent show = nextNotificationRequest();
        assertEquals(NotificationService.class.getName(), show.getComponent().getClassName());
        // buildIntentService with handleIntent runs the service's work for this intent on the test
        // thread, so the notification is posted before the next line.
        Robolectric.buildIntentService(NotificationService.class, show).create().handleIntent();
        assertEquals(1, shown().size());
        Notification notification = shown().get(0);
        assertEquals("今日推荐", shadowOf(notification).getContentTitle().toString());

        // getSavedIntent reads the intent wrapped in the notification's PendingIntent, which is a
        // NotificationService intent too and is run the same way.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildIntentService(NotificationService.class, tap).create().handleIntent();
        // No screen is open yet: the article waits for Home, which the tap opens.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(com.iflytek.readassistant.biz.home.main.Home.class.getName(), opened.getComponent().getClassName());
        // Home is opened with the protocol action, which carries the article through.
        assertEquals("com.iflytek.readassistant.voicereader.PROTOCOL_INTENT", opened.getAction());
    }

    @Test
    public void eachNoticeTypeAsksForANotification() throws Exception {
        String[][] notices = {
                {"column_history", "{\"title\":\"历史\",\"columnId\":\"c1\"}"},
                {"column_rank", "{\"title\":\"排行\",\"columnId\":\"c1\"}"},
                {"open_url", "{\"title\":\"活动\",\"url\":\"http://localhost/a/1\"}"},
        };
        // Each notice is handled and its request run before the next is sent, so no request can be
        // matched to the wrong notice.
        for (String[] notice : notices) {
            handler.onCustomMessage(umeng(notice[0], notice[1]));
            Intent show = nextNotificationRequest();
            assertNotNull(notice[0], show);
            Robolectric.buildIntentService(NotificationService.class, show).create().handleIntent();
        }
        // Three notifications remain, so none of the three types replaced another's.
        assertEquals(3, shown().size());
    }

    @Test
    public void unknownTypeMissingFieldsOrClosedPushShowNothing() throws Exception {
        handler.onCustomMessage(umeng("lottery", "{\"title\":\"x\"}"));
        handler.onCustomMessage(umeng("article_detail", "{\"text\":\"no title\",\"articleId\":\"a1\"}"));
        handler.onCustomMessage(umeng("open_url", "{\"title\":\"no url\"}"));
        // Push is switched off before the fourth message, which otherwise carries a title and
        // articleId.
        SettingsStore.getStore("FLYSETTING").putBoolean("SETTING_NEWS_PUSH", false);
        handler.onCustomMessage(umeng("article_detail", "{\"title\":\"t\",\"articleId\":\"a1\"}"));
        Intent[] found = new Intent[1];
        // The wait gives the handlers' threads time to post, and found stays null only if none of
        // the four messages asked for a notification.
        waitFor(() -> (found[0] = notificationRequest()) != null);
        assertNull(found[0]);
    }
}

/*
 * The test opens push in the feature set and clears the PushController and PushManager singletons
 * so they rebuild under it. It then runs the app's Umeng start callback and checks that the push
 * client stored the uid as alias and a device token the controller reports. Finally it hands the
 * client's message handler a custom message and waits until a NotificationService start is
 * recorded. The finally block puts back the shipped feature set and clears both singletons again,
 * so later tests rebuild them under the shipped set.
 */
package com.iflytek.readassistant.biz.push;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureSet;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.dependency.notification.NotificationService;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.UMengInitCallback;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.common.push.PushManager;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushControllerTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void openPushRegistersWithUmengSetsTheUidAliasAndTakesMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The alias is set to the uid, so the test waits until the uid is known before it starts
        // push.
        waitFor(() -> !TextUtils.isEmpty(UidManager.getInstance().getUid()));
        // The shipped feature set blocks push; this test opens it (the rest of the set kept) and restores it.
        FeatureManager features = FeatureManager.getInstance();
        FeatureSet shipped = ReflectionHelpers.getField(features, "featureSet");
        // Only THIRD_LOGIN and AGREEMENT are added here before the set replaces FeatureManager's
        // private field.
        FeatureSet open = new FeatureSet("D1Z0PIZT");
        open.addFeature(FeatureType.THIRD_LOGIN);
        open.addFeature(FeatureType.AGREEMENT);
        ReflectionHelpers.setField(features, "featureSet", open);
        // Clearing the static instances makes the next getInstance calls build new objects that
        // read the opened feature set.
        ReflectionHelpers.setStaticField(PushController.class, "instance", null);
        ReflectionHelpers.setStaticField(PushManager.class, "wrapper", null);
        try {
            // What the app runs once Umeng has started (ReadAssistantApp's AppInitCallback).
            UMengInitCallback started = ReflectionHelpers.callConstructor(
                    Class.forName("com.iflytek.readassistant.AppInitCallback").asSubclass(UMengInitCallback.class),
                    ClassParameter.from(ReadAssistantApp.class, app));
            // onInitFinished is the callback the app runs once Umeng has started, so push
            // registration begins here.
            started.onInitFinished();

            // The push client records its alias and device token in these preferences, and the
            // test reads them back.
            SharedPreferences umeng = app.getSharedPreferences("umeng_push_stub", 0);
            waitFor(() -> umeng.contains("alias_haitunvoice_android_uid"));
            assertEquals(UidManager.getInstance().getUid(), umeng.getString("alias_haitunvoice_android_uid", null));
            assertFalse(TextUtils.isEmpty(umeng.getString("device_token", null)));
            // The controller must report the same token that the client stored.
            assertEquals(umeng.getString("device_token", null), PushController.getInstance(app).getDeviceToken());

            // A message the client receives reaches the app's handler, which asks for a notification.
            JSONObject custom = new JSONObject().put("notice_type", "article_detail")
                    .put("notice_data", "{\"title\":\"今日推荐\",\"articleId\":\"a1\"}");
            // The message shape is a msg_id, display_type custom, and a body whose custom field is
            // a JSON string holding notice_type and notice_data.
            PushAgent.getInstance(app).getMessageHandler().handleMessage(app, new UMessage(new JSONObject()
                    .put("msg_id", "m1").put("display_type", "custom")
                    .put("body", new JSONObject().put("custom", custom.toString()))));
            boolean[] asked = new boolean[1];
            waitFor(() -> {
                // Each poll drains every queued service start and ORs in whether any was
                // NotificationService. The other intents are consumed and dropped.
                for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                    asked[0] |= NotificationService.class.getName().equals(i.getComponent().getClassName());
                }
                return asked[0];
            });
            assertTrue(asked[0]);
        } finally {
            // Restores the shipped set and clears both singletons even when an assert fails, so
            // later tests do not see push opened.
            ReflectionHelpers.setField(features, "featureSet", shipped);
            ReflectionHelpers.setStaticField(PushController.class, "instance", null);
            ReflectionHelpers.setStaticField(PushManager.class, "wrapper", null);
        }
    }
}

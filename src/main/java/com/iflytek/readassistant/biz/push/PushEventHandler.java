/*
 * The listener that PushController.init attaches to the push client. Notifications are built and
 * their actions handled by fresh UmNoticeShowHelper instances. Incoming messages are gated by the
 * SETTING_NEWS_PUSH flag in the FLYSETTING store, which defaults to enabled when it was never
 * saved.
 */
package com.iflytek.readassistant.biz.push;

import android.app.Notification;

import com.iflytek.readassistant.biz.push.message.CustomMessageController;
import com.iflytek.readassistant.biz.push.ui.UmNoticeShowHelper;
import com.iflytek.ys.common.push.PushListener;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class PushEventHandler implements PushListener {
  final PushController controller;

  PushEventHandler(PushController controller) {
    this.controller = controller;
  }

  @Override
  public final Notification buildNotification(PushMessage pushMessage) {
    return new UmNoticeShowHelper().buildNotification(pushMessage);
  }

  @Override
  public final void onCustomAction(PushMessage pushMessage) {
    Logger.d("PushController", "onNotificationAction pushMessage = " + pushMessage.toString());
    new UmNoticeShowHelper().handleNotificationAction(pushMessage);
  }

  @Override
  public final boolean onNotificationMessage(PushMessage pushMessage) {
    // Every branch returns false. A custom action that is not valid JSON, or has no notice_type,
    // is only logged.
    if (SettingsStore.getStore("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true)) {
      try {
        new JSONObject(pushMessage.getCustomAction()).getString("notice_type");
      }
      catch (JSONException e) {
        Logger.d("PushController", "handleNotificationAction() e = " + e);
      }
    }
    else {
      Logger.i("PushController", "user closed news push, do nothing");
    }
    return false;
  }

  @Override
  public final void onCustomMessage(PushMessage pushMessage) {
    // Custom messages are dispatched only while the news push setting is on.
    if (SettingsStore.getStore("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true)) {
      CustomMessageController.getInstance().dispatch(pushMessage);
    }
    else {
      Logger.i("PushController", "user closed news push, do nothing");
    }
  }
}

/*
 * Implements NoticeShowHelper for pushes: it builds a notification from a push message and reacts
 * when one is tapped. Building copies the message's title, content, ticker and its light, sound
 * and vibration flags into a NotificationItem. That item also gets the app's icons and an id from
 * NotificationUtils.createId. Tapping parses the custom action as JSON and acts only on the
 * morning_news type.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.app.Notification;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.push.notice.NoticeShowHelper;
import com.iflytek.readassistant.dependency.notification.NotificationUtils;
import com.iflytek.readassistant.dependency.notification.item.NotificationItem;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class UmNoticeShowHelper implements NoticeShowHelper {


    /**
     * 自定义通知栏展示样式
     */
    @Override
    public final Notification buildNotification(PushMessage noticeInfo) {

        Logger.debug("UmNoticeShowHelper", "buildNotification()| data = " + noticeInfo);
        // 自定义推送UI
        NotificationItem data = new NotificationItem();
        // 通知栏id
        data.id = NotificationUtils.createId();
        // 通知栏大图标
        data.largeIconId = R.drawable.ra_ic_app_logo;
        // 通知栏小图标
        data.smallIconId = R.drawable.ra_ic_state_notification_small;
        // 通知栏标题
        data.title = noticeInfo.getTitle();
        //通知栏内容
        data.content = noticeInfo.getContent();
        //通知栏提示信息
        data.ticker = noticeInfo.getTicker();
        // 通知栏是否LED提示
        data.lights = noticeInfo.isPlayLight();
        // 通知栏是否播放声音
        data.sound = noticeInfo.isPlaySound();
        // 通知栏是否震动
        data.vibrate = noticeInfo.isPlayVibrate();

        return data.buildNotification(ReadAssistantApp.getAppContext(), null, null);
    }


    /**
     * 自定义点击处理逻辑
     */
    @Override
    public final void handleNotificationAction(PushMessage noticeInfo) {

        Logger.debug("UmNoticeShowHelper", "handleNotificationAction()| data= " + noticeInfo);
        try {
            // 通知栏新闻点击事件显示逻辑
            String customField = noticeInfo.getCustomAction();
            // Malformed JSON or a missing notice_type throws JSONException, which is logged at
            // debug level and ends the handling with no action.
            JSONObject mJsonObject = new JSONObject(customField);
            String noticeType = mJsonObject.getString("notice_type");
            // Any other notice_type is ignored; morning_news records a stats event and starts the
            // activity that handles the ENTER_MORNING_NEWS_ACTION intent action.
            if ("morning_news".equals(noticeType)) {
                UMengStatsHelper.getInstance().recordEvent(ReadAssistantApp.getAppContext(), "notification_morningNews_click");
                Intent intent = new Intent("com.iflytek.readassistant.voicereader.ENTER_MORNING_NEWS_ACTION");
                // 从非Activity的Context启动Activity需要此flag
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ReadAssistantApp.getAppContext().startActivity(intent);
            }
        } catch (JSONException e) {
            Logger.debug("UmNoticeShowHelper", "handleNotificationAction() e = " + e);
        }
    }
}

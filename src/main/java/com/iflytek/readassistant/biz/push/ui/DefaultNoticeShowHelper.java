/*
 * Shows notifications built from local NoticeItem objects and reacts to notification clicks and
 * dismissals posted on the event bus. The single instance registers for notificationAction events
 * in its constructor, so events are handled only after getInstance has first been called. Each
 * event resolves a serialized business-data string, taken either from the carried NoticeItem or
 * from the event's identifier. That string feeds Umeng click or dismissal tracking and, for
 * clicks, the action protocol.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.protocol.ActionProtocol;
import com.iflytek.readassistant.biz.push.message.PushHelper;
import com.iflytek.readassistant.biz.push.notification.NoticeItem;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.notification.NotificationBarHelper;
import com.iflytek.readassistant.dependency.notification.NotificationUtils;
import com.iflytek.readassistant.dependency.notification.event.EventNotificationAction;
import com.iflytek.ys.core.util.log.Logger;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

/**
 * 默认的通知栏帮助类
 */
public class DefaultNoticeShowHelper {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile DefaultNoticeShowHelper instance;


    private DefaultNoticeShowHelper() {
        EventBusManager.register(this, EventBusKeys.notificationAction);
    }

    public static DefaultNoticeShowHelper getInstance() {
        if (instance == null) {
            synchronized (DefaultNoticeShowHelper.class) {
                if (instance == null) {
                    instance = new DefaultNoticeShowHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 默认的展示通知栏
     * @param data
     */
    public static boolean show(NoticeItem data) {
        // Passes the item both as the notification's business object and in serialized form, along
        // with an id from NotificationUtils.createId and the app context, and returns whatever
        // NotificationBarHelper.show reports.
        return NotificationBarHelper.show(ReadAssistantApp.getAppContext(), NotificationUtils.createId(), data.getTitle(),
                data.getContent(), data, data.getSerializedBusinessData());
    }

    public void onEventMainThread(EventNotificationAction event) {
        if (event == null) {
            return;
        }
        // Locally built notifications carry the NoticeItem itself; anything else, including a null
        // businessData, is treated as a server push identified only by businessDataIdentifier.
        if (event.businessData != null && event.businessData instanceof NoticeItem) {
            // 本端提供的通知栏消息
            handleNotificationEvent(event, (NoticeItem) event.businessData, null);
        } else {
            // 云端下发的的推送消息
            try {
                // Only the server-push path is wrapped, so a malformed identifier is logged
                // instead of escaping the event handler.
                handleNotificationEvent(event, null, event.businessDataIdentifier);
            } catch (Exception e) {
                Logger.error("DefaultNoticeShowHelper", "parse identifier failed", e);
            }
        }
    }

    private static void handleNotificationEvent(EventNotificationAction event, NoticeItem data, String dataMsg) {

        // Action 1 tracks a click and runs the message's custom action, action 2 only tracks a
        // dismissal, and any other value is ignored.
        switch (event.action) {
            case 1: {

                Logger.debug("DefaultNoticeShowHelper", "onContentClick()| data= " + data + " identifier= " + dataMsg);

                if (data != null) {
                    // A NoticeItem's own serialized data takes precedence over the identifier,
                    // which is null on that path anyway.
                    dataMsg = data.getSerializedBusinessData();
                }
                if (!TextUtils.isEmpty(dataMsg)) {
                    UMessage uMessage = PushHelper.parseMessageFromBusinessData(dataMsg);
                    if (uMessage != null) {
                        UTrack.getInstance(ReadAssistantApp.getAppContext()).trackMsgClick(uMessage);
                        Logger.debug("DefaultNoticeShowHelper", "onContentClick() umeng message click tracked");
                    }
                    // Runs whenever the string is non-empty, even if no Umeng message could be
                    // parsed from it.
                    ActionProtocol.execute(PushHelper.parseCustomFromBusinessData(dataMsg));
                }
                break;
            }
            case 2: {

                Logger.debug("DefaultNoticeShowHelper", "onContentClear()| data= " + data + " identifier= " + dataMsg);

                if (data != null) {
                    dataMsg = data.getSerializedBusinessData();
                }
                if (!TextUtils.isEmpty(dataMsg)) {
                    UMessage uMessage = PushHelper.parseMessageFromBusinessData(dataMsg);
                    if (uMessage != null) {
                        UTrack.getInstance(ReadAssistantApp.getAppContext()).trackMsgDismissed(uMessage);
                        Logger.debug("DefaultNoticeShowHelper", "onContentClear() umeng message ignore tracked");
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}

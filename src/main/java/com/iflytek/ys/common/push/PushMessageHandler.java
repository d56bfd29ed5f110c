/*
 * Receives Umeng's message callbacks and routes each one, converted to a PushMessage, to a
 * PushListener. A notification message goes first to the listener's onNotificationMessage.
 * getNotification builds the Notification through the listener's buildNotification only while the
 * wrapper's pushFlag is set. Custom messages go to the listener alone.
 */
package com.iflytek.ys.common.push;

import android.app.Notification;
import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

final class PushMessageHandler extends UmengMessageHandler {
    /**
     * Read only for its pushFlag field.
     */
    final UmengPushWrapper wrapper;
    private PushListener listener;

    public PushMessageHandler(UmengPushWrapper umengPushWrapper, PushListener pushListener) {
        this.wrapper = umengPushWrapper;
        this.listener = pushListener;
    }

    public Notification getNotification(Context context, UMessage uMessage) {
        if (uMessage != null) {
            Logger.debug("UmengPushWrapperImpl", "UmengMessageHandler getNotification umessage = " + uMessage.getRaw().toString());
        }
        Notification notification = null;
        Logger.debug("UmengPushWrapperImpl", "getNotification push flag = " + this.wrapper.pushFlag);
        // All three conditions must hold, or the method returns null. For example, when
        // KEY_PUSH_FLAG was stored as false, every message gets null here, even with a listener
        // present.
        if (this.wrapper.pushFlag && this.listener != null && uMessage != null) {
            PushMessage pushMessage = new PushMessage(uMessage);
            notification = this.listener.buildNotification(pushMessage);
        }
        Logger.debug("UmengPushWrapperImpl", "getNotification() notification is " + notification);
        return notification;
    }

    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        // Unlike getNotification, this path assumes a non-null listener. A message the listener
        // does not take is shown as the notification that getNotification builds.
        if (!this.listener.onNotificationMessage(new PushMessage(uMessage))) {
            super.dealWithNotificationMessage(context, uMessage);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        // The superclass method is not called, so handling rests entirely with the listener. A
        // null message still reaches it, as an empty PushMessage.
        this.listener.onCustomMessage(new PushMessage(uMessage));
    }

    public void handleMessage(Context context, UMessage uMessage) {
        super.handleMessage(context, uMessage);
    }
}

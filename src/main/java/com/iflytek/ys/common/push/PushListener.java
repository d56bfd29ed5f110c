/*
 * The push handlers call these methods with each incoming message converted to a PushMessage.
 */
package com.iflytek.ys.common.push;

import android.app.Notification;

public interface PushListener {
    Notification buildNotification(PushMessage pushMessage);

    void onCustomAction(PushMessage pushMessage);

    void onCustomMessage(PushMessage pushMessage);

    /**
     * Returning true means the listener took the message, so the SDK's default handling is
     * skipped.
     */
    boolean onNotificationMessage(PushMessage pushMessage);
}

/*
 * Builds a NotificationItem from the app's icons and the given title, content and business data.
 * It stores the item in NotificationDataManager under its id, then starts NotificationService with
 * action 1. The service then looks the item up by that id and posts it. The item has to be stored
 * before the service starts, because the service reads it back only by id.
 */
package com.iflytek.readassistant.dependency.notification;

import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.notification.item.NotificationItem;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 通知栏工具类
 */
public final class NotificationBarHelper {

    public static final boolean show(Context context, int notificationId, String title,
                                     String content, Object businessData, String businessDataIdentifier) {
        NotificationItem notificationItem = new NotificationItem();
        notificationItem.id = notificationId;
        notificationItem.largeIconId = R.drawable.ra_ic_app_logo;
        notificationItem.smallIconId = R.drawable.ra_ic_state_notification_small;
        notificationItem.title = title;
        notificationItem.content = content;
        notificationItem.businessData = businessData;
        notificationItem.businessDataIdentifier = businessDataIdentifier;
        try {
            NotificationDataManager.getInstance().putData(notificationItem);
            Intent intent = new Intent(context, NotificationService.class);
            intent.putExtra("EXTRA_NOTIFICATION_ACTION", 1);
            intent.putExtra("EXTRA_NOTIFICATION_ITEM_ID", notificationItem.id);
            context.startService(intent);
        } catch (Exception e) {
            Logger.error("NotificationBarHelper", "startService()| error happened", e);
        }
        // Returns true even when starting the service fails; that failure is only logged.
        return true;
    }
}

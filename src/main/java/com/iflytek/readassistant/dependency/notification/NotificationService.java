/*
 * Handles intents one at a time on the IntentService worker thread, switching on the action extra.
 * Action 1 shows the stored item's notification, 2 cancels it, and 3 and 4 report a click on the
 * button or on the content. Showing builds two PendingIntents that start this same service with
 * action 3 or 4 and the item id. A click therefore comes back here, removes the item from
 * NotificationDataManager and posts an EventNotificationAction on the notificationAction event
 * bus. The item must already be stored in NotificationDataManager under the id carried by the
 * intent.
 */
package com.iflytek.readassistant.dependency.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.iflytek.readassistant.dependency.base.convert.AppUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.notification.event.EventNotificationAction;
import com.iflytek.readassistant.dependency.notification.item.NotificationItem;
import com.iflytek.ys.core.util.log.Logger;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 * <p/>
 */
public class NotificationService extends IntentService {

    private final static String TAG = "NotificationService";

    private NotificationManager notificationManager;

    public NotificationService() {
        super("NotificationService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.debug(TAG, "onHandleIntent() intent = " + intent);
        if (intent == null) {
            Logger.debug(TAG, "onHandleIntent()| intent is null");
            return;
        }
        // Missing extras read as -1, and an id of -1 finds no stored item unless one was stored
        // under -1.
        int notificationAciton = intent.getIntExtra("EXTRA_NOTIFICATION_ACTION", -1);
        int notificationItemId = intent.getIntExtra("EXTRA_NOTIFICATION_ITEM_ID", -1);
        NotificationItem notificationItem = NotificationDataManager.getInstance().getData(notificationItemId);
        // Only intents made by createActionIntent carry this extra; the show intent from
        // NotificationBarHelper does not, so it is null there.
        String dataIdentifier = intent.getStringExtra("EXTRA_IDENTIFIER");
        switch (notificationAciton) {
            // show the notification
            case 1:
                if (notificationItem == null) {
                    Logger.debug(TAG, "onHandleIntent()| notification item is null");
                    return;
                }
                ensureNotificationManager();
                try {
                    // Cancelling first clears any notification already shown under this id before
                    // it is posted again.
                    notificationManager.cancel(notificationItem.id);
                } catch (Exception e) {
                    Logger.error(TAG, "addNotification() error happened", e);
                }
                try {
                    // Request codes id * 2 + 0 and id * 2 + 1 keep the button and content intents
                    // apart, here and across neighbouring ids, so neither replaces the other.
                    PendingIntent buttonIntent = createActionIntent(3, notificationItem.id, notificationItem.businessDataIdentifier, 0);
                    PendingIntent contentIntent = createActionIntent(4, notificationItem.id, notificationItem.businessDataIdentifier, 1);
                    notificationManager.notify(notificationItem.id, notificationItem.buildNotification(this, buttonIntent, contentIntent));
                    // Rings only when the item asks for it and AppUtils reports the ringer is in
                    // normal mode.
                    if (notificationItem.isRing && AppUtils.isRingNormalMode(this)) {
                        AppUtils.playAssetRing(this, notificationItem.ringPath);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "addNotification() error happened", e);
                }
                break;
            // cancel the notification
            case 2:
                // A missing item is only logged. Cancelling uses the id from the intent, so it
                // still works after the item has been removed.
                if (notificationItem == null) {
                    Logger.debug(TAG, "onHandleIntent()| notification item is null");
                }
                ensureNotificationManager();
                try {
                    notificationManager.cancel(notificationItemId);
                } catch (Exception e) {
                    Logger.error(TAG, "removeNotication() error happened", e);
                }
                break;
            // button of the notification clicked
            case 3:
                EventNotificationAction eventNotificationAction = new EventNotificationAction();
                // In the event, action 1 marks a button click and action 2 marks a content click.
                eventNotificationAction.action = 1;
                eventNotificationAction.businessDataIdentifier = dataIdentifier;
                // The item is already gone if the other PendingIntent fired first; the event then
                // carries only the identifier and no business data.
                if (notificationItem != null) {
                    NotificationDataManager.getInstance().removeData(notificationItem.id);
                    eventNotificationAction.businessData = notificationItem.businessData;
                }
                EventBusManager.getBus(EventBusKeys.notificationAction).post(eventNotificationAction);
                break;
            // content of the notification clicked
            case 4:
                EventNotificationAction eventNotificationContent = new EventNotificationAction();
                eventNotificationContent.action = 2;
                eventNotificationContent.businessDataIdentifier = dataIdentifier;
                if (notificationItem != null) {
                    NotificationDataManager.getInstance().removeData(notificationItem.id);
                    eventNotificationContent.businessData = notificationItem.businessData;
                }
                EventBusManager.getBus(EventBusKeys.notificationAction).post(eventNotificationContent);
                break;
        }
    }

    private PendingIntent createActionIntent(int actionNotificationIntent, int notificationId, String identifier, int delta) {
        Intent intent = new Intent(this, NotificationService.class);
        intent.putExtra("EXTRA_NOTIFICATION_ACTION", actionNotificationIntent);
        intent.putExtra("EXTRA_NOTIFICATION_ITEM_ID", notificationId);
        intent.putExtra("EXTRA_IDENTIFIER", identifier);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code, so the
        // new extras are the ones delivered. For example, item 7 gets request codes 14 and 15.
        return PendingIntent.getService(this, notificationId * 2 + delta, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private void ensureNotificationManager() {
        // Fetched on the first show or cancel, then kept for later intents handled by this service
        // instance.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }
}

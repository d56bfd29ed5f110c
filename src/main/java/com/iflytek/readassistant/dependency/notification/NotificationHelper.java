/*
 * Maps caller keys, each made of a tag and a long id, onto int notification ids, and uses them to
 * post and cancel system notifications. postNotification and cancelNotification share idMap, so a
 * key keeps the same int id until it is cancelled or cancelAllNotifications clears the map. It
 * also finds, on first request, the text colors a default notification uses for its title and
 * content. It does this by building a throwaway notification with known texts, inflating its
 * content view and searching the view tree for those texts.
 */
package com.iflytek.readassistant.dependency.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.ys.core.util.log.Logger;

import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Posts and cancels notifications by tag and id, and reads the default
 * notification title and content text colors.
 */
public class NotificationHelper {
    private static final String TAG = NotificationHelper.class.getSimpleName();

    private NotificationManager notificationManager;

    private Context context;

    private Random random;
    private ConcurrentHashMap<String, Integer> idMap;

    /**
     * Assigned without a lock; the Context passed on the first getInstance call is the one kept.
     */
    private static NotificationHelper instance;

    private int titleColor;
    private int contentColor;
    private boolean colorsResolved;
    private final String dummyTitle = "TEST_TITLE";
    private final String dummyContent = "TEST_CONTENT";

    public final int defaultId = 0;

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }

        return instance;
    }

    public static NotificationHelper peekInstance() {
        return instance;
    }

    private NotificationHelper(Context context) {
        this.context = context;
        random = new Random();
        idMap = new ConcurrentHashMap<String, Integer>();
        notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
    }

    /**
     * The key is the tag joined to the id, so tag "a" with id 5 gives "a5". A new key first tries
     * (int) id, here 5; if another key already holds 5, random ints are drawn until an unused one
     * turns up. This way two keys never share an int id. A key that already exists returns its
     * stored id.
     */
    private int getNotificationId(String tag, long id) {
        String key = tag + id;
        Integer newId = idMap.get(key);
        if (newId == null) {
            newId = (int) id;
            while (idMap.containsValue(newId)) {
                newId = random.nextInt();
            }

            idMap.put(key, newId);
        }

        return newId;
    }

    public final void postNotification(String tag, long id,
                                       Notification notification) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "postNotification");
        }
        notificationManager.notify(getNotificationId(tag, id), notification);
    }

    public final void cancelNotification(String tag, long id) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "cancelNotification id = " + id);
        }
        // A key that was never posted still gets an id allocated here, and the next line drops it
        // again.
        int notificationId = getNotificationId(tag, id);
        idMap.remove(tag + id);
        notificationManager.cancel(notificationId);
    }

    public final void cancelAllNotifications() {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "cancelAllNotifications");
        }

        // Each stored id is cancelled before the map is emptied, so keys posted afterwards start
        // fresh.
        if (idMap != null && idMap.size() > 0) {
            Iterator iter = idMap.keySet().iterator();
            while (iter.hasNext()) {
                notificationManager.cancel(idMap.get(iter.next()));
            }
        }
        idMap.clear();
    }

    public final int getTitleColor() {
        // colorsResolved is set even when resolving failed. Resolution is therefore tried at most
        // once, and colors that could not be found stay 0.
        if (!colorsResolved) {
            resolveColors();
            colorsResolved = true;
        }

        return titleColor;
    }

    public final int getContentColor() {
        if (!colorsResolved) {
            resolveColors();
            colorsResolved = true;
        }

        return contentColor;
    }

    private void resolveColors() {
        final String dummyTitle = "TEST_TITLE";
        final String dummyContent = "TEST_CONTENT";

        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    context);
            builder.setContentIntent(null).setContentTitle(dummyTitle)
                    .setContentText(dummyContent);
            Notification notification = builder.build();

            ViewGroup group = new LinearLayout(context);
            // Inflates the notification's standard layout so its TextViews can be inspected. If
            // the notification has no content view this throws, and the catch below logs it.
            group = (ViewGroup) notification.contentView.apply(context, group);

            findColors(group);
        } catch (Exception e) {
            Logger.warn(TAG, "", e);
        }
    }

    private void findColors(ViewGroup group) {
        int count = group.getChildCount();
        // Depth-first search. A TextView whose text matches one of the dummy strings supplies the
        // default-state color for that text, and a later match overwrites an earlier one.
        for (int i = 0; i < count; i++)
            if (group.getChildAt(i) instanceof TextView) {
                TextView view = (TextView) group.getChildAt(i);
                String text = view.getText().toString();

                if (dummyTitle.equals(text)) {
                    titleColor = view.getTextColors().getDefaultColor();
                } else if (dummyContent.equals(text)) {
                    contentColor = view.getTextColors().getDefaultColor();
                }
            } else if (group.getChildAt(i) instanceof ViewGroup) {
                findColors((ViewGroup) group.getChildAt(i));
            }
    }
}

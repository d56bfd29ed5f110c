/*
 * Holds the settings of one app notification as mutable public fields and turns them into an
 * Android Notification. Callers set the title, content, icons, timestamp and the vibrate, sound
 * and lights switches, then call buildNotification with the content and delete PendingIntents.
 * That method fills in defaults for missing values and stamps flags onto the built notification.
 */
package com.iflytek.readassistant.dependency.notification.item;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.convert.AppUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 阅读助手通知item
 */
public final class NotificationItem{
    public int id;
    public boolean isRing;
    public String title;
    public String content;
    /**
     * buildNotification assigns this value after build(), so it replaces the builder's own flag
     * bits rather than merging with them. By default the notification is cancelled when tapped and
     * shows lights.
     */
    public int flags = Notification.FLAG_AUTO_CANCEL
            | Notification.FLAG_SHOW_LIGHTS; // 默认Notification.FLAG_AUTO_CANCEL
    public long when;
    public int largeIconId;
    private HashMap<String, Serializable> extraDatas;
    public Object businessData;
    public String businessDataIdentifier;
    public CharSequence ticker;

    /**
     * Base NotificationCompat default bits. buildNotification ORs the vibrate, sound and lights
     * switches onto a copy and leaves this field unchanged.
     */
    public int defaults;

    public int smallIconId = R.drawable.ra_ic_state_notification_small;
    public String ringPath = "ringtone/notice.mp3";
    public boolean vibrate = false;
    public boolean sound = false;
    public boolean lights = false;

    public NotificationItem(){
        extraDatas = new HashMap<String, Serializable>();
    }
    /**
     * 构造通知
     *
     * @param context
     * @param resultPendingIntent
     *            打开activity
     * @param deletePendingIntent
     *            删除通知的pendingintent
     */
    public Notification buildNotification(Context context, PendingIntent resultPendingIntent,
                                          PendingIntent deletePendingIntent) {
        // A local copy keeps repeated builds from piling up bits. For example, defaults 0 with
        // vibrate and sound true gives DEFAULT_VIBRATE | DEFAULT_SOUND.
        int mDefaults = this.defaults;
        if (vibrate) {
            mDefaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        if (sound) {
            mDefaults |= NotificationCompat.DEFAULT_SOUND;
        }
        if (lights) {
            mDefaults |= NotificationCompat.DEFAULT_LIGHTS;
        }

        String notematerial;
        String noteTitle;
        // A null title or content falls back to the app name, with the content becoming the app
        // name plus a fixed recommendation suffix. An empty string is kept as given.
        if(title == null) {
            noteTitle = AppUtils.getAppName(context);
        } else {
            noteTitle = title;
        }

        if(content == null) {
            notematerial = AppUtils.getAppName(context) + "为您推荐";
        } else {
            notematerial = content;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // A when of 0 means unset and becomes the current time. The big-text style repeats the
        // title and content so the expanded view shows the full text.
        builder.setWhen(0 == when ?System.currentTimeMillis():when)
                .setContentTitle(noteTitle)
                .setContentText(notematerial)
                .setContentIntent(resultPendingIntent)
                .setDeleteIntent(deletePendingIntent)
                .setTicker(ticker == null ? "" : ticker)
                .setStyle(new NotificationCompat.BigTextStyle().bigText
                        (notematerial).setBigContentTitle(noteTitle))
                .setColor(context.getResources().getColor(R.color.ra_color_warning_red))
                .setDefaults(mDefaults)
                .build();
        // Icon ids of 0 or below are skipped, so a bitmap is decoded from resources only when
        // largeIconId is set.
        if (smallIconId > 0){
            builder.setSmallIcon(smallIconId);
        }
        if (largeIconId > 0){
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId));
        }

        Notification notification = builder.build();
        notification.flags = flags;
        return notification;
    }

    @Override
    public String toString() {
        return "NotificationItem{" +
                "id=" + id +
                ", isRing=" + isRing +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", flags=" + flags +
                ", smallIconId=" + smallIconId +
                ", largeIconId=" + largeIconId +
                ", when=" + when +
                ", businessData=" + businessData +
                ", businessDataIdentifier='" + businessDataIdentifier + '\'' +
                ", mExtraDatas=" + extraDatas +
                ", ringPath='" + ringPath + '\'' +
                '}';
    }
}

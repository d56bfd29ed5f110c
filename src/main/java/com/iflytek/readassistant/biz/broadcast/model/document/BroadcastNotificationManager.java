/*
 * Builds the ongoing playback notification from the DocumentManager singleton's state and
 * SpeakerManager's current speaker. buildNotification fills a fresh RemoteViews layout chosen from
 * the system text colour. It sets the title, play icon, speaker portrait and name, and text sizes,
 * and wires the root to an activity and three buttons to ReadService actions. buildFromContentView
 * then finishes the one shared builder. Online speaker portraits load asynchronously through Glide
 * into bitmapCache, keyed by speaker id. When one arrives, SpeakerBitmapTarget posts a
 * ReadCancelEvent on the broadcast bus. The only instance is created in ManagerHolder, because the
 * constructor is private.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadCancelEvent;
import com.iflytek.readassistant.biz.broadcast.model.uservoice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastJumpActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.notification.NotificationUtils;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;

public final class BroadcastNotificationManager {

    private static final String TAG = "ReadNotificationManager";
    /**
     * These three strings go out as Intent actions to ReadService, one per notification button, so
     * the service can tell which button was tapped.
     */
    private static final String NOTIFICATION_PLAY_OR_PAUSE_ACTION = "com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_OR_PAUSE";
    private static final String NOTIFICATION_PLAY_NEXT_ACTION = "com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_NEXT";
    private static final String NOTIFICATION_FINISH_ACTION = "com.iflytek.fastlisten.business.speech.media.ACTION_FINISH";

    private Context context;
    private DocumentManager controller;
    /**
     * Holds speaker id to loaded portrait. It is package-private so SpeakerBitmapTarget can write
     * to it from the Glide callback.
     */
    HashMap<String, Bitmap> bitmapCache;
    /**
     * One builder is reused by every build, so the ongoing flag and small icon set in the
     * constructor carry into each notification.
     */
    private NotificationCompat.Builder notificationBuilder;

    private final String slogan;

    private BroadcastNotificationManager() {
        context = ReadAssistantApp.getAppContext();
        controller = DocumentManager.getInstance();
        bitmapCache = new HashMap<>();
        notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setSmallIcon(R.drawable.ra_ic_state_notification_small_icon);
        // Used as the title whenever DocumentManager reports no title.
        slogan = context.getResources().getString(R.string.fastlisten_slogan);
    }

    /** 构造出通知栏消息 */
    public Notification buildNotification() {
        RemoteViews contentView;
        // Light system text means a dark notification background, so the dark layout and the
        // "for_dark" drawables are used.
        boolean isTextLight = NotificationUtils.isTextLight(context);
        int layout = isTextLight ? R.layout.ra_view_notification_dark : R.layout.ra_view_notification_white;
        contentView = new RemoteViews(context.getPackageName(), layout);
        String title = controller.getTitle();
        if (title == null) {
            title = slogan;
        }

        contentView.setTextViewText(R.id.media_title, title);
        // 更新按钮图标
        int playStatus;
        // The drawable named "pause" is shown whenever playback is paused or not running; the one
        // named "play" is shown only while playing and not paused.
        if (controller.isPaused() || !controller.isPlaying()) {
            playStatus = isTextLight ? R.drawable.ra_btn_bg_notification_pause_for_dark : R.drawable.ra_btn_bg_notification_pause_for_white;
        } else {
            playStatus = isTextLight ? R.drawable.ra_btn_bg_notification_play_for_dark : R.drawable.ra_btn_bg_notification_play_for_white;
        }
        contentView.setImageViewResource(R.id.play_or_pause_btn, playStatus);

        Logger.d(TAG, "generateContentViews() refresh notification");
        SpeakerInfo speakerInfo = SpeakerManager.getInstance().getCurrentSpeaker();
        Logger.d(TAG, "generateContentViews() speakerInfo = " + speakerInfo);
        // Speaker display is chosen in this order: the article carries its own speaker id, then
        // the offline resource is downloaded, then voice status -1024, then an online portrait.
        // With no current speaker, the image and name keep the layout's defaults.
        if(speakerInfo != null){ // 设置发音人图片
            if(controller.getSpeaker() != null && !TextUtils.isEmpty(controller.getSpeaker().getSpeakerId())){// 当前朗读文章带有发音人
                // 真人发音人显示固定名字和头像
                contentView.setImageViewResource(R.id.speaker_img, R.drawable.ra_ic_state_default_speaker_zhenren);
                contentView.setTextViewText(R.id.speaker_name, "真人");
                Logger.d(TAG, "generateContentViews() human speaker");
            } else if(OfflineResourceHelper.isCurrentDownloaded()){// 离线发音人 头像肯定是本地头像 直接设置
                // This is the same SpeakerManager call as speakerInfo above, so it is non-null in
                // this branch.
                SpeakerInfo offlineSpeaker = SpeakerManager.getInstance().getCurrentSpeaker();
                contentView.setImageViewResource(R.id.speaker_img, offlineSpeaker.getSpeakerResId());
                contentView.setTextViewText(R.id.speaker_name, offlineSpeaker.getNickName());
                Logger.d(TAG, "generateContentViews() offline speaker");
            } else {
                if(UserVoiceManager.getInstance().findVoice(speakerInfo).getStatus() == -1024){// 本地发音人 直接设置本地头像
                    contentView.setImageViewResource(R.id.speaker_img, speakerInfo.getSpeakerResId());
                    Logger.d(TAG, "generateContentViews() local speaker, id = " +speakerInfo.getSpeakerId());
                }else{// 普通发音人 需要加载头像图
                    // On a cache miss this notification keeps the default portrait, and the loaded
                    // bitmap appears only on a later build. Every build before the load completes
                    // starts another Glide request.
                    Bitmap bitmap = bitmapCache.get(speakerInfo.getSpeakerId());
                    if(bitmap == null) {
                        Logger.d(TAG, "generateContentViews() online speaker, bitmap not load, load it");
                        // 先设置为默认图片
                        contentView.setImageViewResource(R.id.speaker_img, R.drawable.ra_ic_state_portrait_choice_nor);
                        // 加载大图Bitmap
                        GlideLoader.of(Glide.with(context))
                                .load(speakerInfo.getImgUrl())
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new SpeakerBitmapTarget(this, speakerInfo));
                    }else{
                        Logger.d(TAG, "generateContentViews() online speaker, bitmap loaded");
                        contentView.setImageViewBitmap(R.id.speaker_img, bitmap);
                    }
                }
                // 设置发音人名字
                contentView.setTextViewText(R.id.speaker_name, speakerInfo.getNickName());
            }

        } else {
            Logger.d(TAG, "generateContentViews() current speaker is null");
        }

        // 设置notification 文字大小
        float textSize = NotificationUtils.getTitleTextSize(context);
        // Divides the title size by the display density and rounds half up. For example, 42 at
        // density 3.0 gives 14.5 + 0.5 = 15.0, so 15.
        int pxValue = (int) ((double) textSize / context.getResources().getDisplayMetrics().density + 0.5);
        contentView.setFloat(R.id.media_title, "setTextSize", pxValue);
        // The speaker name is drawn two units smaller than the title, for example 13 when the
        // title is 15.
        contentView.setFloat(R.id.speaker_name, "setTextSize", pxValue - 2);

        // 点击弹出语音合成页面
        Intent intent = new Intent(context, BroadcastJumpActivity.class);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.notification_root, contentIntent);

        // 播放/暂停
        Intent playIntent = new Intent(context, ReadService.class);
        playIntent.setAction(NOTIFICATION_PLAY_OR_PAUSE_ACTION);
        // All three service intents share request code 0 and the ReadService component. Only their
        // actions differ, which is enough for Android to treat them as separate PendingIntents.
        PendingIntent playPendIntent = PendingIntent.getService(context, 0, playIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.play_or_pause_btn, playPendIntent);

        // 下一篇
        playIntent = new Intent(context, ReadService.class);
        playIntent.setAction(NOTIFICATION_PLAY_NEXT_ACTION);
        playPendIntent = PendingIntent.getService(context, 0, playIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.play_next_btn, playPendIntent);

        // 退出
        playIntent = new Intent(context, ReadService.class);
        playIntent.setAction(NOTIFICATION_FINISH_ACTION);
        playPendIntent = PendingIntent.getService(context, 0, playIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.finish_btn, playPendIntent);
        return buildFromContentView(contentView);
    }

    /**
     * Mutates the shared builder on every call, setting the new content view and maximum priority
     * before building.
     */
    private Notification buildFromContentView(RemoteViews contentView){
        notificationBuilder.setContent(contentView);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        return notificationBuilder.build();
    }

    /**
     * 发音人的大图
     */
    static final class SpeakerBitmapTarget extends SimpleTarget<Bitmap> {

        final SpeakerInfo speaker;
        final BroadcastNotificationManager manager;

        SpeakerBitmapTarget(BroadcastNotificationManager manager, SpeakerInfo speaker){
            this.manager = manager;
            this.speaker = speaker;
        }

        /**
         * Stores the bitmap under the speaker id captured when the request was made, even if the
         * current speaker has since changed. It then posts ReadCancelEvent on the broadcast bus.
         * The notification shows the bitmap only after something rebuilds it.
         */
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            Logger.d(TAG, "onResourceReady() resource = " + resource);
            manager.bitmapCache.put(speaker.getSpeakerId(), resource);
            Logger.d(TAG, "onResourceReady() online speaker, bitmap load success, refresh notification");
            EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadCancelEvent());
        }
    }

    // 定义一个静态类作为Holder
    static final class ManagerHolder {
        /**
         * Created on first access to ManagerHolder, under the JVM's class-initialisation lock. The
         * constructor calls DocumentManager.getInstance and needs the app context to be available
         * by then.
         */
        static BroadcastNotificationManager instance = new BroadcastNotificationManager();
    }
}

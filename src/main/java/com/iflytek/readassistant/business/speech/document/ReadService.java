/*
 * Foreground service that owns the playback notification. Each start request first applies a
 * notification-bar action (play/pause, next, finish) to the shared SpeechDocumentPlayer, recording
 * statistics, and then re-posts the notification. Player-channel events keep the notification in
 * step, and a stop event ends the service, which then unregisters from the bus.
 */
package com.iflytek.readassistant.business.speech.document;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.iflytek.readassistant.business.event.BaseEvent;
import com.iflytek.readassistant.business.eventbus.EventBusHelper;
import com.iflytek.readassistant.business.eventbus.EventChannel;
import com.iflytek.readassistant.business.speech.document.event.PlaybackPausedEvent;
import com.iflytek.readassistant.business.speech.document.event.PlaybackResumedEvent;
import com.iflytek.readassistant.business.speech.document.event.PlaybackStoppedEvent;
import com.iflytek.readassistant.business.speech.document.event.PlayModeChangedEvent;
import com.iflytek.readassistant.business.statistics.HomeStatistics;
import com.iflytek.readassistant.dependency.statisitics.EventStatistics;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsEvent;
import com.iflytek.ys.core.util.log.Logger;

public class ReadService extends Service {

    private SpeechDocumentPlayer playController = SpeechDocumentPlayer.getInstance();

    private NotificationFactory notificationFactory = DefaultNotificationFactory.INSTANCE;

    /**
     * Fixed for the class, so each startForeground call replaces the same notification rather than
     * adding another.
     */
    private final int notificationId = ReadService.class.getSimpleName().hashCode();

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Paired with the unregister in onDestroy.
        EventBusHelper.register(this, EventChannel.PLAYER);
        HomeStatistics.prepare();
        HomeStatistics.recordBroadcast(this, "broadcastNotification_onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_OR_PAUSE".equals(action)) {
                EventStatistics.record(StatisticsEvent.notifybar_play_pause);

                // The statistic records what the click will do: stopped or paused counts as a play
                // click, and playing counts as a pause click.
                if(playController.isStopped()){
                    HomeStatistics.prepare();
                    HomeStatistics.recordBroadcast(this, "broadcastNotification_play_click");//播放
                } else if(playController.isPlaying()){
                    HomeStatistics.prepare();
                    HomeStatistics.recordBroadcast(this, "broadcastNotification_pause_click");//暂停
                } else {
                    HomeStatistics.prepare();
                    HomeStatistics.recordBroadcast(this, "broadcastNotification_play_click");//播放
                }

                playController.togglePlayPause();
            } else if ("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_NEXT".equals(action)) {
                EventStatistics.record(StatisticsEvent.notifybar_next);
                HomeStatistics.prepare();
                HomeStatistics.recordBroadcast(this, "broadcastNotification_next_click");

                playController.playNext();
            } else if ("com.iflytek.fastlisten.business.speech.media.ACTION_FINISH".equals(action)) {
                EventStatistics.record(StatisticsEvent.notifybar_finish);
                HomeStatistics.prepare();
                HomeStatistics.recordBroadcast(this, "broadcastNotification_close_click");

                playController.finish();
            }
        }
        // Runs for every start, including a null intent or an unknown action, so any start request
        // also puts the service in the foreground.
        updateNotification();
        // After the process is killed, the service is not recreated.
        return START_NOT_STICKY;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BaseEvent event){
        if (event instanceof PlaybackResumedEvent) {
            updateNotification();
        } else if (event instanceof PlaybackPausedEvent) {
            updateNotification();
        } else if (event instanceof PlaybackStoppedEvent) {
            stopSelf();
        }else if(event instanceof PlayModeChangedEvent){
            updateNotification();
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this, EventChannel.PLAYER);
    }

    private void updateNotification() {
        Logger.info("ReadService", "updateNotification()");
        // Exceptions from building or posting the notification are logged and swallowed, so
        // neither a start command nor an event handler fails on them.
        try {
            startForeground(notificationId, notificationFactory.createNotification());
        } catch (Exception e) {
            Logger.error("ReadService", "updateNotification()", e);
        }
    }
}

/*
 * Android service that shows the playback notification and turns its button intents into
 * DocumentManager calls. A start command may carry a play/pause, next or finish action; the
 * matching statistics are recorded before the controller is called, and the notification is
 * rebuilt afterwards whether or not an action matched. Broadcast-bus events keep the notification
 * current on resume, pause and cancel, and a finish event stops the service. Bus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadCancelEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadFinishEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadResumeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.event.DripEventType;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.ys.core.util.log.Logger;

public class ReadService extends Service {

    private DocumentManager controller;// 播放控制
    // 通知信息工厂
    private BroadcastNotificationManager notificationFactory;

    private final int notificationId;

    public ReadService() {
        controller = DocumentManager.getInstance();
        notificationFactory = BroadcastNotificationManager.ManagerHolder.instance;
        // Fixed id from a constant string, so every update replaces the same notification rather
        // than adding another.
        notificationId = "ReadService".hashCode();
    }

    @Override
    public void onCreate() {
        EventBusManager.register(this, EventBusKeys.BROADCAST);
        UMengStatsHelper.recordEvent(this, "broadcastNotification_onCreate");
        DataStatisticsHelper.recordOpEvent("FT06034");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all actions but still refreshes the notification below.
        if (intent != null) {
            String acition = intent.getAction();

            if ("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_OR_PAUSE".equals(acition)) {
                DataStatisticsHelper.record(DripEventType.notifybar_play_pause);  //统计点击通知栏暂停/播放按钮
                // Statistics reflect the state before the toggle: while not finished, a playing
                // controller means this tap pauses, otherwise it plays.
                if(!controller.isFinished()){
                    if (controller.isPlaying()) {
                        UMengStatsHelper.recordEvent(this, "broadcastNotification_pause_click");
                        DataStatisticsHelper.recordOpEvent("FT06036");
                    } else {
                        UMengStatsHelper.recordEvent(this, "broadcastNotification_play_click");
                        DataStatisticsHelper.recordOpEvent("FT06035");
                    }
                }else {
                    //播报完成时，点击通知栏播放 统计为播放
                    UMengStatsHelper.recordEvent(this, "broadcastNotification_play_click");
                    DataStatisticsHelper.recordOpEvent("FT06035");
                }
                controller.playOrPause();
            } else if ("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_NEXT".equals(acition)) {
                DataStatisticsHelper.record(DripEventType.notifybar_next); // 统计点击通知栏下一篇按钮
                UMengStatsHelper.recordEvent(this, "broadcastNotification_next_click");
                DataStatisticsHelper.recordOpEvent("FT06037");
                controller.playNext();
            } else if ("com.iflytek.fastlisten.business.speech.media.ACTION_FINISH".equals(acition)) {
                DataStatisticsHelper.record(DripEventType.notifybar_finish); // 统计点击通知栏关闭按钮
                UMengStatsHelper.recordEvent(this, "broadcastNotification_close_click");
                DataStatisticsHelper.recordOpEvent("FT06038");
                controller.close();
            }
        }
        // Runs for every start, including unknown actions, so the notification shows the state
        // after the action.
        updateNotification();
        // A service killed by the system is not recreated until something starts it again.
        return START_NOT_STICKY;
    }

    /**
     * Receives events from the BROADCAST bus registered in onCreate; other event types are
     * ignored.
     */
    public void onEventMainThread(EventBaseParam param) {
        if (param instanceof ReadResumeEvent) {
            updateNotification();
        } else if (param instanceof ReadPauseEvent) {
            updateNotification();
        } else if (param instanceof ReadFinishEvent) {
            stopSelf();//播放完成的时候停止service
        } else if (param instanceof ReadCancelEvent) {
            updateNotification();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is driven only through start intents and bus events.
        return null;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate so the destroyed service receives no further
        // events.
        EventBusManager.unregister(this, EventBusKeys.BROADCAST);
    }

    /**
     * 更新通知
     **/
    private void updateNotification() {
        Logger.d("ReadService", "updateNotification()");
        // Calling startForeground again with the same id replaces the shown notification; any
        // exception is logged, so a failed update does not propagate out of onStartCommand.
        try {
            startForeground(notificationId, notificationFactory.buildNotification());
        } catch (Exception e) {
            Logger.e("ReadService", "updateNotification()", e);
        }
    }

}

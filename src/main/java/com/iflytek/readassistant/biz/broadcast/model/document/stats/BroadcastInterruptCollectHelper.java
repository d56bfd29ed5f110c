/*
 * Collects statistics on interrupted read-aloud sessions. onSessionStart snapshots the network
 * type, session id and retry flag; collectInterruptInfo, called for that session id, compares them
 * with the current state and records an event either at once or after a ping result. Foreground
 * and background changes arrive through the AppStateListener callback, and read-text errors on the
 * event bus produce a separate event when the offline resource is downloaded.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stats;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadTextEvent;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.dependency.app.state.AppStateListener;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.ys.core.util.ParseUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

public class BroadcastInterruptCollectHelper implements AppStateListener {
    private static volatile BroadcastInterruptCollectHelper instance;
    /**
     * Network type captured at session start, compared with the type at interruption time to
     * decide on pinging.
     */
    private String initialApn;
    /**
     * 收集的会话 id
     */
    private long sessionId;
    /**
     * 是否切到后台
     */
    private boolean inBackground;
    /**
     * 切换到后台的时间
     */
    private long backgroundTime;

    /**
     * True when the session started while DocumentManager was retrying and the start was not a
     * resume.
     */
    private boolean isRetry;

    public static BroadcastInterruptCollectHelper getInstance() {
        if (instance == null) {
            synchronized (BroadcastInterruptCollectHelper.class) {
                if (instance == null) {
                    instance = new BroadcastInterruptCollectHelper();
                }
            }
        }
        return instance;
    }

    private BroadcastInterruptCollectHelper() {
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.BROADCAST, EventBusKeys.COMMON);
        ActivityStack.getInstance().addAppStateListener(this);
    }

    private static String getNetworkType() {
        return NetworkUtils.isNetworkAvailable() ? NetworkUtils.getNetworkType().toString() : "NO_NETWORK";
    }

    /**
     * Only ReadTextEvent is handled, and its code is recorded only while the current offline
     * resource is downloaded.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof ReadTextEvent) {
            ReadTextEvent textEvent = (ReadTextEvent) event;
            String errorCode = textEvent.getCode();
            if(OfflineResourceHelper.isCurrentDownloaded()){
                DataStatisticsHelper.recordOpEventWithParams("IF06022",
                        EventExtraBuilder.newBuilder()
                                .putExtra("d_error_code", errorCode)
                                .getExtraMap());
            }
        }
    }

    public final void onSessionStart(long sessionId, boolean isResume) {
        // 朗读开始，记录网络环境
        initialApn = getNetworkType();
        this.sessionId = sessionId;
        // A resumed session never counts as a retry, even while DocumentManager reports retrying.
        isRetry = DocumentManager.getInstance().isRetrying() && !isResume;
    }

    public final void collectInterruptInfo(long sessionId, String errorCode) {
        // Reports for an earlier or unknown session are dropped; onSessionStart must have run with
        // this id first.
        if (this.sessionId != sessionId) return;

        int intErrorCode = ParseUtils.parseIntOrDefault(errorCode, 0);
        // 错误码 -1024 不计为播放中断
        if (-1024 == intErrorCode) {
            return;
        }

        Logger.debug("BroadcastInterruptCollectHelper", "collectInterruptInfo() errorCode = " + errorCode);

        // 数据统计
        String endApn = getNetworkType();
        EventExtraBuilder statistics = EventExtraBuilder.newBuilder();
        statistics.putExtra("d_initial_apn", this.initialApn)
                .putExtra("d_end_apn", endApn)
                .putExtra("d_background", ParseUtils.booleanToString(inBackground));
        if (inBackground) {
            // Whole seconds since the app last went to the background, e.g. 12,400 ms gives "12".
            statistics.putExtra("d_background_time", String.valueOf((int) ((System.currentTimeMillis() - backgroundTime) / 1000)));
        }
        statistics.putExtra("d_error_code", String.valueOf(errorCode))
                .putExtra("d_screen_on", ParseUtils.booleanToString(NetworkUtils.isScreenOn(ReadAssistantApp.getAppContext())))
                .putExtra("d_manufacturer", NetworkUtils.getManufacturer())
                .putExtra("d_model", NetworkUtils.getModel())
                .putExtra("d_os_version", String.valueOf(NetworkUtils.getOsVersion()))
                .putExtra("d_is_retry", ParseUtils.booleanToString(isRetry));
        // 播放失败而且当前网络无问题而且不是重试产生的错误才进行ping测试
        if ((ParseUtils.parseIntOrDefault(errorCode, -1) != 0) && this.initialApn.equals(endApn) && !isRetry) {
            // The builder is handed to the callback, which adds the ping state and records the
            // same event later.
            PingUtil.getInstance().addCallback(new PingStateCallback(this, statistics));
        } else {
            DataStatisticsHelper.recordOpEventWithParams("IF06021", statistics.getExtraMap());
        }
    }

    @Override
    public final void onAppStateChange(boolean foreground) {
        Logger.debug("BroadcastInterruptCollectHelper", "onAppStateChange() foreground = " + foreground);
        // backgroundTime is only refreshed on going to the background; its old value is unused in
        // the foreground because reports read it only while inBackground is true.
        inBackground = !foreground;
        if(inBackground){
            backgroundTime = System.currentTimeMillis();
        }
    }
}

/*
 * Counts resumed activities to detect switches between foreground and background, using static
 * state held in TrackAPApplicationInvoker. Each resume or pause cancels and re-posts the delayed
 * background check (5 s) and termination check (30 s) on LifecycleHandler, so they run only after
 * activity changes have been quiet for that long. A resume while appInBackground is set records an
 * active event, starts a new session and asks the server for its time so TimeSyncCallback can
 * correct the session start.
 */
package com.veldaro.sdk.core.track;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.ApiLoader;
import com.veldaro.sdk.core.util.CoreUtils;
import com.veldaro.sdk.core.util.JsonUtils;
import com.veldaro.sdk.core.util.Logger;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    //钩子实例对象
    final TrackAPApplicationInvoker tracker;

    ActivityLifecycleTracker(TrackAPApplicationInvoker tracker) {
        this.tracker = tracker;
    }


    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Switching between two activities pauses one before resuming the other, so the count
        // briefly drops to 0; re-posting the checks keeps that gap from being reported as
        // background.
        TrackAPApplicationInvoker.resumedCount++;
        rescheduleChecks();
        // appInBackground starts true, so the first resume after process start also records event
        // 56004 and opens a session.
        if (TrackAPApplicationInvoker.appInBackground) {
            //上报上线数据
            TrackAPApplicationInvoker.appInBackground = false;
            Logger.info("TrackAPApplicationInvoker", "app just show on screen from background, track active data.");
            APTrack.track(
                    APCore.getContext(),
                    "KASDK_STATUS_DOMAIN_TRACKING",
                    56004,
                    CoreUtils.buildJson(
                            new String[]{"appid", "channel", "token"},
                            new Object[]{APCore.getAppId(), APCore.getChannelId(), APCore.getToken()}
                    ),
                    System.currentTimeMillis()
            );
            //进行session开始时间记录
            Logger.info("TrackAPApplicationInvoker", "record session start time, sync time from server...");
            // The session start is taken in local time and later shifted into server time by
            // TimeSyncCallback once the sync finishes.
            TrackAPApplicationInvoker.sessionStartTime = System.currentTimeMillis();
            //同步时间获取偏移量
            String timesyncApi = JsonUtils.getString(TrackingConfig.load(APCore.getContext()).getConfigObject(), "tracking_timesync_api");
            // A missing tracking_timesync_api falls back to a default API name.
            timesyncApi = timesyncApi == null ? "api_6002" : timesyncApi;
            ApiLoader.request(APCore.getContext(), timesyncApi, null, new TimeSyncCallback());

        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        TrackAPApplicationInvoker.resumedCount--;
        rescheduleChecks();
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    /**
     * Removing both pending checks before re-posting means only the latest resume or pause decides
     * when they fire; e.g. a pause at 0 s followed by a resume at 3 s cancels the background check
     * that would have run at 5 s.
     */
    private static void rescheduleChecks() { //内部操作发生变化，重新安排检查信息
        TrackAPApplicationInvoker.lifecycleHandler.removeMessages(1);
        TrackAPApplicationInvoker.lifecycleHandler.removeMessages(0);
        TrackAPApplicationInvoker.lifecycleHandler.sendEmptyMessageDelayed(0, 30000); //30s后检查app是否被杀死
        TrackAPApplicationInvoker.lifecycleHandler.sendEmptyMessageDelayed(1, 5000); //5s之后检查app是否在后台
        //delay实际上会在调用之后的30s 或 5s之后执行 ！！！
    }
}

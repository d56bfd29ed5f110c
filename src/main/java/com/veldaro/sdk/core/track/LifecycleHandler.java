/*
 * Runs the delayed checks posted by ActivityLifecycleTracker: what 1 after 5 s of quiet and what 0
 * after 30 s, each acting only when no activity is resumed. The background check records an
 * inactive event, flags the app as in background, and records a session event whose end is the
 * current time shifted by the server time difference. The termination check records a terminated
 * event and sets the same flag. After a pause with nothing resumed again, both run in turn, 5 s
 * and 30 s later.
 */
package com.veldaro.sdk.core.track;

import android.os.Handler;
import android.os.Message;

import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.CoreUtils;
import com.veldaro.sdk.core.util.Logger;

public final class LifecycleHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Logger.logToFile("TrackAPApplicationInvoker", "receive terminated lifecycle check msg, checking...");
                // Only a count of exactly 0 is treated as terminated; the next resume then sees
                // appInBackground set and starts a new session.
                if (TrackAPApplicationInvoker.resumedCount == 0) { //没有任何activity可见，视为app已终止
                    Logger.info("TrackAPApplicationInvoker", "no activity show on screen, treat app as terminated.");
                    APTrack.track(
                            APCore.getContext(),
                            "KASDK_STATUS_DOMAIN_TRACKING",
                            56006,
                            CoreUtils.buildJson(
                                    new String[]{"appid", "channel", "token"},
                                    new Object[]{APCore.getAppId(), APCore.getChannelId(), APCore.getToken()}
                            ),
                            System.currentTimeMillis()
                    );
                    //标记一旦被杀死，就作为后台进行处理
                    TrackAPApplicationInvoker.appInBackground = true;
                }

                break;
            case 1:
                Logger.info("TrackAPApplicationInvoker", "receive background lifecycle check msg, checking...");
                // Setting appInBackground in this branch makes the next resume record an active
                // event and open a new session.
                if (TrackAPApplicationInvoker.resumedCount == 0) { //应用退到后台
                    Logger.info("TrackAPApplicationInvoker", "no activity show on screen, treat app as become inactive.");
                    APTrack.track(
                            APCore.getContext(),
                            "KASDK_STATUS_DOMAIN_TRACKING",
                            56005,
                            CoreUtils.buildJson(
                                    new String[]{"appid", "channel", "token"},
                                    new Object[]{APCore.getAppId(), APCore.getChannelId(), APCore.getToken()}
                            ),
                            System.currentTimeMillis()
                    );
                    //退后台
                    TrackAPApplicationInvoker.appInBackground = true;
                    //上报session开始和结束时间，结束时间按服务端时间差校准
                    Logger.info("TrackAPApplicationInvoker", "record session end time and report session duration...");
                    // sessionDuration holds an end time in server terms, not a length: with local
                    // now 20,000 and serverTimeDiff 1,000 it becomes 19,000 and is sent as
                    // session_end next to session_begin.
                    TrackAPApplicationInvoker.sessionDuration = System.currentTimeMillis() - TrackAPApplicationInvoker.serverTimeDiff;
                    APTrack.track(
                            APCore.getContext(),
                            "KASDK_STATUS_DOMAIN_TRACKING",
                            56007,
                            CoreUtils.buildJson(
                                    new String[]{"appid", "channel", "token", "session_begin", "session_end"},
                                    new Object[]{APCore.getAppId(), APCore.getChannelId(), APCore.getToken(), TrackAPApplicationInvoker.sessionStartTime, TrackAPApplicationInvoker.sessionDuration}
                            ),
                            System.currentTimeMillis()
                    );
                }
                break;

            default:
        }
    }
}

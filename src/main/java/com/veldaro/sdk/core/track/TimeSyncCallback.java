/*
 * Receives the server time reply requested on each return to the foreground, turns it into
 * TrackAPApplicationInvoker.serverTimeDiff, and then shifts the pending session start by that
 * difference. A missing, unparsable or non-positive time leaves the difference at 0, so the
 * session start stays in local time.
 */
package com.veldaro.sdk.core.track;

import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.ResultListener;

import org.json.JSONObject;

//时间校准接口回调
final class TimeSyncCallback implements ResultListener {
    //服务端时间戳
    long serverTime = 0;

    @Override
    public final void onSuccess(Object o) {
        String data = (String) o;
        try {
            JSONObject object = new JSONObject(data);
            // The reply must be a JSON object with a numeric time field; anything else resets
            // serverTime to 0.
            serverTime = object.getLong("time");
        } catch (Exception e) {
            e.printStackTrace();
            serverTime = 0;
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(String error) {
        serverTime = 0;
    }

    @Override
    public final void onFinish() {
        if (serverTime > 0) {
            long local = System.currentTimeMillis();
            // With local 10,000 and server 9,000 the diff is 1,000, and a session start of 9,950
            // becomes 8,950 in server time.
            long diff = local - serverTime;
            TrackAPApplicationInvoker.serverTimeDiff = diff;
        } else {
            TrackAPApplicationInvoker.serverTimeDiff = 0;
        }
        //转化到真实的服务端时间
        TrackAPApplicationInvoker.sessionStartTime = TrackAPApplicationInvoker.sessionStartTime - TrackAPApplicationInvoker.serverTimeDiff;
        Logger.info("TrackAPApplicationInvoker", "sync server time finish, diff: " + TrackAPApplicationInvoker.serverTimeDiff);
    }
}

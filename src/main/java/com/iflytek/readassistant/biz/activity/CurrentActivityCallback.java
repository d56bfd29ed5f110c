/*
 * Receives the outcome of the current-activity request for CurrentActivityManager. Both onResult
 * and onError clear the manager's requesting flag, so a new request can start. Only onResult
 * passes the list on to be saved.
 */
package com.iflytek.readassistant.biz.activity;

import java.util.List;

import com.iflytek.readassistant.biz.data.model.ActivityInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

final class CurrentActivityCallback implements Callback {
    final CurrentActivityManager manager;

    CurrentActivityCallback(CurrentActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(Object obj, long j) {
        // This unchecked cast relies on the result coming from CurrentActivityProtobufTask, which
        // returns a List of ActivityInfo.
        List<ActivityInfo> activityInfoList = (List<ActivityInfo>)obj;
        Logger.debug("CurrentActivityManager", "onResult()| activityInfoList= " + activityInfoList);
        // The flag is cleared before the save, so a new request is allowed even while
        // saveActivityInfos waits for the manager's lock.
        manager.requesting = false;
        manager.saveActivityInfos(activityInfoList);
    }

    @Override
    public final void onError(String errorInfo_, String errorDescription, long sid) {
        Logger.debug("CurrentActivityManager", "onError()| errorCode= " + errorInfo_ + " errorDesc= " + errorDescription);
        manager.requesting = false;
    }
}

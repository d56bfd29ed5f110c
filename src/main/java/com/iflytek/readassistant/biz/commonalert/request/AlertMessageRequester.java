/*
 * Entry point for fetching an alert. It starts the sync step through SyncStarter, and
 * AlertUidCallback sends the actual request once sync succeeds.
 */
package com.iflytek.readassistant.biz.commonalert.request;

import com.iflytek.readassistant.biz.commonalert.model.AlertMessage;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 请求弹窗类
 *
 */
public final class AlertMessageRequester {
    /**
     * Shared with AlertUidCallback for its log lines.
     */
    public static final String TAG = "GetAlertMessageHelper";


    public void requestAlertMessage(Callback<AlertMessage> callback) {
        Logger.d(TAG, "sendRequest()");
        SyncStarter.start(new AlertUidCallback(this, callback));
    }

}

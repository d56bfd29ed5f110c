/*
 * Requests alert messages in two steps. SyncStarter runs first, then AlertMessageUidCallback
 * either sends the real request or reports error 300004 to the callback.
 */
package com.iflytek.readassistant.biz.activity;

import java.util.List;

import com.iflytek.readassistant.biz.data.model.AlertMessage;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

public final class AlertMessageRequestHelper {
    public final void requestAlertMessages(Callback<List<AlertMessage>> callback) {
        Logger.debug("GetAlertMessageRequestHelper", "sendRequest()");
        SyncStarter.start(new AlertMessageUidCallback(this, callback));
    }
}

/*
 * Starts a share-status query for a given time. It runs SyncStarter with a ShareStatusUidCallback,
 * which sends the request if that step succeeds and otherwise reports an error to the callback.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

public final class UserShareStatusHelper {

    private static final String TAG = "GetUserShareStatusRequestHelper";

    public final void sendRequest(
            long time, Callback<List<ArticleInfo>> callback) {
        Logger.debug(TAG, "sendRequest() time = " + time);
        SyncStarter.start(new ShareStatusUidCallback(this, time, callback));
    }
}

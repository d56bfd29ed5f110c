/*
 * Starts a hot-list page request by handing a HotExpressRequestTask to SyncStarter, which sends it
 * or reports an error; results reach the callback as ListenPageInfo.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.route.content.ListenPageInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

public final class HotExpressRequestHelper {

    public void sendRequest(String action, long sort, Callback<ListenPageInfo> callback) {
        // Only logged; the task fixes its own count of 20.
        int count = 20;
        Logger.info("GetHotExpressRequestHelper", "sendRequest() | " +
                "action = " + action +
                ", sort = " + sort +
                ", count = " + count);

        HotExpressRequestTask uidRequestTask = new HotExpressRequestTask(this, action, sort, callback);
        SyncStarter.start(uidRequestTask);
    }



}

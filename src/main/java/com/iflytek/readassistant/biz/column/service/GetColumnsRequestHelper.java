/*
 * Starts a fetch of the column list. The sync step runs first, and ColumnsRequestCallback then
 * either sends the request or reports failure to the given callback.
 */
package com.iflytek.readassistant.biz.column.service;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 描述：订阅频道相关的http请求
 *
 */
public final class GetColumnsRequestHelper {



    public final void requestColumns(final Callback<List<ColumnInfo>> callback) {
        Logger.d("GetColumnsRequestHelper", "sendRequest()");
        SyncListener listener = new ColumnsRequestCallback(this, callback);
        // The callback is not called here. It is reached only through the sync listener's result.
        SyncStarter.start(listener);
    }

}

/*
 * Entry point for fetching a column's history. It wraps the column id, oldest time and caller
 * callback in a ColumnHistoryUidCallback and hands that listener to SyncStarter. The network
 * request is sent only from the listener's onSuccess.
 */
package com.iflytek.readassistant.biz.column.data.article;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取栏目历史记录
 */
public final class ColumnHistoryRequestHelper {

	public final void requestColumnHistory(String columnId, long oldestTime,
			Callback<ListenPageData> requestCallback) {
		Logger.debug("GetColumnHistoryRequestHelper", "sendRequest()" + " columnId= " + columnId
				+ " oldestTime= " + oldestTime + " count= " + 10);

		SyncListener uidCallback = new ColumnHistoryUidCallback(this, columnId, oldestTime,
				requestCallback);
		SyncStarter.start(uidCallback);
	}
}

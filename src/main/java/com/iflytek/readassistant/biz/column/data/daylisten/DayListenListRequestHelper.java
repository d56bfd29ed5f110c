/*
 * Starts the fetch of the day-listen list by wrapping the caller's callback in a
 * DayListenListUidCallback and handing it to SyncStarter. The request is sent only from that
 * listener's onSuccess.
 */
package com.iflytek.readassistant.biz.column.data.daylisten;

import com.iflytek.readassistant.biz.column.data.entity.DayListenInfo;
import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 获取畅听列表
 */
public final class DayListenListRequestHelper {

	public final void requestDayListenList(Callback<List<DayListenInfo>> resultCallback) {
		Logger.debug("GetDayListenListRequestHelper", "sendRequest()");

		SyncListener uidCallback = new DayListenListUidCallback(this, resultCallback);
		SyncStarter.start(uidCallback);
	}

}

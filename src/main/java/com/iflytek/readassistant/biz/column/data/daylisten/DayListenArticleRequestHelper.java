/*
 * Starts a fetch of the articles for one day-listen entry. It rejects an empty id at once;
 * otherwise it hands the id, image templates and callback to a DayListenArticleUidCallback, which
 * is started through SyncStarter.
 */
package com.iflytek.readassistant.biz.column.data.daylisten;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 获取畅听文章
 */
public final class DayListenArticleRequestHelper {

	public final void requestDayListenArticle(String dayListenId,
			List<ImageTemplate> requestImageTemplates,
			Callback<List<CardsInfo>> resultCallback) {
		Logger.debug("GetDayListenArticleRequesHelper",
				"sendRequest()| dayListenId= " + dayListenId);

		// An empty id never reaches the sync step or the network. The callback gets code 300006,
		// distinct from the 300004 used when the sync step fails, and the method returns.
		if (StringUtils.isEmpty((CharSequence) dayListenId)) {
			CallbackUtils.notifyListener(resultCallback,
					"300006", "", -1L);
			return;
		}

		SyncListener uidCallback = new DayListenArticleUidCallback(this,
				dayListenId, requestImageTemplates, resultCallback);
		SyncStarter.start(uidCallback);
	}

}

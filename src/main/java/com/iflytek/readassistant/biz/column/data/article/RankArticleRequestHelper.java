/*
 * Starts a ranking article fetch by wrapping the caller's callback in a RankArticleUidCallback and
 * passing it to SyncStarter. The request itself is sent from that listener's onSuccess, and its
 * onFailure reports an error instead.
 */
package com.iflytek.readassistant.biz.column.data.article;

import com.iflytek.readassistant.biz.column.data.entity.RankArticleResult;
import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取排行榜文章数据
 */
public final class RankArticleRequestHelper {
	
	public final void requestRankArticle(Callback<RankArticleResult> resultCallback) {
		Logger.debug("GetRankArticleRequestHelper", "sendRequest()");
		SyncListener uidCallback = new RankArticleUidCallback(this, resultCallback);
		SyncStarter.start(uidCallback);
	}
}

/*
 * Checks the arguments for a theme article request and hands it to SyncStarter, which calls
 * ThemeArticleRequestCallback once the sync step succeeds or fails. An empty theme id, a negative
 * time or an empty template list fail at once through the callback.
 */
package com.iflytek.readassistant.biz.column.themearticle;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 获取专栏详情列表Presenter相关网络请求帮助类<br>
 *
 */
public final class ThemeArticleRequestHelper {

	public final void sendRequest(final String themeId,final long sort,final long time,
								   final List<ImageTemplate> templates,final Callback<ListenPageData> callback) {
		// This count is only logged; ThemeArticleRequestCallback sets its own count of 10.
		final int count = 10;
		Logger.debug("GetThemeArticleRequestHelper", "sendRequest()| themeId= "
				+ themeId + " ,sort= " + sort + " ,count= " + count + " ,time= " + time);

		// A time of 0 is accepted and only negative values are rejected. Sort is not checked.
		if (StringUtils.isEmpty(themeId) ||
				time < 0 ||
				CollectionUtils.isEmpty(templates)) {
			CallbackUtils.notifyError(callback, "300006", "", -1);
			return;
		}

		// 等待uid等数据异步生成
		SyncStarter.start(new ThemeArticleRequestCallback(this,themeId,sort,time,templates,callback));
	}
}

/*
 * Fetches the article detail from the server before sharing. prepareContent extracts the article
 * from the shared metadata and requires an article id and a network connection. It then sends a
 * share-detail request whose reply ArticleDetailCallback turns into MetaData.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.userprofile.model.request.GetShareDetailRequestHelper;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.ys.core.callback.ContentCallback;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.Arrays;

/**
 * 分享文章Presenter
 */
public final class ShareArticlePresenter
        extends ShareContentPresenter {

	@Override
	protected final void prepareContent(ContentCallback<MetaData> callback) {
		// Failures report through the callback: 300006 for missing data, a missing article or a
		// missing id, and 800001 when offline.
		if (null == shareData) {
			CallbackUtils.dispatchKeyValue(callback,
					"300006", "分享数据为空");

			return;
		}

		ArticleInfo articleInfo = MetaDataUtils.extractArticle(shareData.getMetaData());

		if (null == articleInfo) {
			CallbackUtils.dispatchKeyValue(callback,
					"300006", "文章为空");
			return;
		}

		String articleId = articleInfo.getArticleId();
		if (StringUtils.isEmpty(articleId)) {
			Logger.d(getLogTag(),
					"prepareContent() articleId is null");
			CallbackUtils.dispatchKeyValue(callback,
					"300006", "文章没有id");
			return;
		}

		if (!NetworkUtils.isConnected()) {
			Logger.d(getLogTag(), "prepareContent() not network");
			CallbackUtils.dispatchKeyValue(callback,
					"800001", "网络未连接");
			return;
		}

		GetShareDetailRequestHelper getArticleRequest = new GetShareDetailRequestHelper();
		// Requests a single id; the false flag and the type "3" are passed to
		// GetShareDetailRequestHelper as they stand.
		getArticleRequest.sendRequest(Arrays.asList(articleId), false,
				"3",
				new ArticleDetailCallback(callback));
	}

	@Override
	protected final String getLogTag() {
		return "ShareArticleSharePresenter";
	}
}

/*
 * Turns a request result into a list of ArticleInfo. The result is cast to UserProfile and its
 * share cards are unwrapped. Only articles with a non-empty ID and non-empty content are passed to
 * the wrapped listener, and errors are forwarded as code and description.
 */
package com.iflytek.readassistant.biz.broadcast.model.urlparse;

import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取article的回调处理
 */
final class ArticleParseCallback implements Callback {
	@Override
	public void onError(String errorCode, String errorDesc, long requestId) {
		if (mCallback != null) {
			mCallback.onError(errorCode, errorDesc);
		}
	}

	ArticleParseCallback(ShareArticleContentRequestHelper owner, ResultListener<List<ArticleInfo>> callback) {
		this.owner = owner;
		mCallback = callback;
	}

	final ShareArticleContentRequestHelper owner;

	private final ResultListener<List<ArticleInfo>> mCallback;

	@Override
	public final void onResult(Object result, long requestId) {
		List<ShareCardInfo> list = ((UserProfile) result).getProfileItems();
		// A null or empty card list is reported as an error instead of an empty result.
		if (CollectionUtils.isEmpty(list)) {
			onError("801706", "list is empty", requestId);
			return;
		}
		List<ArticleInfo> result2 = new ArrayList<ArticleInfo>();
		// Example: three cards, where one is null and one has an article with no content, yield a
		// one-element list; if every card is filtered out, onResult still receives an empty list.
		for (ShareCardInfo cardInfo : list) {
			if (cardInfo != null) {
				ArticleInfo articleInfo = cardInfo.getArticleInfo();
				if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getArticleId()) && !StringUtils
						.isEmpty(articleInfo.getContent())) {
					result2.add(articleInfo);
				}
			}
		}
		if (mCallback != null) {
			mCallback.onResult(result2);
		}
	}
}

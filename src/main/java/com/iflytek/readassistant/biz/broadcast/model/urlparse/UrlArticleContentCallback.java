/*
 * Receives parsed article content from the URL parser and merges it into the ArticleInfo objects
 * cached by the owning UrlArticleSource. Each parsed article is matched to a cached one by its
 * detail URL, and its content is copied into the cached object. The cached objects are then
 * delivered to the ResultCallback: through onResult for a final result and through onCanceled for
 * a partial one.
 */
package com.iflytek.readassistant.biz.broadcast.model.urlparse;

import com.iflytek.readassistant.biz.broadcast.model.callback.ResultCallback;
import com.iflytek.readassistant.biz.contentgenerate.model.ParseResultCallback;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * URL解析文章正文的结果回调
 *
 */
final class UrlArticleContentCallback implements ParseResultCallback {

	/**
	 * 文章列表网络请求返回回调
	 */
	private final ResultCallback<List<ArticleInfo>> callback;

	/**
	 * Shares articlesByKey with the source; lookups here must use the same detail URL key the
	 * source stored under.
	 */
	final UrlArticleSource owner;

	UrlArticleContentCallback(UrlArticleSource owner, ResultCallback<List<ArticleInfo>> callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(Object object, long requestId) {
		List<ArticleInfo> articleInfoList = (List<ArticleInfo>) object;
		Logger.d("UrlParseContentRequestHelper", "onResult()| articleInfoList= " + articleInfoList);
		// A null or empty parsed list is turned into an error rather than an empty result.
		if (CollectionUtils.isEmpty(articleInfoList)) {
			onError("801706", "list is empty", requestId);
			return;
		}

		// 将数据应用到文章详情
		ArrayList<ArticleInfo> articles = new ArrayList<ArticleInfo>();
		for (ArticleInfo articleInfo : articleInfoList) {
			if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getContent())) {
				String detailUrl = ArticleDetailConverter.getDetailUrl(articleInfo);
				// Parsed articles whose detail URL is not in the cache are dropped. The list holds
				// the cached instances, not the parsed ones, so the updated objects are the same
				// ones the source stored.
				ArticleInfo storedArticle = owner.articlesByKey.get(detailUrl);
				if (storedArticle != null) {
					storedArticle.setContent(articleInfo.getContent());
					articles.add(storedArticle);
				}
			}
		}
		if (callback != null) {
			callback.onResult(articles);
		}
	}

	@Override
	public void onError(String errorCode, String errorDesc, long requestId) {
		Logger.d("UrlParseContentRequestHelper", "onError()| errorCode= " + errorCode + " errorDesc= " +
				errorDesc);
		if (callback != null) {
			callback.onError(errorCode, errorDesc);
		}
	}

	@Override
	public void onPartialResult(final Object articleInfoList) {
		final List<ArticleInfo> articleInfoList2 = (List<ArticleInfo>) articleInfoList;

		Logger.d("UrlParseContentRequestHelper", "onCanceledResult()| articleInfoList= " + articleInfoList2);
		// Unlike onResult, an empty partial list is ignored silently and nothing is forwarded.
		if (CollectionUtils.isEmpty(articleInfoList2)) {
			return;
		}

		// 将数据应用到文章详情
		ArrayList<ArticleInfo> articles = new ArrayList<ArticleInfo>();
		for (ArticleInfo articleInfo : articleInfoList2) {
			if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getContent())) {
				String detailUrl = ArticleDetailConverter.getDetailUrl(articleInfo);
				ArticleInfo storedArticle = owner.articlesByKey.get(detailUrl);
				if (storedArticle != null) {
					storedArticle.setContent(articleInfo.getContent());
					articles.add(storedArticle);
				}
			}
		}
		if (callback != null) {
			// Partial results go through onCanceled, after the same merge into the cached
			// articles.
			callback.onCanceled(articles);
		}
	}
}

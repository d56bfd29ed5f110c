/*
 * Collects articles that still lack body text and fetches that text by URL. addDocument records
 * the article ID of each non-readable CommonReadable and caches the article under its detail URL.
 * fetchArticles turns the pending IDs into detail URLs, hands them to a lazily created
 * ContentParseDispatcher, and clears the pending list. UrlArticleContentCallback then copies the
 * parsed content into the cached articles. Documents must be added before fetchArticles is called,
 * since it sends only what is pending at that moment.
 */
package com.iflytek.readassistant.biz.broadcast.model.urlparse;

import com.iflytek.readassistant.biz.broadcast.model.callback.ArticleSource;
import com.iflytek.readassistant.biz.broadcast.model.callback.ResultCallback;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseDispatcher;
import com.iflytek.readassistant.biz.contentgenerate.model.UrlParseContentDownload;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Url文章源，通过URL获取文章内容
 *
 */
public final class UrlArticleSource implements ArticleSource<ArticleInfo> {
	/**
	 * 待获取正文的文章ID
	 */
	private ArrayList<String> urls = new ArrayList<String>();

	/**
	 * 详情URL到文章的缓存
	 */
	Map<String, ArticleInfo> articlesByKey;
	private ContentParseDispatcher<String, ArticleInfo> cache;

	public UrlArticleSource() {
		articlesByKey = new HashMap<String, ArticleInfo>();
	}


	@Override
	public final void addDocument(ReadableItem readableItem) {
		// Only CommonReadable items whose isReadable() is false are queued; anything else is
		// ignored.
		if (!(readableItem instanceof CommonReadable) || readableItem.isReadable()) {
			return;
		}
		// 需要获取正文的文章列表
		CommonReadable commonReadable = (CommonReadable) readableItem;
		PlayListItem item = commonReadable.getPlayListItem();
		if (item != null) {
			ArticleInfo articleInfo = MetaDataUtils.extractArticle(item.getMetaData());
			// Adding the same article twice queues its ID twice but keeps one cache entry, because
			// put overwrites.
			if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getArticleId())) {
				// 未含正文
				urls.add(articleInfo.getArticleId());
				// UrlArticleContentCallback looks stored articles up by this same detail URL, so
				// both sides must derive the key with getDetailUrl2.
				articlesByKey.put(ArticleDetailConverter.getDetailUrl(articleInfo), articleInfo);
			}
		}
	}

	@Override
	public final boolean hasPending() {
		return !CollectionUtils.isEmpty(urls);
	}

	@Override
	public final boolean containsDocument(ReadableItem readableItem) {
		boolean res = false;
		if (readableItem instanceof CommonReadable) {
			// 需要获取正文的文章列表
			CommonReadable commonReadable = (CommonReadable) readableItem;
			PlayListItem item = commonReadable.getPlayListItem();
			if (item != null) {
				ArticleInfo articleInfo = MetaDataUtils.extractArticle(item.getMetaData());
				if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getArticleId())) {
					// True only while the ID is still pending; once fetchArticles clears the list,
					// this returns false for the same document.
					res = urls.contains(articleInfo.getArticleId());
				}
			}
		}
		return res;
	}

	@Override
	public final void fetchArticles(final ResultCallback<List<ArticleInfo>> callback) {
		if (this.cache == null) {
			this.cache = new ContentParseDispatcher<String, ArticleInfo>(new UrlParseContentDownload());
		}

		List<String> detailUrls = new ArrayList<String>();
		// Each pending ID is matched by a linear scan of the cached articles, and the first one
		// with an equal ID supplies the detail URL.
		for (String temp : urls) {
			// 从缓存中取详情URL
			for (ArticleInfo articleInfo : articlesByKey.values()) {
				if (StringUtils.equalsNullSafe(articleInfo.getArticleId(), temp)) {
					detailUrls.add(ArticleDetailConverter.getDetailUrl(articleInfo));
					break;
				}
			}

		}
		this.cache.parseContent(detailUrls, new UrlArticleContentCallback(this,callback));
		// Cleared right after the request is handed off, whatever its outcome, so a second fetch
		// with no new documents sends an empty list; cached articles stay.
		urls.clear();

	}


}

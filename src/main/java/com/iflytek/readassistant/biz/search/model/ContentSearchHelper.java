/*
 * Starts first-page and next-page content searches and refuses a new search for a category while
 * one is pending for it. requestIds maps each category to its pending request id, and checkRequest
 * rejects a request while that id is positive. SearchRequestHelper sends the request, and
 * SearchCallback later matches the id, resets the entry to -1 and posts a SearchResultEvent on the
 * search bus. Refusals go to the same bus through postResult, so listeners see every outcome as an
 * event.
 */
package com.iflytek.readassistant.biz.search.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleTemplates;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 内容搜索帮助类
 */
public final class ContentSearchHelper implements ContentSearcher {
	private static final String TAG = "ContentSearchHelper";

	private SearchRequestHelper requestHelper;

	public ContentSearchHelper() {
		requestIds = new ConcurrentHashMap<SearchCategory, Long>();
		requestHelper = new SearchRequestHelper();
	}

	@Override
	public final void search(final String keyWords, SearchCategory type) {
		Logger.d(TAG, "searchContent keyWords = " + keyWords + " type=" + type + " searchCount = 10");

		if (!checkRequest(keyWords, type, 0, true)) {
			Logger.d(TAG, "searchContent()| can not trigger search");
			return;
		}

		// Only the first-page search swaps the article category for type "4"; subscribe and novel
		// send their own codes, and searchMore always sends getCode().
		String searchType = type == SearchCategory.article ? "4" : type.getCode();
		long requestId = requestHelper.sendRequest(searchType, keyWords, 0,
				ArticleTemplates.buildFullList(), new SearchCallback(this, true, keyWords, type));
		Logger.d(TAG, "searchContent()| requestId= " + requestId);
		// Storing the id marks the category busy; if sendRequest returned -1, the entry holds -1,
		// which checkRequest treats as idle.
		requestIds.put(type, requestId);
	}

	@Override
	public final void searchMore(final String keyWords, SearchCategory type, int currentCount) {
		Logger.d(TAG, "searchMore keyWords = " + keyWords + " type=" + type + " currentCount = "
				+ currentCount + " searchCount = 10");

		if (!checkRequest(keyWords, type, currentCount, false)) {
			Logger.d(TAG, "searchMore()| can not trigger search");
			return;
		}

		long requestId = requestHelper.sendRequest(type.getCode(), keyWords, currentCount,
				ArticleTemplates.buildFullList(), new SearchCallback(this, false, keyWords, type));
		Logger.d(TAG, "searchMore()| requestId= " + requestId);
		requestIds.put(type, requestId);
	}

	@Override
	public final void clearSearch() {
		Logger.d(TAG, "clearSearch()");
		// Once the map is empty, getRequestId yields -1, so a callback still holding a positive id
		// sees a mismatch and its result is dropped.
		requestIds.clear();
	}

	/**
	 * 检查请求是否能够发起
	 */
	private boolean checkRequest(String keyWords, SearchCategory type, int currentCount,
			boolean isFirstSearch) {
		boolean isRequestValid = true;

		// Checks run in order: bad arguments (code 100001), a pending request for the same
		// category (100002), then no network (801702); the first failure posts its code and stops.
		if (TextUtils.isEmpty(keyWords) || type == null || currentCount < 0) {
			isRequestValid = false;
			postResult("100001", "参数不合法", type, keyWords, isFirstSearch);
			return isRequestValid;
		}

		long requestId = getRequestId(requestIds, type);
		if (requestId > 0) {
			Logger.d(TAG, "prepareRequest is requesting");
			isRequestValid = false;
			postResult("100002", "已存在相同请求", type, keyWords, isFirstSearch);
			return isRequestValid;
		}

		if (!NetworkUtils.isNetworkAvailable()) {
			Logger.d(TAG, "prepareRequest network not available");
			isRequestValid = false;
			postResult("801702", "未连接网络", type, keyWords, isFirstSearch);
			return isRequestValid;
		}

		return isRequestValid;
	}

	/**
	 * 发送搜索结果
	 */
	static void postResult(String code, String desc, SearchCategory searchType,
			String keywords, boolean isFirstSearch) {
		SearchResultEvent searchResultEvent = new SearchResultEvent(code, desc);
		searchResultEvent.setFirstSearch(isFirstSearch);
		searchResultEvent.setSearchKey(keywords);
		searchResultEvent.setSearchType(searchType);
		EventBusManager.getBus(EventBusKeys.SEARCH).post(searchResultEvent);
	}

	/**
	 * 获取当前请求id
	 */
	static long getRequestId(ConcurrentHashMap<SearchCategory, Long> requestIds,
			SearchCategory searchType) {
		// An absent category yields -1, the same value callbacks store once a request finishes.
		return requestIds.containsKey(searchType) ? requestIds.get(searchType) : -1L;
	}

	ConcurrentHashMap<SearchCategory, Long> requestIds;

}

/*
 * Receives the outcome of one content search request and turns it into a SearchResultEvent on the
 * search bus. It reads ContentSearchHelper's requestIds: a result counts only while the helper
 * exists and still lists this request id for the category. Handling it resets that entry to -1, so
 * the next search for the category can start.
 */
package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.WeakHolder;
import com.iflytek.ys.core.util.log.Logger;

final class SearchCallback implements Callback {

	@Override
	public final void onResult(Object result, long requestId) {
		ListenPageData listenPageData = (ListenPageData) result;
		Logger.d("ContentSearchHelper", "onResult()| result= " + listenPageData + " requestId= " + requestId);

		ContentSearchHelper searchHelper = mSearchHelperRef.get();
		// With no helper left to update, the result is ignored.
		if (searchHelper == null) {
			return;
		}

		long currentRequestId = ContentSearchHelper.getRequestId(searchHelper.requestIds,
				mSearchType);
		// A different id means this response was superseded or cleared, so it is ignored and no
		// state changes.
		if (currentRequestId != requestId) {
			Logger.d("ContentSearchHelper", "onResult()| request id not match, do nothing, currentRequestingId= "
					+ currentRequestId + " requestId= " + requestId);
			return;
		}

		if (listenPageData == null) {
			// A missing page takes the error path with code 800002, which also frees the category.
			onError("800002", "没有返回数据", requestId);
			return;
		}

		// The category is freed before posting, so listeners reacting to the event can start
		// another search for it at once.
		searchHelper.requestIds.put(mSearchType, -1L);

		SearchResultEvent searchResultEvent = new SearchResultEvent("000000", "成功返回");
		searchResultEvent.setInfoList(listenPageData.getItems());
		searchResultEvent.setFirstSearch(mIsFirstSearch);
		searchResultEvent.setSearchKey(mKeyWords);
		searchResultEvent.setSearchType(mSearchType);
		searchResultEvent.setHasMore(listenPageData.isHasMore());
		
		EventBusManager.getBus(EventBusKeys.SEARCH).post(searchResultEvent);
	}

	@Override
	public final void onError(String errorCode, String errorDesc, long requestId) {
		Logger.d("ContentSearchHelper", "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc
				+ " requestId= " + requestId);

		ContentSearchHelper searchHelper = mSearchHelperRef.get();
		if (searchHelper == null) {
			return;
		}
		long currentRequestId = ContentSearchHelper.getRequestId(searchHelper.requestIds,
				mSearchType);
		if (currentRequestId != requestId) {
			Logger.d("ContentSearchHelper", "onError()| request id not match, do nothing, currentRequestingId= "
					+ currentRequestId + " requestId= " + requestId);
			return;
		}

		searchHelper.requestIds.put(mSearchType, -1L);

		ContentSearchHelper.postResult(errorCode, errorDesc, mSearchType, mKeyWords,
				mIsFirstSearch);
	}

	private boolean mIsFirstSearch = true;

	private SearchCategory mSearchType = SearchCategory.subscribe;

	private String mKeyWords;

	private WeakHolder<ContentSearchHelper> mSearchHelperRef;

	/**
	 * The keywords, category and first-page flag are copied onto every event this callback posts.
	 */
	public SearchCallback(ContentSearchHelper searchHelper, boolean isFirstSearch,
			String keyWords, SearchCategory type) {
		mSearchHelperRef = new WeakHolder<ContentSearchHelper>(searchHelper);
		mIsFirstSearch = isFirstSearch;
		mKeyWords = keyWords;
		mSearchType = type;
	}

}

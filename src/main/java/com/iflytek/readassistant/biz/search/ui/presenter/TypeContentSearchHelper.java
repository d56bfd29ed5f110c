/*
 * Holds one category's search state: the current keyword, the number of results loaded so far and
 * whether more exist. search and reload send a request through a ContentSearchHelper, and loadMore
 * asks for the next page starting from the loaded count. Model result events arriving on the
 * SEARCH bus are matched against the current keyword and category; they update the count and flag,
 * then are re-posted as the UI SearchResultEvent that BaseContentSearchPresenter consumes. reset
 * clears the state for a new search, and after release the requester is gone, so search, reload
 * and loadMore do nothing.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.biz.search.model.ContentSearchHelper;
import com.iflytek.readassistant.biz.search.model.ContentSearcher;
import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.biz.search.model.SearchResultEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.data.model.ContentType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 分类别的内容搜索辅助类（每个辅助类对应一个类型）
 */
public final class TypeContentSearchHelper {

	private static final String TAG = "TypeContentSearchHelper";

	/**
	 * Offset passed to searchMore. It grows by each matching result list's size minus the listen
	 * cards counted on a first article search, and it returns to 0 only in reset.
	 */
	private int mLoadedCount;

	/**
	 * Starts true and becomes false only after an empty first search with code "000000"; only
	 * reset sets it back to true.
	 */
	private boolean mHasMore = true;

	/** 内容搜索类型 */
	private SearchCategory mSearchType;

	/** 关键词 */
	private String mKeyWords;

	/** 内容搜索器 */
	private ContentSearcher mRequester;
	/**
	 * 默认类别的构造函数
	 */
	public TypeContentSearchHelper(SearchCategory searchType) {
		// A null type is rejected at once, because every request and every event match uses it.
		if (searchType == null) {
			throw new RuntimeException("searchType is null");
		}
		mSearchType = searchType;
		mRequester = new ContentSearchHelper();
		EventBusManager.register(this, EventBusKeys.SEARCH);
	}

	
	/**
	 * 设置关键词，并且立即进行搜索
	 * 
	 * @param keyWords
	 *            请求关键词
	 */
	public final void search(String keyWords) {
		Logger.d(TAG, "search()| keyWords= " + keyWords);
		if (StringUtils.isEmpty(keyWords)) {
			Logger.d(TAG, "search()| keyWords is null, do nothing");
			return;
		}else if(mRequester == null) {
			Logger.d(TAG, "search()| destroy() is called, do nothing");
			return;
		}

		// The keyword is stored before the request so the matching result event passes the keyword
		// check in handleSearchResult.
		mKeyWords = keyWords;
		mRequester.search(mKeyWords, mSearchType);
	}
	
	
	/**
	 * 重试加载数据
	 */
	public final void reload() {
		if (mRequester == null) {
			Logger.d(TAG, "reloadEmpty()| destroy() is called, do nothing");
		} else if (StringUtils.isEmpty(mKeyWords)) {
			Logger.d(TAG, "search()| keyWords is null, do nothing");
		} else {
			mRequester.search(mKeyWords, mSearchType);
		}
	}


	/**
	 * 加载更多搜索结果
	 */
	public final void loadMore() {
		Logger.d(TAG, "searchMore()");
		if(mRequester != null) {
			// The stored keyword is passed as is, even if no search has set it; the offset tells
			// the requester how many results are already held.
			mRequester.searchMore(mKeyWords, mSearchType, mLoadedCount);
		}
	}
	
	
	/**
	 * 是否有搜索关键词
	 * 
	 * @return 是否有搜索关键词
	 */
	public final boolean hasKeyword() {
		return !StringUtils.isEmpty(mKeyWords);
	}

	
	/**
	 * 是否有更多搜索结果
	 * 
	 * @return 是否有更多搜索结果
	 */
	public final boolean hasMore() {
		return mHasMore;
	}


	/**
	 * 重置辅助助手，丢弃搜索缓存，状态归零
	 */
	public final void reset() {
		mLoadedCount = 0;
		mHasMore = true;
		mRequester.clearSearch();
	}
	
	
	/**
	 * 释放逻辑层资源
	 */
	public final void release() {
		EventBusManager.unregister(this, EventBusKeys.SEARCH);

		if (mRequester != null) {
			mRequester.clearSearch();
			mRequester = null;
		}
	}


	public final void onEventMainThread(SearchResultEvent event) {
		Logger.d(TAG, "onEventMainThread()| event= " + event);

		handleSearchResult(event);
	}


	private void handleSearchResult(SearchResultEvent event) {
		Logger.d(TAG, "handleEventSearchResult()| event= " + event);

		String searchKey = event.getSearchKey();
		// Results for an older or different keyword are dropped here and never reach the
		// presenter.
		if(mKeyWords == null || !mKeyWords.equals(searchKey)) {
			Logger.d(TAG, "handleEventSearchResult()| not result for current mKeyWords= " + mKeyWords
					+ " searchWords= " + searchKey);
			return;
		}
		
		SearchCategory searchType = event.getSearchType();
		if(mSearchType != searchType) {
			Logger.d(TAG, "handleEventSearchResult()| search type not match, current= " + mSearchType);
			return;
		}
		
		// 处理搜索结果
		final List<CardsInfo> infoList = event.getInfoList();
		if (CollectionUtils.isEmpty(infoList)) {
			// An empty list ends paging only on a first search with code "000000". An empty list
			// with another code, or on a later page, leaves mHasMore unchanged.
			if ("000000".equals(event.getCode()) && event.isFirstSearch()) {
				mHasMore = false;
			}
		} else {
			// 文章搜索结果特殊处理，听见搜索结果不增加加载条数
			int listenResultNum = 0;
			// 判断是否第一次搜索，第一次搜索要对听见搜索结果条数计算
			if (event.isFirstSearch()
					&& event.getSearchType() == SearchCategory.article) {
				for (CardsInfo info : infoList) {
					if (info != null
							&& info.getCardsType() == ContentType.listen) {
						listenResultNum++;
					}
				}
			}

			// Example: a first article search that returns 10 cards, 3 of them listen cards, adds
			// 7, so the next loadMore starts from offset 7. On later pages every card counts.
			mLoadedCount = mLoadedCount + (infoList.size() - listenResultNum);
		}
		

		// 发送SearchEvent
		com.iflytek.readassistant.biz.search.ui.event.SearchResultEvent searchResultEvent = new com.iflytek.readassistant.biz.search.ui.event.SearchResultEvent(
				event);
		// The wrapped event is re-posted even for empty results, so the presenter can show its
		// empty or failure state.
		EventBusManager.getBus(EventBusKeys.SEARCH).post(
				searchResultEvent);

	}
}

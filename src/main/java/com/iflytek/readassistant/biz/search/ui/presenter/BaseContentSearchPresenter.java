/*
 * Drives one search results page for a single SearchCategory. It listens on the SEARCH event bus,
 * and its TypeContentSearchHelper sends requests and forwards matching results as
 * SearchResultEvent. onEventMainThread merges those results with local ones, filters them through
 * the subclass, records statistics and passes them to showResults. showResults updates the list
 * presenter and posts a PresenterRefreshTask so the list redraws on the main handler.
 * SearchActionEvent clears the page and starts a new search, SearchTypeChangeEvent starts one when
 * the page is empty, and PullUpListener asks the helper for further pages; destroy unregisters the
 * presenter and releases both collaborators.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.biz.search.ui.event.SearchActionEvent;
import com.iflytek.readassistant.biz.search.ui.event.SearchResultEvent;
import com.iflytek.readassistant.biz.search.ui.event.SearchTypeChangeEvent;
import com.iflytek.readassistant.biz.search.ui.view.SearchUrlView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.base.convert.ErrorMessages;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.data.model.ContentType;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 内容搜索的基类
 */
public abstract class BaseContentSearchPresenter<CATEGORY> {

	private static final String TAG = "SubscribeSearchPresenter";
	
	/** 搜索内容列表表现层 */
	protected BaseSearchPresenter<CATEGORY> listPresenter;

	/** 搜索内容控制层 */
	protected TypeContentSearchHelper searchHelper;

	/** 搜索页展示视图 */
	protected SearchUrlView searchView;

	/**
	 * Last keyword taken from a result event for this page's type; it is set before the list
	 * presenter null check and passed to refreshRecommendUrl.
	 */
	protected String keyword;

	/**
	 * Stays subscribe unless the constructor receives a non-null type.
	 */
	protected SearchCategory searchType = SearchCategory.subscribe;

	/** 页面正在结束标记 */
	protected boolean destroying = false;

	/** 是否还有搜索结果 */
	protected boolean hasMore = true;
	
	/** 是否为首次搜索的结果 */
	protected boolean hasFullResult = true;

	/**
	 * Built in a field initializer, so it exists before the constructor body runs; it keeps a
	 * reference to this presenter and reads hasMore, listPresenter and searchHelper on each
	 * pull-up.
	 */
	private CategoryListener<CATEGORY> listener = new PullUpListener(this);

	/**
	 * A null type keeps the subscribe default. createListPresenter runs inside this constructor,
	 * before any subclass field initializers, so overrides must not depend on subclass fields. The
	 * helper gets the same type, and registering on the SEARCH bus comes last.
	 */
	public BaseContentSearchPresenter(SearchCategory type) {
		if (type != null) {
			this.searchType = type;
		}
		this.listPresenter = createListPresenter();
		this.searchHelper = new TypeContentSearchHelper(this.searchType);

		EventBusManager.getBus(EventBusKeys.SEARCH).register(this);
	}

	/**
	 * Called once from the base constructor; the result is stored in listPresenter and released in
	 * destroy.
	 */
	protected abstract BaseSearchPresenter<CATEGORY> createListPresenter();

	/**
	 * May return null or empty. Non-empty results are put before the network results of every
	 * result event, and they also stop a code other than "000000" from producing the failure
	 * state.
	 */
	protected abstract List<CardsInfo> getLocalResults();

	/**
	 * 过滤结果数据
	 * 
	 * @param results
	 *            结果数据
	 * @return 过滤后的数据
	 */
	protected abstract List<CardsInfo> filterResults(List<CardsInfo> results);

	/**
	 * 绑定视图
	 * 
	 * @param listView
	 *            列表视图
	 */
	public final void bindListView(
			ContentListView<CATEGORY, CardsInfo> listView) {
		if (listPresenter == null) {
			Logger.d(TAG, "setContentListView()| list view presenter is null");
			return;
		}

		// Attaches the view and starts it in refreshing rather than loading state, then installs
		// the pull-up listener so that reaching the end of the list calls
		// PullUpListener.onLoadFinished.
		listPresenter.setAdapter(listView);
		listPresenter.setLoading(false);
		listPresenter.setRefreshing(true);
		listPresenter.setCategoryListener(listener);
	}

	/**
	 * 绑定搜索视图引用
	 * 
	 * @param searchUrlView
	 *            搜索视图引用
	 */
	public final void setResultView(SearchUrlView searchUrlView) {
		this.searchView = searchUrlView;
	}

	/**
	 * 列表为空时重新加载
	 */
	public final void reloadEmpty() {
		// Shows loading and requests again only when a keyword exists, the list is empty and the
		// helper has not ended paging.
		Logger.d(TAG, "reloadEmpty() mIsDestroying= " + destroying);
		if (!destroying) {
			if (searchHelper.hasKeyword()) {
				if (listPresenter.isEmpty() && searchHelper.hasMore()) {
					showLoading(true);
					searchHelper.reload();
				}
			}
		}
	}

	/**
	 * 销毁
	 */
	public void destroy() {
		// Set first, so events delivered during or after teardown return early in
		// onEventMainThread and reloadEmpty never reaches the nulled helper.
		destroying = true;
		EventBusManager.getBus(EventBusKeys.SEARCH).unregister(this);
		searchView = null;
		if (listPresenter != null) {
			listPresenter.release();
			listPresenter = null;
		}
		if (searchHelper != null) {
			searchHelper.release();
			searchHelper = null;
		}
	}

	/**
	 * Receives every EventBaseParam posted on the SEARCH bus and dispatches by subclass; nothing
	 * is handled once destroying is set.
	 */
	public void onEventMainThread(EventBaseParam param) {
		Logger.d(TAG, "onEventMainThread()| event= " + param);

		if (destroying) {
			Logger.d(TAG, "handleEvent() finishing return");
			return;
		}

		if (param instanceof SearchResultEvent) { // 搜索结果处理
			SearchResultEvent event = (SearchResultEvent) param;
			Logger.d(TAG, "handleEventSearch()| event= " + event);

			String searchKeyWords = event.getSearchKey();
			SearchCategory searchType = event.getSearchType();
			// Every presenter registered on the SEARCH bus receives each result event, so results
			// for another category are dropped here.
			if (this.searchType != searchType) {
				Logger.d(TAG,
						"handleEventSearch()| not result for current page type= "
								+ searchType);
				return;
			}

			keyword = searchKeyWords;
			hasFullResult = event.isFirstSearch();

			if (listPresenter == null) {
				Logger.d(TAG, "handleEventSearch()| list view presenter is null");
				return;
			}

			// 正在搜索过程中则不处理
			String code = event.getCode();
			// Code "100002" marks a request that is still running, as the log states, so the
			// loading view and the list are left untouched.
			if ("100002".equals(code)) {
				Logger.d(TAG,
						"handleEventSearch()| same request running, do nothing");
				return;
			}

			// 隐藏loadingview
			showLoading(false);

			// 结束上拉加载
			listPresenter.loadMore();
			// 刷新推荐链接
			listPresenter.refreshRecommendUrl(keyword, this.searchType);

			// 请求失败且没有本地数据
			List<CardsInfo> localCardsInfo = getLocalResults();
			// A code other than "000000" with no local results ends handling with an empty state.
			// When local results exist the code is ignored and those results are shown.
			if (!"000000".equals(code)
					&& CollectionUtils.isEmpty(localCardsInfo)) {
				String errorMessage;
				// "999998" gets its own message; whether retry is offered depends on
				// ErrorMessages.isNotCancelled(code).
				if ("999998".equals(code)) {
					errorMessage = "数据升级中，敬请期待";
				} else {
					errorMessage = "获取数据失败";
				}
				showEmptyState(errorMessage,
						ErrorMessages.isNotCancelled(code));
				return;
			}

			List<CardsInfo> searchResults = event.getSearchInfoList();
			// Local results are inserted at index 0 of the event's list, and a list is created
			// when the event carried null. For example, 2 local cards and 5 network cards become 7
			// cards with the local ones first.
			if (!CollectionUtils.isEmpty(localCardsInfo)) {
				if (searchResults == null) {
					searchResults = new ArrayList<CardsInfo>();
				}
				searchResults.addAll(0, localCardsInfo);
			}

			// 结果过滤
			List<CardsInfo> filteredResults = filterResults(searchResults);
			Logger.d(TAG, "handleEventSearch()| filter result list= "
					+ filteredResults);

			// The statistics event and the user action are recorded only while the list is still
			// empty, so pages added by load-more are not recorded.
			if (listPresenter.isEmpty()) {
				// Type codes: subscribe gives "0", novel gives "2" and every other category gives
				// "1". d_sresult is "1" only when filtering left at least one card.
				String resultType = "0";
				if (this.searchType == SearchCategory.subscribe) {
					resultType = "0";
				} else if (this.searchType == SearchCategory.novel) {
					resultType = "2";
				} else {
					resultType = "1";
				}
				DataStatisticsHelper.recordOpEventWithBuilder(
						"FT08002", EventExtraBuilder
						.newBuilder()
						.putExtra("d_searchwords",
								event.getSearchKey())
						.putExtra("d_stype",
								resultType)
						.putExtra(
								"d_sresult",
								CollectionUtils.isEmpty(filteredResults) ? "0"
										: "1"));
				// 记录搜索行为
				UserActionManager.getInstance();
				UserActionManager.recordSearchAction(
						event.getSearchKey(), resultType,
						CollectionUtils.isEmpty(filteredResults) ? "0" : "1");
			}

			// 没有搜索结果
			if (CollectionUtils.isEmpty(filteredResults)) {
				// An empty filtered result ends paging. The tip appears only when earlier pages
				// are on screen, and showResults still runs with null so the list presenter and
				// the refresh task see the final state.
				hasMore = false;
				
				if(!listPresenter.isEmpty()) {
					// 显示没有更多内容标识
					showTip("没有更多了呢");
				}

				showResults(null, hasMore, event.isFirstSearch(), searchKeyWords);
				return;
			}

			// Otherwise paging continues according to the event's own hasMore flag.
			showResults(filteredResults, event.hasMore(),
					event.isFirstSearch(), searchKeyWords);
		} else if (param instanceof SearchActionEvent) { // 清空缓存处理
			SearchActionEvent event = (SearchActionEvent) param;
			SearchCategory type = event.getSearchType();
			Logger.d(TAG, "clearCache()");
			if (listPresenter != null) {
				// The list is cleared and the helper's offset and flag are reset for any category,
				// even when the new search is for another type.
				listPresenter.clear();
			}
			hasMore = true;
			if (searchHelper != null) {
				searchHelper.reset();

				String keyword = event.getKeyWords();
				if (StringUtils.isEmpty(keyword)) {
					// An empty keyword shows the prompt without retry; a non-empty one starts a
					// search only on the page whose type matches the event.
					showEmptyState("请输入搜索内容", false);
				} else if (searchType == type) {
					showLoading(true);
					searchHelper.search(keyword);
				}
			}
		} else if (param instanceof SearchTypeChangeEvent) {
			SearchTypeChangeEvent event = (SearchTypeChangeEvent) param;
			SearchCategory currentType = event.getCurrentType();
			if (currentType != searchType) {
				Logger.d(TAG,
						"handleEventTypeChange()| type not match, do nothing");
				return;
			}

			String keywords = event.getKeywords();
			if (StringUtils.isEmpty(keywords)) {
				Logger.d(TAG, "handleEventTypeChange()| keywords is null");
				return;
			}

			// A type switch searches only when this page shows nothing and the helper has not
			// ended paging, so a page that already has results is not requested again.
			if (listPresenter.isEmpty()
					&& searchHelper.hasMore()) {
				showLoading(true);
				searchHelper.search(keywords);
			}
		}
	}

	private void showLoading(boolean isLoading) {
		if (searchView != null) {
			if (isLoading) {
				searchView.showLoading("正在加载...");
			} else {
				searchView.hideLoading();
			}
		}
	}


	/**
	 * With an empty list, the tip goes to the search view as a full-page state, and a retry hint
	 * is appended when needRetry is set. With items already shown it is only a message, so the
	 * shown results stay.
	 */
	private void showEmptyState(String tip, boolean needRetry) {
		boolean isEmpty = listPresenter.isEmpty();
		Logger.d(TAG, "showEmptySearchResult()| isListEmpty= " + isEmpty
				+ " tip= " + tip + " needReload= " + needRetry);
		if (isEmpty) {
			if (needRetry) {
				tip = tip + "，点击页面重试";
			}
			
			if(searchView != null) {
				searchView.showSearchUrl(tip, needRetry);
			}
		} else {
			showTip(tip);
		}
	}
	
	
	private void showResults(List<CardsInfo> results, boolean hasMore, boolean isFirstSearch, String searchKey) {
		// On the first article page, listen cards are taken out and up to three are put back at
		// the front. Example: [A, L1, B, L2, L3, L4] becomes [L1, L2, L3, A, B]; L4 is dropped and
		// listenResultNum is 4, which is the value setItemCount receives.
		if (isFirstSearch && searchType == SearchCategory.article) {
			int listenResultNum = 0;
			// 将听见搜索结果（最多3条）移到列表开头
			if (!CollectionUtils.isEmpty(results)) {
				List<CardsInfo> listenCardsInfos = new ArrayList<CardsInfo>();
				Iterator<CardsInfo> iterator = results.iterator();
				while (iterator.hasNext()) {
					CardsInfo info = iterator.next();
					if (info == null) {
						continue;
					}

					if (info.getCardsType() == ContentType.listen) {
						if (listenResultNum < 3) {
							listenCardsInfos.add(info);
						}
						// Every listen card is removed through the iterator, including those past
						// the third, and each one is counted.
						iterator.remove();
						listenResultNum++;
					}
				}
				// 放到列表开头
				if (!CollectionUtils.isEmpty(listenCardsInfos)) {
					results.addAll(0, listenCardsInfos);
				}
			}

			// Only a SearchResultCategory list presenter receives the listen count and the search
			// key; the key is set through a static method.
			if (listPresenter instanceof SearchResultCategory) {
				((SearchResultCategory) listPresenter)
						.setItemCount(listenResultNum);
				SearchResultCategory.setSearchKey(searchKey);
			}
		}
		// setFirstLoad gets true exactly when no more pages are expected.
		listPresenter.setFirstLoad(!hasMore ? true : false);
		listPresenter.updateData(results, isFirstSearch);
		this.hasMore = hasMore;
		// The refresh runs later on the main handler; on a first search it resets the list before
		// loading the next page.
		TaskHandlers.getMainHandler().post(
				new PresenterRefreshTask(this, isFirstSearch));
	}

	/**
	 * Package-private so PullUpListener can show its tips; it does nothing once destroy has nulled
	 * searchView.
	 */
	void showTip(String tip) {
		if (searchView != null) {
			searchView.showMessage(tip);
		}
	}


}

/*
 * Carries one search outcome on the search bus: the base code and tip, plus the keyword, category,
 * first-page flag, cards and whether more pages exist. Success events fill every field. Refusal
 * and error events set no cards and leave hasMore at its default.
 */
package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.CardsInfo;

import java.util.List;

/**
 * 搜索结果事件
 */
public final class SearchResultEvent extends EventBaseParam {
	/**
	 * 是否有更多数据
	 */
	private boolean hasMore = true;
	
	/**
	 * Stays null unless setInfoList is called, as on refusal and error events.
	 */
	private List<CardsInfo> infoList;
	private String searchKey;
	private SearchCategory searchType;
	/**
	 * Defaults to true; ContentSearchHelper and SearchCallback both set it explicitly.
	 */
	private boolean isFirstSearch = true;	//是否首次搜索

	public SearchResultEvent(String code, String tip) {
		super(code, tip);
	}

	public final boolean isFirstSearch() {
		return isFirstSearch;
	}

	public final void setFirstSearch(boolean isFirstSearch) {
		this.isFirstSearch = isFirstSearch;
	}

	public final boolean hasMore() {
		return hasMore;
	}

	public final void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
	
	public final List<CardsInfo> getInfoList() {
		return infoList;
	}

	public final void setInfoList(List<CardsInfo> infoList) {
		this.infoList = infoList;
	}

	public final String getSearchKey() {
		return searchKey;
	}

	public final void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public final SearchCategory getSearchType() {
		return searchType;
	}

	public final void setSearchType(SearchCategory searchType) {
		this.searchType = searchType;
	}

	@Override
	public final String toString() {
		return "EventSearchResult{" + "mSearchKey='" + searchKey + '\'' + ", mSearchType="
				+ searchType + ", mSearchInfoList=" + infoList + ", mHasMore=" + hasMore 
				+ ", isFirstSearch=" + isFirstSearch + '}';
	}
}

/*
 * Specialises the base search presenter for the subscribe category. It builds a plain
 * BaseSearchPresenter tagged with that type, supplies no local results, and keeps only cards whose
 * getFirstSubscribe() is non-null.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果——订阅专辑
 */
public final class SubscribeSearchPresenter extends BaseContentSearchPresenter<SearchCategory> {

	
	public SubscribeSearchPresenter() {
		super(SearchCategory.subscribe);
	}
	
	@Override
	protected final BaseSearchPresenter<SearchCategory> createListPresenter() {
		BaseSearchPresenter<SearchCategory> presenter = new BaseSearchPresenter<SearchCategory>();
		presenter.setSearchType(SearchCategory.subscribe);
		return presenter;
	}

	@Override
	protected final List<CardsInfo> getLocalResults() {
		return null;
	}

	@Override
	protected final List<CardsInfo> filterResults(List<CardsInfo> results) {
		List<CardsInfo> finalResults;
		// Null or empty input returns null rather than an empty list, and the base class treats
		// both as no results. If no card has a subscription, the result is an empty list.
		if (CollectionUtils.isEmpty(results)) {
			finalResults = null;
		} else {
			finalResults = new ArrayList<CardsInfo>();
			for (CardsInfo cards : results) {
				if (cards.getFirstSubscribe() != null) {
					finalResults.add(cards);
				}
			}
		}
		return finalResults;
	}
}

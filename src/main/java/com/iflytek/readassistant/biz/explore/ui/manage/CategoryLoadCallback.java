/*
 * Receives the result of loading the subscription category list and builds the left category
 * column of the subscribe management screen from it. On success it inserts a synthetic entry with
 * id category_id_hot_sub at the top, installs a new SubscribeCategoryAdapter on the presenter's
 * left list, and seeds presenter.categoryInfoMap with one empty entry per category. It then asks
 * the presenter to fill the right list for the first row. On error it shows an empty state whose
 * retry option and text depend on the error code.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeListCallback;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubCategoryInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 处理获取订阅分类的回调
 */
final class CategoryLoadCallback implements SubscribeListCallback {

	/** 持有的presenter */
	final SubscribeManagePresenter presenter;
	
	CategoryLoadCallback(SubscribeManagePresenter presenter){
		this.presenter = presenter;
	}

	@Override
	public final void onSuccess(List<SubCategoryInfo> categoryInfoList) {

		Logger.d("SubscribeManagePresenter", "onSuccess() | categoryInfoList" + categoryInfoList);

		// Without a view state listener nothing can be shown, so the result is dropped before any
		// presenter state changes.
		if (presenter.viewStateListener == null) {
			Logger.d("SubscribeManagePresenter",
					"onSuccess() | PageChangeListener is null");
			return;
		}

		// 空列表
		if (categoryInfoList.isEmpty()) {
            presenter.viewStateListener.showEmptyState(false, "\u65e0\u516c\u4f17\u53f7\u5206\u7c7b");
			return;
		}

		// This returns after the empty check but before the adapter is built, so when the left
		// list is not bound the category map is not seeded.
		if (presenter.leftListView == null) {
			return;
		}

		SubCategoryInfo hotCategoryInfo = new SubCategoryInfo();
		hotCategoryInfo.setCategoryId("category_id_hot_sub");
		hotCategoryInfo.setName("\u70ed\u95e8");
		// Inserting at index 0 changes the caller's list and makes the synthetic entry the first
		// row, so the later refreshRightListView call for index 0 loads it.
		categoryInfoList.add(0, hotCategoryInfo);

		presenter.categoryAdapter = new SubscribeCategoryAdapter();
		presenter.categoryAdapter.setItems(categoryInfoList);
		presenter.leftListView.setAdapter(presenter.categoryAdapter);

		// 展示内容
        presenter.viewStateListener.showContent();

		// 缓存所有分类数据
		for (int i = 0; i < categoryInfoList.size(); i++) {
			if (categoryInfoList.get(i) != null) {
				SubscribeCategoryInfo info = new SubscribeCategoryInfo();
				info.setCategoryId(categoryInfoList.get(i).getCategoryId());
				info.setSubscribeInfoList(null);
				info.setRequesting(false);
				info.setHasMore(true);
				// Each entry starts with no data, not requesting and hasMore true, so the first
				// load of a category is treated as fresh; a repeated id overwrites the earlier
				// entry.
				presenter.categoryInfoMap.put(categoryInfoList.get(i).getCategoryId(), info);
			}
		}
		
		// 左侧第一项对应的右侧列表数据，不需等待点击事件
		presenter.refreshRightListView(categoryInfoList.get(0).getCategoryId(), 0);
	}

	@Override
	public final void onError(String errorCode,
			long requestId) {
		Logger.d("SubscribeManagePresenter", "onError() | errorCode = "
				+ errorCode + ", requestId = " + requestId);
		
		if (presenter.viewStateListener != null) {
			String info = "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
			boolean showRetry = true;
			// Only this one code turns retry off and switches the message; every other code keeps
			// retry on.
			if ("999998".equals(errorCode)) {
				showRetry = false;
				info = "\u6570\u636e\u5347\u7ea7\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85";
			}
            presenter.viewStateListener.showEmptyState(showRetry, info);
		}
	}
}

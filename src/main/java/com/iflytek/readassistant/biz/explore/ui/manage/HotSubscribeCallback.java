/*
 * Handles the result of the request for the synthetic hot category. A success is passed to
 * presenter.updateSubscribeList with the hot flag true and requestId -1, because this listener
 * receives no request id. On error it clears the requesting flag on the hot entry of
 * categoryInfoMap. It then shows the error page when that category has no data yet, or otherwise
 * shows a toast and ends the right list's load-more.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.GetUserSubscribeListener;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 处理获取热门订阅公众号列表的回调
 */
final class HotSubscribeCallback implements GetUserSubscribeListener {
	
	/** 持有的presenter */
	final SubscribeManagePresenter presenter;
	
	HotSubscribeCallback(SubscribeManagePresenter presenter){
		this.presenter = presenter;
	}

	@Override
	public final void onSuccess(List<SubscribeInfo> subscribeInfoList, 
			boolean hasMore) {
		Logger.d("SubscribeManagePresenter", "onSuccess() | hasMore = " + hasMore + ", subscribeInfoList" 
		+ subscribeInfoList);
		
		// 处理成功数据
		presenter.updateSubscribeList(true, subscribeInfoList, hasMore, -1L);
	}

	@Override
	public final void onError(String errorCode,
			long requestId) {
		Logger.d("SubscribeManagePresenter", "onError() | errorCode = "
				+ errorCode + ", requestId = " + requestId);
		
		// The key matches the id that CategoryLoadCallback inserts for its synthetic first row.
		SubscribeCategoryInfo categoryInfo 
			= presenter.categoryInfoMap.get("category_id_hot_sub");
		
		if (categoryInfo != null) {
			categoryInfo.setRequesting(false);
		}

		if (presenter.viewStateListener != null) {
			
			// 列表为空时展示错误页，否则提示
			if (CollectionUtils.isEmpty(categoryInfo.getSubscribeInfoList())) {
                presenter.viewStateListener.showErrorState(true, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
			} else {
				String info = "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                presenter.showToast(info);
				presenter.rightListView.stopLoadMore();
			}
		}
	}

}

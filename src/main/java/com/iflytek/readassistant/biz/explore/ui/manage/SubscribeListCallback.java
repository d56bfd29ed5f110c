/*
 * Handles the result of a subscription list request for an ordinary category. A success goes to
 * presenter.updateSubscribeList with the hot flag false and the request id, so the presenter can
 * match the response to its category. On error the request id is mapped back through
 * presenter.requestCategoryIds to a category id and that category's requesting flag is cleared.
 * The user then sees the error page if the category has no loaded items, or otherwise a toast plus
 * an ended load-more.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.GetSubscribeListener;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 处理获取公众号列表的回调
 */
final class SubscribeListCallback implements GetSubscribeListener {
	
	/** 持有的presenter */
	final SubscribeManagePresenter presenter;
	
	SubscribeListCallback(SubscribeManagePresenter presenter){
		this.presenter = presenter;
	}

	@Override
	public final void onSuccess(
			List<
			SubscribeInfo> subscribeInfoList, boolean hasMore,
			long requestId) {
		Logger.d("SubscribeManagePresenter", "onSuccess() | hasMore = " + hasMore 
				+ ", requestId = " + requestId 
				+ ", subscribeInfoList" + subscribeInfoList);
		
		// 处理成功数据
		presenter.updateSubscribeList(false, subscribeInfoList, hasMore, requestId);
	}

	@Override
	public final void onError(String errorCode,
			long requestId) {
		Logger.d("SubscribeManagePresenter", "onError() | errorCode = "
				+ errorCode + ", requestId = " + requestId);
		
		String categoryId = presenter.requestCategoryIds.get(requestId);
		SubscribeCategoryInfo categoryInfo = presenter.categoryInfoMap.get(categoryId);
		
		if (categoryInfo != null) {
			categoryInfo.setRequesting(false);
		}

		// An unknown request id yields no category entry, and in that case no error is shown at
		// all.
		if (presenter.viewStateListener != null && categoryInfo != null) {
			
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

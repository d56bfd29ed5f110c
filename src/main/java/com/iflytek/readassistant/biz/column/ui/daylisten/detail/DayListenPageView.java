package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.route.content.CardsInfo;

/**
 * fun: 每日听页视图代理
 */
public interface DayListenPageView extends BaseView {

	/**
	 * fun：更新列表加载结果状态
	 */
	void showLoadingState(boolean isLoading);

	/**
	 * fun：显示提示信息
	 * @param hasRetryButton 是否显示重试按钮
	 */
	void showTip(boolean hasRetryButton, String msg);

	/**
	 * fun: 显示网络错误
	 */
	void showNetworkError();

	/**
	 * fun: 获取列表视图
	 */
	ContentListView<ColumnPageType, CardsInfo> getContentListView();
}

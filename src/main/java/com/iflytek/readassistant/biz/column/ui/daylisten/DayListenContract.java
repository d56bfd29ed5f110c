/*
 * The view side of the day-listen page. The presenter calls these methods to switch between
 * content, error and no-network states, and reads the list view from it when attaching.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import com.iflytek.readassistant.biz.column.data.entity.DayListenInfo;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

public interface DayListenContract extends BaseView {
    /**
     * 显示错误文字，如加载失败
     */
    void showError(boolean showErrorButton, String msg);

    /**
     * 显示内容，文章
     */
    void showContent();

    /**
     * 显示网络未连接
     */
    void showNetworkError();

    ContentListView<ColumnPageType, DayListenInfo> getListView();
}

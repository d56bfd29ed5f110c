package com.iflytek.readassistant.dependency.base.ui.ptr.footer;

import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;

/**
 * 用于xlistview底部footer view效果的展示
 *
 */
public interface LoadMoreFooter {

    /**
     * 重置到初始状态
     */
    void resetToIdle();

    /**
     * 停留在初始状态
     */
    void showIdle();

    /**
     * 恢复到闲置状态
     */
    void restoreIdle();

    /**
     * 停留在正在加载状态
     */
    void showLoading();

    /**
     * 停留在没有更多状态
     */
    void showNoMore();

    /**
     * 设置listview
     */
    void setListView(CommonListView listView);

}

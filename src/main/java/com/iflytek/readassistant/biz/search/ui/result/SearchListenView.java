/*
 * View contract that the search presenter and its callbacks report through, covering error screens
 * and short status messages.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

/**
 * 搜索听单文章界面
 */
public interface SearchListenView extends BaseView {

    void showSearchError(String message);

    void showNetworkError();

    /**
     * 提示信息
     */
    void setSpeakerName(String message);
}

/*
 * View contract driven by SearchPresenter: showSearching when a non-blank search starts, and
 * showMessage for prompts such as an empty query.
 */
package com.iflytek.readassistant.biz.search.ui.view;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

/**
 * 搜索界面
 */

public interface SearchView extends BaseView {

    void showSearching();

    /**
     * 提示信息
     */
    void showMessage(String message);

}

/*
 * View contract for showing a search URL, with showMessage defaulting to the base view's toast.
 */
package com.iflytek.readassistant.biz.search.ui.view;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

public interface SearchUrlView extends BaseView {

    void showSearchUrl(String url, boolean check);

    /**
     * 提示信息
     */
    default void showMessage(String message) {
        showToast(message);
    }

}

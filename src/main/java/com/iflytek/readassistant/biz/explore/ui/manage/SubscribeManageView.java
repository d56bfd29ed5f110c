package com.iflytek.readassistant.biz.explore.ui.manage;

/**
 * Page states that a subscribe management screen can be told to show, from loading and empty to
 * content and list progress.
 */
public interface SubscribeManageView {

    void showLoading();

    void showEmptyState(boolean showRetry, String info);

    void showNetworkError();

    void showErrorState(boolean showRetry, String info);

    void showContent();

    void stopRefresh();

    void startRefresh();

    void stopLoadMore();

}

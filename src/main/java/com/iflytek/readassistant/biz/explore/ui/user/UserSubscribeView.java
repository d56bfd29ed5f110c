package com.iflytek.readassistant.biz.explore.ui.user;

/**
 * Page states that UserSubscribePresenter and its callback switch the followed-list screen
 * between.
 */
public interface UserSubscribeView {

    void showLoading();

    void showErrorState(boolean showRetry, String info);

    void showNetworkError();

    void showContent();

}

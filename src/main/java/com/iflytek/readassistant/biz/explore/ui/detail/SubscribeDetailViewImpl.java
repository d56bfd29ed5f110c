/*
 * Applies the presenter's view callbacks to the detail activity's views. showContent shows only
 * the article list. showError and showNetworkError hide the list and show the info layout with the
 * error view. updateSubscribeInfo rebinds the info view.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.view.View;

import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.util.log.Logger;

final class SubscribeDetailViewImpl implements SubscribeDetailView {

    SubscribeDetailActivity activity;

    SubscribeDetailViewImpl(SubscribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showContent() {
        activity.infoLayout.setVisibility(View.GONE);
        activity.articleListView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
    }

    @Override
    public void showError(boolean isRetryCancelError, String error) {
        activity.articleListView.setVisibility(View.GONE);
        activity.infoLayout.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
        // With a false flag no listener is passed, so the error view offers no retry; the
        // empty-list message in the result callback passes false.
        activity.errorView.setErrorText(error).showError(
                isRetryCancelError ? activity.backClickListener : null);
    }

    @Override
    public void showNetworkError() {
        activity.articleListView.setVisibility(View.GONE);
        activity.infoLayout.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
        // The network error variant always attaches the retry listener, through
        // showErrorWithSettings.
        activity.errorView.setErrorText("网络未连接").showErrorWithSettings(activity.backClickListener);
    }

    @Override
    public void updateSubscribeInfo(SubscribeInfo subscribeInfo) {
        if (null == subscribeInfo) {
            Logger.debug("SubscribeDetailActivity", "refreshSubscribeInfoView() | subscribeInfo is null");
            return;
        }
        activity.subscribeInfoView.bindSubscribeInfo(subscribeInfo);
    }
}

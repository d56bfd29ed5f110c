/*
 * Turns the presenter's view-state callbacks into visibility changes on the activity's views,
 * reading the activity's package-visible fields directly. Two layers are switched: the page-wide
 * errorView replaces listPartLayout as a whole for category-list states, while inside the visible
 * list part listErrorView replaces rightListView for per-category states. Page-level errors retry
 * through leftRetryListener, which reloads the categories, and list-level errors retry through
 * rightRetryListener, which reloads the current category.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.view.View;

final class ActivityViewStateListener implements SubscribeManageView {
    final SubscribeManageActivity activity;

    ActivityViewStateListener(SubscribeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showLoading() {
        activity.listPartLayout.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.showLoading();
    }

    @Override
    public final void showEmptyState(boolean enableRetry, String msg) {
        activity.listPartLayout.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        // When retry is disabled no click listener is passed, as the presenter does for a category
        // known to have no accounts.
        activity.errorView.setErrorText(msg).showError(
                enableRetry ? activity.leftRetryListener : null);
    }

    @Override
    public final void showNetworkError() {
        activity.listPartLayout.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.setErrorText("网络未连接")
                .showErrorWithSettings(activity.leftRetryListener);
    }

    @Override
    public final void showContent() {
        activity.listPartLayout.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
    }

    /**
     * Restores the normal layout with both error views hidden and the right list shown; the
     * presenter calls this once a category's items are in the adapter.
     */
    @Override
    public final void stopRefresh() {
        activity.listPartLayout.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.rightListView.setVisibility(View.VISIBLE);
        activity.listErrorView.setVisibility(View.GONE);
    }

    @Override
    public final void startRefresh() {
        activity.listPartLayout.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.rightListView.setVisibility(View.GONE);
        activity.listErrorView.setVisibility(View.VISIBLE);
        activity.listErrorView.showLoading();
    }

    @Override
    public final void showErrorState(boolean enableRetry, String msg) {
        activity.listPartLayout.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.rightListView.setVisibility(View.GONE);
        activity.listErrorView.setVisibility(View.VISIBLE);
        activity.listErrorView.setErrorText(msg).showError(
                enableRetry ? activity.rightRetryListener : null);
    }

    /**
     * Shows the list-level no-network message with a settings entry and a retry of the current
     * category; the presenter calls this when an empty category cannot be fetched because the
     * network is down.
     */
    @Override
    public final void stopLoadMore() {
        activity.listPartLayout.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.rightListView.setVisibility(View.GONE);
        activity.listErrorView.setVisibility(View.VISIBLE);
        activity.listErrorView.setErrorText("网络未连接")
                .showErrorWithSettings(activity.rightRetryListener);
    }
}

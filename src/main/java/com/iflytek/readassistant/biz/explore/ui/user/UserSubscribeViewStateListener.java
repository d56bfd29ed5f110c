/*
 * Implements the page states for UserSubscribeActivity by switching between its list and its error
 * view. Every state except content hides the list and shows the error view with a loading, error
 * or network message.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.view.View;

final class UserSubscribeViewStateListener implements UserSubscribeView {

    final UserSubscribeActivity activity;

    UserSubscribeViewStateListener(UserSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showLoading() {
        activity.listView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.showLoading();
    }

    @Override
    public final void showErrorState(boolean showRetry, String errorText) {
        activity.listView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.setErrorText(errorText);
        // With retry, tapping the error view reloads from offset 0 through the activity's retry
        // listener; without it a null listener is passed.
        if (showRetry) {
            activity.errorView.showError(activity.retryListener);
        } else {
            activity.errorView.showError((View.OnClickListener) null);
        }
    }

    @Override
    public final void showNetworkError() {
        // The network state always offers retry and uses showErrorWithSettings instead of the
        // plain showError.
        activity.listView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.setErrorText("\u7f51\u7edc\u672a\u8fde\u63a5")
                .showErrorWithSettings(activity.retryListener);
    }

    @Override
    public final void showContent() {
        // The list becomes visible again only through this state, which the callback calls after a
        // successful non-empty page.
        activity.listView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
    }

}

/*
 * Retries loading by asking the share fragment's presenter to refresh when the retry view is
 * clicked.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.view.View;

/**
 * 刷新点击监听器
 */
final class RetryClickListener implements View.OnClickListener {

    final UserShareFragment fragment;

    RetryClickListener(UserShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.presenter.refresh();
    }
}

package com.iflytek.readassistant.biz.search.ui.result;

import android.view.View;

final class NetworkRetryClickListener implements View.OnClickListener {

    final SearchListenArticleActivity activity;

    NetworkRetryClickListener(SearchListenArticleActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as a plain retry. search checks the network again before requesting.
     */
    @Override
    public final void onClick(View v) {
        activity.search(activity.searchBox.getSearchText());
    }
}

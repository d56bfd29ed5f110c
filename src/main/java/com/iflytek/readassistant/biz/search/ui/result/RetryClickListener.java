/*
 * Retry button for a search error; reruns the activity's search with the current box text, so the
 * query is trimmed and recorded again.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final SearchListenArticleActivity activity;

    RetryClickListener(SearchListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.search(activity.searchBox.getSearchText());
    }
}

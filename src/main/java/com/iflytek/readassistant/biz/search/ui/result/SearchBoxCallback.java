/*
 * Routes the search box's search action through searchButton.performClick, so a keyboard search
 * and a tapped button both take ToolbarClickListener's search path; focus changes are ignored.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import com.iflytek.readassistant.biz.search.ui.SearchBoxListener;

final class SearchBoxCallback implements SearchBoxListener {

    final SearchListenArticleActivity activity;

    SearchBoxCallback(SearchListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearch() {
        if (activity.searchButton != null) {
            activity.searchButton.performClick();
        }
    }

    @Override
    public final void onFocusChanged(boolean focused) {

    }
}

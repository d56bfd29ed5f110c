/*
 * Turns the search box's search action into a simulated tap on the web page's search button, so
 * typed searches run through whatever click handler that button has.
 */
package com.iflytek.readassistant.biz.search.ui;

/**
 * 全局搜索更多结果回调
 */

final class SearchWebCallback implements SearchBoxListener {

    final SearchWebActivity activity;

    SearchWebCallback(SearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearch() {
        // If the button does not exist yet, the action is dropped.
        if (activity.searchButton != null)
            activity.searchButton.performClick();
    }

    @Override
    public final void onFocusChanged(boolean isFocused) {

    }
}

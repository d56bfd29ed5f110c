/*
 * Forwards search-box events to the activity: a search request clicks the activity's search
 * button, so it runs the same refresh as tapping it, and focus changes are not acted on.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

final class ActivitySearchBoxListener implements com.iflytek.readassistant.biz.search.ui.SearchBoxListener {

    final SearchLocalNovelActivity activity;

    ActivitySearchBoxListener(SearchLocalNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearch() {
        if (activity.searchButton != null) {
            activity.searchButton.performClick();
        }
    }

    @Override
    public final void onFocusChanged(boolean isFocused) {

    }
}

/*
 * Result listener object handed to the adapter, holding a reference to the search activity.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

final class ActivityResultListener implements AdapterListener {

    final SearchLocalNovelActivity activity;
    ActivityResultListener(SearchLocalNovelActivity activity) {
        this.activity = activity;
    }
}

/*
 * Clears the recent-search list held by the bound view's model, redraws the view and records a
 * statistics event whose ID depends on whether the view shows web-mode history.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

import android.view.View;

import com.iflytek.readassistant.biz.search.model.SearchMode;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 清空最近搜索
 */
final class ClearClickListener implements View.OnClickListener {

    final RecentSearchView searchView;

    ClearClickListener(RecentSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View v) {
        // With no model bound yet, a click does nothing, and no event is recorded either.
        if (searchView.searchModel != null) {
            searchView.searchModel.clear();
            searchView.refresh();
            DataStatisticsHelper.recordOpEvent(searchView.sourceType == SearchMode.WEB_MODE ?
                    "FT08006" : "FT08004");
        }
    }
}

/*
 * Opens the search screen from the title bar's search icon, preset to subscription content, and
 * records a statistics event for the click.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.model.ContentSource;
import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class SearchEntryClickListener implements View.OnClickListener {
    final SubscribeManageActivity activity;

    SearchEntryClickListener(SubscribeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        // Both values go in as serializable extras under fixed keys, and the bundle is passed
        // along with the activity launch below.
        Bundle bundle = new Bundle();
        bundle.putSerializable(
                "EXTRA_SEARCH_ENTRY", ContentSource.subscribe);
        bundle.putSerializable(
                "EXTRA_SEARCH_TYPE", SearchCategory.subscribe);
        AndroidUtil.gotoActivity(activity,
                SearchActivity.class, bundle);
        DataStatisticsHelper.recordOpEvent("FT02018");
    }
}

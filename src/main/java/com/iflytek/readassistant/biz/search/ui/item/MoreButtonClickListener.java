/*
 * Handles taps on the local novel more button by opening SearchLocalNovelActivity with the current
 * search words and recording an operation statistics event.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.ui.result.novel.SearchLocalNovelActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.voicereader.R;

final class MoreButtonClickListener implements View.OnClickListener {
    final LocalNovelsSearchView searchView;

    MoreButtonClickListener(LocalNovelsSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        // Only the more button's id triggers navigation; a click from any other view falls through
        // the switch and does nothing.
        switch (v.getId()) {
            case R.id.search_local_novel_more_btn:
                Bundle bundle = new Bundle();
                // The words are read from the view at click time, so the latest setSearchWords
                // value reaches the next screen.
                bundle.putString("EXTRA_SEARCH_WORDS", searchView.searchWords);
                AndroidUtil.gotoActivity(searchView.getContext(), SearchLocalNovelActivity.class, bundle);
                DataStatisticsHelper.recordOpEvent("FT14002");
                break;
        }

    }
}

/*
 * Handles the toolbar taps: back hides the soft keyboard and finishes the activity. Search copies
 * the box's text into the activity's keyword, writes it back, drops focus and reruns the search.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.system.KeyboardUtils;

final class ToolbarClickListener implements View.OnClickListener {

    final SearchLocalNovelActivity activity;
    ToolbarClickListener(SearchLocalNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgview_back_btn:
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideSoftInput(activity, activity.getCurrentFocus());
                activity.finish();
                break;
            case R.id.btn_search: {
                // Updating the keyword first makes refreshSearchResult use the edited text.
                activity.keyword = activity.searchBox.getSearchText();
                activity.searchBox.setSearchText(activity.keyword);
                activity.searchBox.setEditFocus(false);
                activity.refreshSearchResult();
                break;
            }
        }
    }
}

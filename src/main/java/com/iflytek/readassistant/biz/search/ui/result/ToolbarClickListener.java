/*
 * Handles the back and search buttons of the results screen by view ID; other IDs are ignored.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.system.KeyboardUtils;

final class ToolbarClickListener implements View.OnClickListener {

    final SearchListenArticleActivity activity;

    ToolbarClickListener(SearchListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgview_back_btn:
                // Hides the soft keyboard from the focused view before closing the screen.
                KeyboardUtils.hideSoftInput(activity, activity.getCurrentFocus());
                activity.finish();
                break;
            case R.id.btn_search://点击了搜索按钮
                // The text is read and written back and focus is removed before searching; search
                // itself trims the text.
                String keywords = activity.searchBox.getSearchText();
                activity.searchBox.setSearchText(keywords);
                activity.searchBox.setEditFocus(false);
                activity.search(keywords);
                break;
            default:
                break;
        }
    }
}

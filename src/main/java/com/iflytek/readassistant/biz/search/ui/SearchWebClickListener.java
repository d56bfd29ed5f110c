/*
 * Handles taps on the web search page. The back button closes the activity. The search button
 * reads the box text, writes it back, drops focus and passes the keywords to the page's presenter.
 * Any other view id is ignored.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * 全局搜索更多结果页WebView界面的点击监听器
 */

final class SearchWebClickListener implements View.OnClickListener {

    final SearchWebActivity activity;

    SearchWebClickListener(SearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_web_back_btn:
                activity.finish();
                break;

            case R.id.search_web_search_btn:
                // 点击搜索按钮执行搜索操作
                String keywords = activity.searchBox.getSearchText();
                activity.searchBox.setSearchText(keywords);
                activity.searchBox.setEditFocus(false);
                // Keywords are passed as typed, possibly empty; no check is made here.
                activity.presenter.search(keywords);
                break;
            default:
                // do nothing
        }
    }
}

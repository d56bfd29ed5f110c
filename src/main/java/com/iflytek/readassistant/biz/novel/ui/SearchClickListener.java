/*
 * Opens the search screen from the shelf's search bar, preset for novel content. It records two
 * analytics events, then passes the hot word captured at setup as the initial search text, with
 * novel as both the entry source and the search category.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.model.ContentSource;
import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * @see View.OnClickListener
 */
final class SearchClickListener implements View.OnClickListener {
    final NovelFragment fragment;
    final String searchWords;

    SearchClickListener(final NovelFragment novelFragment, final String hotWord) {
        fragment = novelFragment;
        // The hot word is captured once in initContent, so a later config change does not alter
        // the search text. It is null when no hot word is configured.
        searchWords = hotWord;
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(final View v) {
        DefaultUmengEventHelper.recordEvent("homeWXArticle_search_click");
        DataStatisticsHelper.recordOpEvent("FT14001");
        final Bundle args = new Bundle();
        args.putString("EXTRA_SEARCH_WORDS", searchWords);
        args.putSerializable("EXTRA_SEARCH_ENTRY", ContentSource.novel);
        args.putSerializable("EXTRA_SEARCH_TYPE", SearchCategory.novel);
        AndroidUtil.gotoActivity(fragment.getContext(), SearchActivity.class, args);
    }
}

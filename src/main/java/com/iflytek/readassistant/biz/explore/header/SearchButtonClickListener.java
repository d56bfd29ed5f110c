/*
 * Opens the search screen from the explore header. When the view with id btn_search is clicked, it
 * packs the search type and entry source into a Bundle and starts SearchActivity with the owning
 * fragment's context. Clicks on any other view are ignored.
 */
package com.iflytek.readassistant.biz.explore.header;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.model.ContentSource;
import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.voicereader.R;

final class SearchButtonClickListener implements View.OnClickListener {

    ExploreFragment owner;

    SearchButtonClickListener(ExploreFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // 打开搜索界面
                Bundle bundle = new Bundle();
                // The two extras mark this as an article search entered from the explore page.
                bundle.putSerializable("EXTRA_SEARCH_TYPE", SearchCategory.article);
                bundle.putSerializable("EXTRA_SEARCH_ENTRY", ContentSource.explore);
                AndroidUtil.gotoActivity(owner.getContext(),
                        SearchActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}

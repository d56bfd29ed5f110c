/*
 * Opens the in-app browser on a URL built by appending the view's keyword to its prefix, then
 * records an operation statistics event.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class RecommendUrlClickListener implements View.OnClickListener {
    final RecommendUrlView urlView;

    RecommendUrlClickListener(RecommendUrlView urlView) {
        this.urlView = urlView;
    }

    @Override
    public void onClick(View v) {
        String url = urlView.prefix + urlView.keyword;
        // The browser data carries an empty title that is marked hidden.
        AndroidUtil.gotoBrowser(urlView.getContext(), BrowserData.create().setTitle("").hideTitle().setUrl(url));
        DataStatisticsHelper.recordOpEvent("FT08003");
    }
}

/*
 * Shows the page's own title in the browser's title view when the activity has none of its own.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.ys.common.browser.callback.WebTitleListener;

final class TitleChangeListener implements WebTitleListener {
    TitleChangeListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTitleReceived(String title) {
        // Both conditions must hold: titles are enabled, and no title was given up front. A preset
        // title therefore always wins over the page's title.
        if(this.activity.browserData.isShowTitle() && TextUtils.isEmpty(this.activity.title)) {
            this.activity.titleView.setText(title);
        }

    }

    final BrowserActivity activity;
}

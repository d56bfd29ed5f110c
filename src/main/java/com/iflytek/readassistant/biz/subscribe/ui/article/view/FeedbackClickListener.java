/*
 * Click handler that opens ProductSuggestActivity from the owning adapter's context with no
 * extras; the clicked view is not used.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.ProductSuggestActivity;

final class FeedbackClickListener implements View.OnClickListener {
    final ArticleContentAdapter owner;

    FeedbackClickListener(ArticleContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        AndroidUtil.gotoActivity(owner.context, ProductSuggestActivity.class, null);
    }
}

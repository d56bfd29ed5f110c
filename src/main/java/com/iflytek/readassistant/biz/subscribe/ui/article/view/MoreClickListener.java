/*
 * Click handler for the load-more control: it sets load-more on the adapter's more listener when
 * one exists, and records an operation event on every click.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class MoreClickListener implements View.OnClickListener {
    final ArticleContentAdapter owner;

    MoreClickListener(ArticleContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (null != owner.moreListener) {
            owner.moreListener.setLoadMore(true);
        }
        DataStatisticsHelper.recordOpEvent("FT03040");
    }
}

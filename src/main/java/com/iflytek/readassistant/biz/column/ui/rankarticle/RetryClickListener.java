/*
 * Retry action on the error view: runs the presenter's loadArticles again, which repeats the
 * network check and the loading state.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.view.View;

/**
 * 重试点击监听
 */
final class RetryClickListener implements View.OnClickListener {
    final RankArticleActivity activity;

    RetryClickListener(RankArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.presenter.loadArticles();
    }
}

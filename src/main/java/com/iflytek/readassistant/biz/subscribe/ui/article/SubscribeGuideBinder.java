/*
 * Controls the fragment's subscribe guide view on the presenter's behalf: showing the guide also
 * loads its data, and hiding it sets it to GONE. The query methods treat a missing view as not
 * visible and not ready. setGuideVisible uses the view directly, so it must be called only after
 * initContent has found it.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import android.view.View;

final class SubscribeGuideBinder implements SubscribeGuideController {
    final HomeArticleFragment fragment;

    SubscribeGuideBinder(HomeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void setGuideVisible(boolean visible) {
        if (visible) {
            this.fragment.subscribeGuideView.setVisibility(View.VISIBLE);
            this.fragment.subscribeGuideView.loadData();
            return;
        }
        this.fragment.subscribeGuideView.setVisibility(View.GONE);
    }

    @Override
    public final boolean isGuideVisible() {
        return this.fragment.subscribeGuideView != null && this.fragment.subscribeGuideView.getVisibility() == View.VISIBLE;
    }
    
    @Override
    public final boolean isGuideReady() {
        return this.fragment.subscribeGuideView ==null?false: this.fragment.subscribeGuideView.uploadSilently();
    }
}

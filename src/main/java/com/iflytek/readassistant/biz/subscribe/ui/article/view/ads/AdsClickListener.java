/*
 * Forwards a click to the ad view's dataCallback with the clicked view's id, the ad captured at
 * construction, and the view's article as it stands at click time.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.ads;

import android.view.View;

import com.iflytek.readassistant.route.content.AdInfo;

final class AdsClickListener implements View.OnClickListener {
    final CommonAdsView adsView;
    private AdInfo adInfo;

    public AdsClickListener(CommonAdsView adsView,AdInfo adInfo) {
        this.adsView = adsView;
        this.adInfo = adInfo;
    }

    @Override
    public final void onClick(View v) {
        // With no callback set, the click is ignored.
        if (adsView.dataCallback != null) {
            adsView.dataCallback.render(adsView, v.getId(), adsView.article, adInfo);
        }
    }
}

/*
 * Reacts to the ads environment preparation that NovelFragment.addAds starts. On success, and only
 * while the activity is alive, it builds a native ad on the fragment, routes its show events to an
 * AdActionCallback, fixes its size and starts loading. An unavailable environment is only logged.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.ads.AdsCallback;
import com.iflytek.ys.core.util.log.Logger;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * @see AdsCallback
 */
final class AdLoadListener implements AdsCallback {
    private static final String TAG = "NovelFragment";
    final NovelFragment fragment;

    AdLoadListener(final NovelFragment novelFragment) {
        fragment = novelFragment;
    }

    /**
     * @see AdsCallback#onAdsUnavailable()
     */
    @Override
    public void onAdsUnavailable() {
        Logger.info(TAG, "onPrepareFail()");
    }

    /**
     * @see AdsCallback#onAdsReady()
     */
    @Override
    public void onAdsReady() {
        Logger.info(TAG, "onPrepareSuccess()");
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            Logger.info(TAG, "onPrepareSuccess() activity is finished, ignore");
            return;
        } else {
            Logger.info(TAG, "onPrepareSuccess() load ads now");
        }
        // The ad is stored on the fragment before loading so the fragment's resume, pause and
        // destroy handlers and AdActionCallback can reach it.
        fragment.adView = new com.veldaro.sdk.ad.nativead.NativeAd(fragment.getActivity(), "YOUR_AD_SLOT_ID", new AdActionCallback(this));
        fragment.adView.setPattern(com.veldaro.sdk.ad.nativead.NativeAdPattern.RAW);
        // 96 by 54 dp is converted for the screen density; at density 2.0 this gives 192 by 108
        // px.
        final int w = UIUtil.dip2px(fragment.getContext(), 96);
        final int h = UIUtil.dip2px(fragment.getContext(), 54);
        fragment.adView.setSize(w, h);
        fragment.adView.load();
    }
}

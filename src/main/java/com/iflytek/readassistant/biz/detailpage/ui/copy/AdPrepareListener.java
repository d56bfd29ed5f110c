/*
 * Waits for the ad environment that CopyReadDialogActivity.onCreate requests. Once it is ready, it
 * creates the dialog's native ad, sizes it, selects the raw pattern and starts loading; the
 * results arrive in AdEventListener. If the environment is unavailable it only logs, and adView
 * stays null, so the dialog's pause, resume and destroy hooks skip the ad.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.veldaro.sdk.ad.nativead.NativeAd;
import com.veldaro.sdk.ad.nativead.NativeAdPattern;
import com.iflytek.readassistant.biz.ads.AdsCallback;
import com.iflytek.ys.core.util.log.Logger;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 广告环境准备监听器
 */
final class AdPrepareListener implements AdsCallback {

    final CopyReadDialogActivity activity;

    AdPrepareListener(CopyReadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdsUnavailable() {
        Logger.d("CopyReadDialogActivity", "onPrepareFail()");
    }

    @Override
    public final void onAdsReady() {
        Logger.d("CopyReadDialogActivity", "onPrepareSuccess()");

        // Preparation is asynchronous, so the dialog may have closed in the meantime; creating an
        // ad then would leak it past onDestroy.
        if (activity.isFinishing()) {
            Logger.d("CopyReadDialogActivity", "onPrepareSuccess() activity is finished, ignore");
            return;
        }

        Logger.d("CopyReadDialogActivity", "onPrepareSuccess() load ads now");

        // Stored on the activity so that its lifecycle hooks can pause, resume and destroy the ad.
        activity.adView = new NativeAd(activity, "PJAerQmv",
                new AdEventListener(AdPrepareListener.this));

        // 设置广告尺寸
        int heightValue = UIUtil.dip2px(activity, 96.0);
        int weightValue = UIUtil.dip2px(activity, 54.0);
        activity.adView.setSize(heightValue, weightValue);

        // 设置广告样式
        activity.adView.setPattern(NativeAdPattern.RAW);

        // 加载广告
        activity.adView.load();
    }

}

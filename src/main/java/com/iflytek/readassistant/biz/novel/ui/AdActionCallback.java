/*
 * Handles the native ad's show events for the novel shelf screen. It reaches the fragment's ad
 * fields through the AdLoadListener that created it. When an ad is filled and the host activity is
 * still alive, it makes the ad container visible, copies the ad's title and image into the entry
 * view, binds the container and shows the ad. Failures and closes are only logged, while clicks
 * are logged and counted.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.log.Logger;

final class AdActionCallback implements com.veldaro.sdk.ad.listener.ShowListener {
    private static final String TAG = "NovelFragment";
    /**
     * onAdFilled reads fragment.adView and fragment.adsContainer with no null checks, so both must
     * already be set when the ad fills.
     */
    final AdLoadListener parent;

    AdActionCallback(final AdLoadListener adLoadListener) {
        parent = adLoadListener;
    }

    @Override
    public void onAdFilled(String s) {
        Logger.info(TAG, "success()");
        // A fill can arrive after the user has left the screen, so a detached or finishing
        // fragment returns here with the views and the counter untouched.
        if (parent.fragment.getActivity() == null || parent.fragment.getActivity().isFinishing()) {
            Logger.info(TAG, "success() activity is finished, ignore");
            return;
        }
        parent.fragment.adsContainer.setVisibility(View.VISIBLE);
        String icon = parent.fragment.adView.getIconUrl();
        String imageUrl = parent.fragment.adView.getImageUrl();
        String desc = parent.fragment.adView.getDescription();
        String title = parent.fragment.adView.getTitle();
        Logger.info(TAG, "success() icon = " + icon
                + ", imageUrl = " + imageUrl
                + ", desc = " + desc
                + ", title = " + title
                + ", actionText = " + parent.fragment.adView.getActionText());

        // With no entry view, the title and image copy is skipped, but the ad is still bound and
        // shown below.
        if (parent.fragment.entryView != null) {
            parent.fragment.entryView.setAdsTitle(title);
            parent.fragment.entryView.setAdsImageUrl(imageUrl);
        }

        parent.fragment.adView.bindContainer(parent.fragment.adsContainer);
        parent.fragment.adView.showIfReady();
        // Recorded only after the guard passes and the container is bound. FT28002 in onAdClicked is
        // recorded on every call.
        DataStatisticsHelper.recordOpEvent("FT28001");
    }

    @Override
    public void onAdFailed(String s, String s1) {
        Logger.info(TAG, "fail() s = " + s + ", s1 = " + s1);
    }

    @Override
    public void onAdClosed(String s) {
        Logger.info(TAG, "close() s = " + s);
    }

    @Override
    public void onAdClicked(String s) {
        Logger.info(TAG, "click() s = " + s);
        DataStatisticsHelper.recordOpEvent("FT28002");
    }
}

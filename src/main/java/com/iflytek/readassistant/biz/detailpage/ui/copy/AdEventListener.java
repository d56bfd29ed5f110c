/*
 * Reacts to the native ad's callbacks for the copy-read dialog. AdPrepareListener creates it once
 * the ad environment is ready, and it reaches the dialog through that listener's activity field.
 * When an ad is filled, it copies the title and image into the dialog's ad views, shows the ad
 * container and binds the ad to it. Fills and clicks are recorded as statistics events. Failures
 * and closes are only logged.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.view.View;

import com.bumptech.glide.Glide;
import com.veldaro.sdk.ad.listener.ShowListener;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 广告事件回调
 */
final class AdEventListener implements ShowListener {

    /**
     * Gives access to the owning dialog, whose adView, adsRoot, adTitle and adImage fields this
     * listener reads and updates.
     */
    final AdPrepareListener prepareListener;

    AdEventListener(AdPrepareListener listener) {
        prepareListener = listener;
    }

    @Override
    public final void onAdFilled(String item) {
        Logger.d("CopyReadDialogActivity", "success()");

        // The ad arrives asynchronously, so the dialog may already be closing; filling its views
        // then would be wasted work.
        if (prepareListener.activity.isFinishing()) {
            Logger.d("CopyReadDialogActivity", "success() activity is finished, ignore");
            return;
        }

        String icon = prepareListener.activity.adView.getIconUrl();
        String imageUrl = prepareListener.activity.adView.getImageUrl();
        String desc = prepareListener.activity.adView.getDescription();
        String title = prepareListener.activity.adView.getTitle();

        Logger.d("CopyReadDialogActivity", "success() icon = " + icon + ", imageUrl = " + imageUrl
                + ", desc = " + desc + ", title = " + title
                + ", actionText = " + prepareListener.activity.adView.getActionText());

        prepareListener.activity.adTitle.setText(title);

        // Glide shows the placeholder drawable until the image URL loads, or for as long as it
        // cannot be loaded.
        GlideLoader.of(Glide.with(prepareListener.activity))
                .load(imageUrl)
                .placeholder(com.iflytek.readassistant.voicereader.R.drawable.ra_btn_fg_rectangle_default)
                .into(prepareListener.activity.adImage);
        // The container is shown only after the title and image are set, and then handed to the ad
        // so it can render and track inside it.
        prepareListener.activity.adsRoot.setVisibility(View.VISIBLE);

        prepareListener.activity.adView.bindContainer(prepareListener.activity.adsRoot);
        prepareListener.activity.adView.showIfReady();

        DataStatisticsHelper.recordOpEvent("FT28003");
    }

    @Override
    public final void onAdFailed(String s, String s1) {
        Logger.d("CopyReadDialogActivity", "fail() s = " + s + ", s1 = " + s1);
    }

    @Override
    public final void onAdClosed(String item) {
        Logger.d("CopyReadDialogActivity", "close() s = " + item);
    }

    @Override
    public final void onAdClicked(String item) {
        Logger.d("CopyReadDialogActivity", "click() s = " + item);

        DataStatisticsHelper.recordOpEvent("FT28004");
    }
}

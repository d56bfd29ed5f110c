/*
 * Callbacks for reward video loading, clicks and playback results.
 */
package com.veldaro.sdk.ad.rewardvideo;

public interface RewardVideoAdListener {
    void onAdFailed();

    void onAdSuccess(RewardVideoAdWrapper adWrapper);

    void onVideoPlayComplete();

    void onAdClick();

    void onVideoPlayError();
}

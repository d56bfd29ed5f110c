/*
 * Runs a banner refresh on this Handler's thread. A message whose what is 0 is logged, then the
 * owner is asked to show its chosen ad; any other message code is ignored.
 */
package com.veldaro.sdk.ad.banner;

import android.os.Handler;
import android.os.Message;

import com.veldaro.sdk.core.util.Logger;

/**
 * 刷新Handler
 */
final class BannerRefreshHandler extends Handler {
    final BannerAd owner;
    BannerRefreshHandler(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Logger.info("APBanner", "banner refresh.");
                owner.showChosenAd();
                break;
        }
    }
}

/*
 * Builds one interstitial, splash, banner and native ad with short literal slot ids and test
 * listeners when created. Only the native ad is asked to reload; the others are just constructed.
 */
package com.veldaro.sdk.ad.test;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.veldaro.sdk.ad.banner.BannerAd;
import com.veldaro.sdk.ad.interstitial.InterstitialAd;
import com.veldaro.sdk.ad.nativead.NativeAd;
import com.veldaro.sdk.ad.splash.SplashAd;

public class TestAdActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new InterstitialAd(this, "x", new TestAdListener(this));

        new SplashAd(this, "x", new TestRewardListener(this));

        new BannerAd(this, "x", new TestAdEventListener(this));


        NativeAd nativeAd = new NativeAd(this, "xxx", new TestAdStatusListener(this));
        nativeAd.reload();
    }
}

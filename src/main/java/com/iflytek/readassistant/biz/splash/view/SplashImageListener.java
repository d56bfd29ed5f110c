/*
 * Glide listener for the image shown on the splash screen. It reports a finished load to the
 * view's listener, which starts the skip countdown, and it sizes the image view to the bitmap's
 * aspect ratio.
 */
package com.iflytek.readassistant.biz.splash.view;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 开屏页图片加载监听器
 *
 */
final class SplashImageListener implements RequestListener {
    final SplashView view;

    SplashImageListener(SplashView view) {
        this.view = view;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        Logger.debug("NewsSplashView", "ads imageView onLoadFailed");
        // On failure no completion is reported, so the countdown never starts; returning false
        // keeps Glide's default failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        Logger.debug("NewsSplashView", "ads imageView onLoadComplete");
        if (view.listener != null) {
            view.listener.onAdsShowComplete();
        }

        //按图片宽高比设置显示比例
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // Width over height: for example, 1080 by 1920 gives 0.5625. The positive-size check
            // above avoids dividing by zero.
            float ratio = (float) (1.0D * bitmap.getWidth() / bitmap.getHeight());
            view.adImageView.setRatio(ratio);
        }

        return false;
    }
}

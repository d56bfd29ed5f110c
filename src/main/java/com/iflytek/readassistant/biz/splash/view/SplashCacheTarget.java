/*
 * Glide target that stores the splash entry once its image has finished loading, so no entry is
 * cached before its image loads.
 */
package com.iflytek.readassistant.biz.splash.view;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.log.TimeTracker;

/**
 * 开屏页缓存目标
 */
final class SplashCacheTarget extends SimpleTarget {
    final SplashImageLoader loader;

    SplashCacheTarget(SplashImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        TimeTracker.end();
        // 保存开屏页缓存数据
        try {
            // A toJson failure is logged and leaves the previous entry cached.
            SettingsStore.get("FLYSETTING").putString(SplashCacheManager.KEY_SPLASH_CACHE, loader.splashInfo.toJson().toString());
        } catch (Exception e) {
            Logger.error("SplashCacheManager", "onResult()", e);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        Logger.debug("SplashCacheManager", "onLoadFailed() e = " + e);
        // On failure nothing is stored, and the TimeTracker started by SplashImageLoader is not
        // ended.
        super.onLoadFailed(e, errorDrawable);
    }
}

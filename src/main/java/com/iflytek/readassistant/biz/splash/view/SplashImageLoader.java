/*
 * Main-thread task posted by SplashCacheManager. It downloads a new splash image as a bitmap into
 * SplashCacheTarget, which then caches the entry held here.
 */
package com.iflytek.readassistant.biz.splash.view;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.model.SplashInfo;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.log.TimeTracker;

/**
 * 开屏页图片加载任务
 *
 */
final class SplashImageLoader implements Runnable {
    /** 开屏页缓存管理器 */
    final SplashCacheManager cacheManager;
    /** 开屏图片数据 */
    final ImageData splashImage;
    /** 开屏页数据 */
    final SplashInfo splashInfo;

    SplashImageLoader(SplashCacheManager cacheManager, ImageData splashImage, SplashInfo splashInfo) {
        this.cacheManager = cacheManager;
        this.splashImage = splashImage;
        this.splashInfo = splashInfo;
    }

    @Override
    public void run() {
        Logger.debug("SplashCacheManager", "onResult() start load splash img");
        // Paired with TimeTracker.end in SplashCacheTarget.onResourceReady, so the timing covers
        // the download.
        TimeTracker.start("splashLoadTimeUsage");
        // Glide is bound to the application context, so the load is not tied to any screen's
        // lifecycle.
        GlideLoader.of(Glide.with(ReadAssistantApp.getAppContext()))
                .load(splashImage.getImgUrl())
                .asBitmap().into(new SplashCacheTarget(this));
    }
}

/*
 * Keeps one splash entry, stored as JSON in the FLYSETTING settings store, for the next splash
 * screen to show. When the network is up, refreshSplash starts a sync and passes this manager as
 * the Callback of the request chain. An empty result clears the cached entry. Otherwise the first
 * entry's image is loaded on the main thread, and SplashCacheTarget writes the entry only after
 * that load succeeds, so a failed load leaves the previous entry in place.
 */
package com.iflytek.readassistant.biz.splash.view;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.model.SplashInfo;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

/**
 * 开屏页缓存管理器
 *
 */
public class SplashCacheManager implements Callback {
    /*** 开屏页缓存键 */
    static final String KEY_SPLASH_CACHE = "com.iflytek.readassistant.voicereader.KEY_SPLASH_CACHE";
    private static final String TAG = "SplashCacheManager";

    /*** 开屏页缓存管理器 */
    private static volatile SplashCacheManager manager;

    private SplashCacheManager() {

    }

    /**
     * 获取开屏页缓存管理器
     *
     * @return 开屏页缓存管理器
     */
    public static SplashCacheManager getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
        if (manager == null) {
            synchronized (SplashCacheManager.class) {
                if (manager == null) {
                    manager = new SplashCacheManager();
                }
            }
        }

        return manager;
    }

    /**
     * 获取缓存的开屏页信息
     *
     * @return 开屏页信息，可为空
     */
    public static SplashInfo getCachedSplashInfo() {
        // Static and independent of the instance; callers must handle a null result, as the return
        // doc allows.
        return JsonUtils.fromJson(SettingsStore.get("FLYSETTING").getString(KEY_SPLASH_CACHE), SplashInfo.class);
    }

    @Override
    public void onResult(Object result, long uid) {
        // The result is expected to be the list built by SplashResponseCallback; only its first
        // element is used.
        List<SplashInfo> splashInfoList = (List<SplashInfo>) result;
        Logger.debug(TAG, "onResult() splashInfoList = " + splashInfoList);
        // An empty list clears the key, so the next splash screen falls back to the background.
        if (CollectionUtils.isEmpty(splashInfoList)) {
            Logger.debug(TAG, "onResult() splashInfoList is empty, clear splash cache");
            // 清除开屏页数据缓存
            SettingsStore.get("FLYSETTING").putString(KEY_SPLASH_CACHE, null);
        } else {
            // 获取开屏页信息
            final SplashInfo splashInfo = splashInfoList.get(0);

            // 非空判断
            if (splashInfo != null) {
                // 获取图片
                final ImageData imageData = splashInfo.getImgData();
                // 非空判断
                if (imageData != null && !TextUtils.isEmpty(imageData.getImgUrl())) {
                    // 加载图片
                    TaskHandlers.getMainHandler().post(new SplashImageLoader(this, imageData, splashInfo));
                } else {
                    Logger.debug(TAG, "onResult() splashInfo has illegal imageData, ignore");
                }
            } else {
                Logger.debug(TAG, "onResult() splashInfo is illegal, ignore");
            }
        }
    }

    @Override
    public void onError(String errorCode, String desc, long uid) {
        Logger.debug(TAG, "onError() errCode = " + errorCode + ", errDetail = " + desc);
    }

    /**
     * 刷新开屏页
     */
    public void refreshSplash() {
        Logger.debug(TAG, "refreshSplash()");
        // Without a network the refresh is skipped and the current cache stays as it is.
        if (NetworkUtils.isNetworkAvailable()) {
            SplashRequest request = new SplashRequest();
            Logger.debug("SplashRequestHelper", "sendRequest()");
            SyncStarter.start(new SplashRequestCallback(request, this));
        } else {
            Logger.debug(TAG, "refreshSplash() no network, ignore");
        }
    }
}

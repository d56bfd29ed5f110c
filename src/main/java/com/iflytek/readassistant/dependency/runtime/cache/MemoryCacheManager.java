/*
 * A singleton holding the application context, whose only job is to drop the image loader's
 * in-memory cache on request.
 */
package com.iflytek.readassistant.dependency.runtime.cache;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 内存缓存管理：低内存时释放图片内存缓存
 */
public final class MemoryCacheManager {
    private static volatile MemoryCacheManager instance;

    private final Context context;

    public static MemoryCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MemoryCacheManager.class) {
                if (instance == null) {
                    // Only the application context is stored, so the singleton never keeps an
                    // Activity alive. The context passed on later calls is ignored.
                    instance = new MemoryCacheManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private MemoryCacheManager(Context context) {
        this.context = context;
    }

    /**
     * 清空内存缓存，须在主线程调用
     */
    public void clear() {
        Glide.get(context).clearMemory();
    }
}

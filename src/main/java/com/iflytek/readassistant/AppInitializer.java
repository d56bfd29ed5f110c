/*
 * A process-wide singleton that owns the startup load handler and splits initialization into two
 * passes: an immediate high-priority pass and a low-priority pass queued two seconds later. It
 * also frees cached memory when asked.
 */
package com.iflytek.readassistant;

import android.content.Context;

import com.iflytek.readassistant.dependency.runtime.cache.MemoryCacheManager;
import com.iflytek.readassistant.dependency.runtime.state.AppStateManager;
import com.iflytek.ys.common.util.ElapsedLogger;

// 应用启动后的统一初始化入口
public final class AppInitializer {

    /**
     * The context is read from ReadAssistantApp when the singleton is first built, so getInstance
     * must run after Application.onCreate has set it. If the context is null, the loader skips all
     * of its work.
     */
    private static AppInitializer instance = null;Context context = ReadAssistantApp.getAppContext();

    private AppLoadHandler loader;

    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    private AppInitializer() {
        loader = new AppLoadHandler(this);
    }

    public final void startDeferredInit() {
        if (loader != null) {
            loader.executeHighImpl();
            loader.sendEmptyMessageDelayed(AppLoadHandler.MSG_LOW_PRIORITY, 2000L);
        }

        ElapsedLogger.logDebug("STARTTIME", "initApp end");
    }

    public final void releaseResources() {
        AppStateManager.getInstance().releaseMemory();
        MemoryCacheManager.getInstance(context).clear();
    }
}

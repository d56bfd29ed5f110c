/*
 * A custom Application that decides, per process, how much startup work to do. attachBaseContext
 * installs MultiDex and configures logging and the ads SDK, except in the dedicated multidex
 * process, which only gets performance logging. onCreate records the static app context. Outside
 * the multidex process it then starts the ads SDK, the background service and push (after
 * analytics init in the main process). It runs AppInitializer's deferred init in every process
 * except the channel and leakcanary ones. On low memory, caches are released only in the main
 * process.
 */
package com.iflytek.readassistant;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.iflytek.readassistant.biz.ads.AdsManager;
import com.iflytek.readassistant.biz.push.PushController;
import com.iflytek.readassistant.dependency.base.config.ConfigFlags;
import com.iflytek.readassistant.dependency.mutiprocess.BackgroundService;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.UMengEventRunner;
import com.iflytek.ys.common.multidex.MultiDexHelper;
import com.iflytek.ys.common.util.ElapsedLogger;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.log.PerformanceLogger;
import com.iflytek.ys.core.ui.AppProcessUtils;

/**
 * 阅读助手应用全局自定义Application
 */

public final class ReadAssistantApp extends Application {

    /**
     * Set at the start of onCreate, so getAppContext returns null before that. AppInitializer
     * captures this value the first time it is built.
     */
    private static Context appContext;

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = this;
        Log.d("Ra_ReadAssistantApp", "onCreate() process = " + AppProcessUtils.getProcessName(this));
        if (MultiDexHelper.isMultiDexProcess(this)) {
            Log.d("Ra_ReadAssistantApp", "onCreate() in multidex process, return");
            return;
        }

        AdsManager.getInstance().initSdk(this);
        Logger.logDebug("ReadAssistantApp", "onCreate() in normal process");


        ElapsedLogger.logDebug("STARTTIME", "init app start");

        // 主进程在友盟初始化完成的回调中启动service
        if (AppProcessUtils.isMainProcess(this)) {
            // The main process waits for AppInitCallback after analytics init before starting the
            // service and push; other processes start them immediately.
            UMengEventRunner.initInBackground(this, new AppInitCallback(this));
        } else {
            startBackgroundService();
            PushController.initVendorPush(this);
        }

        // The channel process returns here, after its service and push have started, and never
        // runs AppInitializer.
        if (AppProcessUtils.isNamedProcess(this, "channel")) {
            Logger.logDebug("ReadAssistantApp", "onCreate()| process is channel, return");
            return;
        }


        if (ConfigFlags.enabled) {
            Logger.logDebug("ReadAssistantApp", "onCreate()| debug open leakCanary");
        }

        if (AppProcessUtils.isNamedProcess(this, "leakcanary")) {
            Logger.logDebug("ReadAssistantApp", "onCreate()| process is leakcanary, return");
            return;
        }


        //初始化其他sdk,服务
        AppInitializer.getInstance().startDeferredInit();
    }

    /**
     * 启动后台服务
     */
    final void startBackgroundService() {
        try {
            Intent intent = new Intent(this, BackgroundService.class);
            // Any exception from startService is logged and swallowed, so startup continues
            // without the service.
            startService(intent);
        } catch (Exception e) {
            Logger.logError("ReadAssistantApp", "initApp()", e);
        }
    }

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.d("Ra_ReadAssistantApp", "attachBaseContext() process = " + AppProcessUtils.getProcessName(this));
        // The multidex process only initializes performance logging. Every other process gets
        // MultiDex.install and logger setup here, before onCreate reads Logger's debug flag.
        if (MultiDexHelper.isMultiDexProcess(this)) {
            Log.d("Ra_ReadAssistantApp", "attachBaseContext() in multidex process, return");
            PerformanceLogger.init(this);
        } else {
            Log.d("Ra_ReadAssistantApp", "attachBaseContext() in normal process");
            PerformanceLogger
                    .appendLogWithPreDDMS("multiDexInstallInProcess:" + AppProcessUtils.getProcessName(this));
            MultiDex.install(this);
            PerformanceLogger.resetPreDDMS();
            Logger.setTagPrefix("Ra_");
            Logger.setDebugEnabled(ConfigFlags.enabled);
            AdsManager.getInstance().initSdkWithContext(base);
        }

    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        if (Logger.isDebugEnabled()) {
            Logger.logDebug("ReadAssistantApp", "onLowMemory()");
        }
        // Only the main process frees app state and the memory cache.
        if (AppProcessUtils.isMainProcess(this)) {
            AppInitializer.getInstance().releaseResources();
        }
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        if (!MultiDexHelper.isMultiDexProcess(this)) {
            AdsManager.getInstance().destroy();
        }
    }

    // 获取Context
    public static Context getAppContext() {
        return appContext;
    }
}

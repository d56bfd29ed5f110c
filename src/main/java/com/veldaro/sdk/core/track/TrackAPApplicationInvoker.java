/*
 * Application hook for the tracking module that registers ActivityLifecycleTracker once the app is
 * created, enabling foreground and background tracking. Its static fields are the state shared by
 * that tracker, LifecycleHandler and TimeSyncCallback, all of which read and write them directly.
 */
package com.veldaro.sdk.core.track;

import android.app.Application;
import android.content.Context;

import com.veldaro.sdk.core.ModuleApplicationHook;
import com.veldaro.sdk.core.util.Logger;

/**
 * 跟踪数据模块的application钩子.
 */
public class TrackAPApplicationInvoker implements ModuleApplicationHook {

    public TrackAPApplicationInvoker() {
    }

    /**
     * 内部设计:用来标记activity的resume状态数目，从0到1,说明进入前台，从1到0，说明进入后台
     */
    static int resumedCount = 0;
    //检查app进入后台或被终止的handler
    static LifecycleHandler lifecycleHandler = new LifecycleHandler();

    //首次设置默认app的状态是在后台，用于恢复应用时的上报
    static boolean appInBackground = true;

    /**
     * session开始时间（默认为应用从后台恢复到前台的时间）
     */
    static long sessionStartTime = 0;
    /**
     * session结束时间（按服务端时间校准）
     */
    static long sessionDuration = 0;

    //本地时间与服务端时间的差值
    static long serverTimeDiff = 0;


    /**
     * Only activity events after this registration reach resumedCount, so foreground and
     * background detection begins from this point.
     */
    @Override
    public final void onApplicationCreate(Application application) {
        Logger.info("TrackAPApplicationInvoker", "onApplicationCreate.");
        //注册activity生命周期回调，用于跟踪前后台切换
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }

    @Override
    public final void onAttachBaseContext(Context base) {
        Logger.info("TrackAPApplicationInvoker", "onApplicationAttachBaseContext.");
    }
}

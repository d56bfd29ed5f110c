/*
 * Posts UcResourceLoadTask to the main thread handler, to run two seconds after schedule is
 * called.
 */
package com.iflytek.readassistant.biz.contentgenerate.preload;

import com.iflytek.ys.core.thread.TaskHandlers;

/**
 * UC资源预加载模块
 */
public final class UcResourcePreloader {

    /**
     * 延迟启动
     */
    public static void schedule() {
        TaskHandlers.getMainHandler().postDelayed(new UcResourceLoadTask(), 2000L);
    }
}

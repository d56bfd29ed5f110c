/*
 * Measures one interval at a time through a single static start time that all callers share:
 * markStart records the current clock, and logElapsed logs the milliseconds since then.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 计时器工具类
 */
public final class ElapsedTimer {

    private static long startTime;

    /**
     * 标记开始计时
     */
    public static void markStart() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 输出耗时
     *
     * @param tag    打印TAG
     * @param prefix 日志前缀
     */
    public static void logElapsed(String tag, String prefix) {
        if (0 != startTime) {
            long elapsed = System.currentTimeMillis() - startTime;
            Logger.d(tag, prefix + elapsed);
            // Resetting to zero makes a second logElapsed without a new markStart log nothing.
            startTime = 0;
        }
    }

}

package com.iflytek.ys.core.thread;

import android.os.Handler;

/**
 * Access to the shared main-thread handler.
 */
public final class ThreadHelper {
    private ThreadHelper() {
    }

    public static Handler getMainHandler() {
        return TaskHandlers.getMainHandler();
    }
}

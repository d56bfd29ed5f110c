package com.iflytek.ys.core.thread;

import java.util.concurrent.ExecutorService;

/**
 * The shared pool for short background tasks.
 */
public final class ThreadPoolProxy {
    public static final ExecutorService EXECUTOR = TaskExecutors.EXECUTOR;

    private ThreadPoolProxy() {
    }
}

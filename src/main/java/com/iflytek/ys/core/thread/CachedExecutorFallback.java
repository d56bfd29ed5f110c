/*
 * Rejection handler for the bounded pool in ThreadPools. When that pool and its queue are full, it
 * logs a warning and hands the task to the cached executor, so the task is not dropped.
 */
package com.iflytek.ys.core.thread;

import com.iflytek.ys.core.util.log.Logging;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class CachedExecutorFallback implements RejectedExecutionHandler {

	public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		if(Logging.isLogEnabled())
			Logging.warn("ThreadPool", "rejectedExecution, execute in cached executor");
		ThreadPools.getCachedExecutor().execute(r);
	}

}

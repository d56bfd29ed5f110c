/*
 * Holds one shared cached thread pool for background tasks whose results nobody waits for.
 */
package com.iflytek.drip.async.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共享的后台线程池，执行不需要结果的异步任务
 */
public final class AsyncExecutors {
	public static final ExecutorService executor = Executors.newCachedThreadPool();

	private AsyncExecutors() {
	}
}

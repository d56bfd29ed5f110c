/*
 * Runs a Runnable in the background. The one-argument form uses the bounded pool from ThreadPools,
 * and passing true selects the unbounded cached pool instead.
 */
package com.iflytek.ys.core.thread;

import java.util.concurrent.Executor;

/**
 * 线程处理类
 *
 */
public final class ThreadRunner {
	public ThreadRunner() {
	}

	public static void execute(Runnable task) {
		executeInPool(task, false);
	}

	public static void execute(Runnable task, boolean cachedExcuter) {
		executeInPool(task, cachedExcuter);
	}

	private static void executeInPool(Runnable task, boolean cachedExcuter) {
		Executor executor = null;
		if (cachedExcuter) {
			executor = ThreadPools.getCachedExecutor();
		} else {
			executor = ThreadPools.getBoundedExecutor();
		}
		executor.execute(task);
	}
}

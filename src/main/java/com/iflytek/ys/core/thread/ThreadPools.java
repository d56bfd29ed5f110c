/*
 * Lazily creates and shares the process-wide executors and the per-id HandlerThreads. The bounded
 * pool passes overflow to CachedExecutorFallback, which runs it in the cached pool, and both pools
 * use the same thread factory. HandlerThreads are kept in a map by id and replaced when dead. Each
 * resource is built inside a synchronized method, so it is created only once.
 */
package com.iflytek.ys.core.thread;

import android.os.HandlerThread;
import android.os.Process;
import android.util.SparseArray;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类
 * 
 */
public final class ThreadPools {

	private static final ThreadFactory threadFactory = new PoolThreadFactory();

	private static final RejectedExecutionHandler rejectionHandler = new CachedExecutorFallback();

	private static Executor boundedExecutor;

	private static Executor cachedExecutor;

	private static SparseArray<HandlerThread> handlerThreads;

	// 空闲线程保持5秒，队列满时交给缓存线程池执行
	public static synchronized Executor getBoundedExecutor() {
		if (boundedExecutor == null) {
			int i = Runtime.getRuntime().availableProcessors();
			// Core size is the CPU count capped at 4: 2 CPUs give 2 core threads, and 8 give 4.
			// Extra threads up to 8 start only when the 8-slot queue is full, and idle extras end
			// after 5 seconds.
			int j = Math.min(i, 4);
			boundedExecutor = new ThreadPoolExecutor(j, 8, 5000L,
					TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(
							8), threadFactory, rejectionHandler);
		}
		return boundedExecutor;
	}

	public static synchronized Executor getCachedExecutor() {
		if (cachedExecutor == null) {
			// With no core threads and a hand-off queue, each task reuses an idle thread or starts
			// a new one. Idle threads exit after 10 seconds.
			cachedExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
					10000L, TimeUnit.MILLISECONDS, new SynchronousQueue<Runnable>(),
					threadFactory);

		}
		return cachedExecutor;
	}

	public static HandlerThread getHandlerThread(int id, String name) {
		return obtainHandlerThread(id, name);
	}

	private static synchronized HandlerThread obtainHandlerThread(int id,
			String name) {
		if (handlerThreads == null) {
			handlerThreads = new SparseArray<HandlerThread>();
		}
		HandlerThread thread = handlerThreads.get(id);
		// A dead thread, such as one whose looper was quit, is replaced under the same id, so
		// callers get a started thread.
		if (thread == null||!thread.isAlive()) {
			thread = new HandlerThread(name, Process.THREAD_PRIORITY_DEFAULT);
			thread.start();
			handlerThreads.put(id, thread);
		}
		return thread;
	}
}

/*
 * Holds one shared static thread pool, exposed under two field names.
 */
package com.iflytek.ys.core.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {

	private final static BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(
			15);
	private static final ThreadFactory threadFactory = new NamedThreadFactory();
	/**
	 * Keeps 10 core threads and grows toward 15 only when the 15-slot queue is full. Once 15 tasks
	 * are running and 15 are queued, each further task is silently discarded.
	 */
	public final static ExecutorService executor = new ThreadPoolExecutor(10,
			15, 10, TimeUnit.SECONDS, workQueue, threadFactory,
			new ThreadPoolExecutor.DiscardPolicy());
	/** The same pool as {@link #executor}. */
	public final static ExecutorService EXECUTOR = executor;
}

/*
 * Thread factory for TaskExecutors that names threads Task #1, Task #2 and so on from an atomic
 * counter, so concurrent creations never share a number, and runs them at normal priority.
 */
package com.iflytek.ys.core.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂类
 * 
 */
final class NamedThreadFactory implements ThreadFactory {

	private final AtomicInteger threadCount = new AtomicInteger(1);

	public final Thread newThread(Runnable r) {
		Thread thread = new Thread(r, "Task #" + threadCount.getAndIncrement());
		thread.setPriority(Thread.NORM_PRIORITY);
		return thread;
	}
}

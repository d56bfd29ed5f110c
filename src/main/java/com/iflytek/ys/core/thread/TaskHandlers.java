/*
 * Lazily shared handlers. The main-thread handler is made when the TaskHolder singleton loads,
 * while the worker handler and its TaskRunner thread are created on the first request.
 */
package com.iflytek.ys.core.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 主线程和子线程 Handler 管理类
 * 
 */
public final class TaskHandlers {

	private Handler workerHandler;

	private Handler mainHandler;

	TaskHandlers() {
		mainHandler = new Handler(Looper.getMainLooper());
	}

	public static synchronized Handler getMainHandler() {
		return TaskHolder.instance.mainHandler;
	}

	/**
	 * Synchronized so that concurrent first calls create only one worker thread.
	 */
	public static synchronized Handler getWorkerHandler() {
		Handler handler = TaskHolder.instance.workerHandler;
		if (handler == null) {
			HandlerThread handlerThread = new HandlerThread("TaskRunner");
			handlerThread.start();
			handler = new Handler(handlerThread.getLooper());
			TaskHolder.instance.workerHandler = handler;
		}
		return handler;
	}

}

/*
 * Handler bound to the shared per-EngineThread looper from ThreadPools. Every MessageHandler built
 * with the same EngineThread runs its messages one after another on that thread and passes each to
 * onMessage.
 */
package com.iflytek.ys.core.thread;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理类
 *
 */
public abstract class MessageHandler extends Handler {
	/**
	 * 构造函数.
	 * 
	 * @param thread
	 *            ： 要在哪个线程中执行
	 */
	public MessageHandler(EngineThread thread) {
		super(ThreadPools.getHandlerThread(thread.getId(), thread.getName())
				.getLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		onMessage(msg);
	}

	protected abstract void onMessage(Message msg);
}

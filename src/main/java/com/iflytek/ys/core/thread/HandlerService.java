/*
 * Service that runs its lifecycle work on one background HandlerThread instead of the main thread.
 * onCreate starts the thread and queues an init message, each start command queues its Intent, and
 * onDestroy queues an exit message. One Looper processes these in order, so onInit always runs
 * before any onHandleIntent, and onTerminate runs after the intents queued before destruction.
 */
package com.iflytek.ys.core.thread;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

/**
 * 带Handler的Service，在同一个子线程中依次处理初始化、Intent和终止
 *
 */
public abstract class HandlerService extends Service implements Handler.Callback {

	private final int HANDLER_MSG_INIT = 0x0;

	private final int HANDLER_MSG_INTENT = 0x1;

	private final int HANDLER_MSG_EXIT = 0x2;

	private HandlerThread handlerThread;

	private Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
		handlerThread = new HandlerThread("HandlerService");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper(), this);
		handler.sendEmptyMessage(HANDLER_MSG_INIT);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Message msg = handler.obtainMessage(HANDLER_MSG_INTENT);
		msg.arg1 = flags;
		msg.arg2 = startId;
		msg.obj = intent;
		handler.sendMessage(msg);
		// Not sticky: if the process is killed, the system restarts the service only when start
		// requests are still pending.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.sendEmptyMessage(HANDLER_MSG_EXIT);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case HANDLER_MSG_INIT:
			onInit();
			break;
		case HANDLER_MSG_INTENT:
			if (msg.obj instanceof Intent) {
				onHandleIntent((Intent) msg.obj);
			}
			break;
		case HANDLER_MSG_EXIT:
			onTerminate();
			// Quitting after onTerminate ends the looper, so any messages still queued behind the
			// exit message are dropped.
			handlerThread.quit();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * 在子线程中初始化
	 */
	protected abstract void onInit();

	/**
	 * 在子线程中执行Intent，相当于IntentService的onHandleIntent
	 */
	protected abstract void onHandleIntent(Intent intent);

	/**
	 * 子线程中终止
	 */
	protected abstract void onTerminate();

}

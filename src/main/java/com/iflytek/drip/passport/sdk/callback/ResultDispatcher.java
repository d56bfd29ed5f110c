/*
 * Sends ResultListener completion and result callbacks. When already on the main looper it calls
 * the listener directly; otherwise it posts a runnable carrying the arguments to the handler from
 * TaskHandlers.getMainHandler().
 */
package com.iflytek.drip.passport.sdk.callback;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.drip.passport.sdk.listener.ResultListener;
import com.iflytek.ys.core.thread.TaskHandlers;

public final class ResultDispatcher {
	public static void notifyComplete(ResultListener listener) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Handler h = TaskHandlers.getMainHandler();
			h.post(new ResultCompleteRunnable(listener));
		} else if (listener != null) {
			listener.onComplete();
		}
	}

	public static void notifyResult(ResultListener listener, String code, String text) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Handler h = TaskHandlers.getMainHandler();
			h.post(new ResultValueRunnable(listener, code, text));
		} else if (listener != null) {
			listener.onResult(code, text);
		}
	}
	
}

package com.iflytek.readassistant.biz.broadcast.model.callback;

import com.iflytek.ys.core.listener.ResultListener;

/**
 * Results callback
 * 
 * @param <T>
 *            Type of result to notify
 */
public interface ResultCallback<T> extends ResultListener<T> {
	/**
	 * On canceled.
	 * 
	 * @param result
	 *            the result
	 */
	void onCanceled(T result);
}

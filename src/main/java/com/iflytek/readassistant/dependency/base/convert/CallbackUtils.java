/*
 * Null-checked helpers that forward a value or an error to one of three callback types. Each call
 * does nothing when the callback is null.
 */
package com.iflytek.readassistant.dependency.base.convert;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.callback.ContentCallback;
import com.iflytek.ys.core.callback.ValueCallback;

/**
 * 通用回调工具
 *
 */
public final class CallbackUtils {
	public static <T> void dispatchValue(Callback<T> callback,T t){
		if(callback != null){
			// Results reach Callback.onResult with -1 as the second argument.
			callback.onResult(t, -1);
		}
	}
	public static <T> void dispatchValue(ContentCallback<T> callback, T t) {
		if (callback != null) {
			callback.onContentLoaded(t);
		}
	}
	public static <T> void dispatchValue(ValueCallback<T> callback, T t) {
		if (callback != null) {
			callback.onValue(t);
		}
	}
	/**
	 * A null listener is ignored. Otherwise both strings and requestId are passed to onError in that
	 * order.
	 */
	public static void notifyListener(Callback<?> listener, String errorCode, String errorMessage, long requestId) {
		if (null != listener) {
			listener.onError(errorCode, errorMessage, requestId);
		}
	}

	public static void notifyError(Callback<?> listener, String errorCode, String errorMessage, long requestId) {
		// Only delegates to notifyListener, so both behave identically.
		notifyListener(listener, errorCode, errorMessage, requestId);
	}
	public static void dispatchKeyValue(Callback<?> callback,String key,String value){
		if(callback != null){
			// The key and value are passed to onError in the error code and message positions,
			// with -1 as the request id.
			callback.onError(key, value, -1);
		}
	}
	public static void dispatchKeyValue(ContentCallback<?> callback, String key, String value) {
		if (callback != null) {
			callback.onError(key, value);
		}
	}
}

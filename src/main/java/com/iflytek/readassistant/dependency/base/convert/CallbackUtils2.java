package com.iflytek.readassistant.dependency.base.convert;

import com.iflytek.ys.core.callback.Callback;

public final class CallbackUtils2 {

	/**
	 * A null listener is ignored. Otherwise both strings and total are passed to onResult in that
	 * order.
	 */
	public static void notifyListener(Callback<?> listener, String param1, String param2, long total) {
		if (null != listener) {
			listener.onError(param1, param2, total);
		}
	}

	public static void notifyError(Callback<?> listener, String errorCode, String errorMessage, long requestId) {
		notifyListener(listener, errorCode, errorMessage, requestId);
	}
}

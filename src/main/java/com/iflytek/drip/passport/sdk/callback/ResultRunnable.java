/*
 * Holds a listener with code, text and extra values for a posted result callback; run passes code
 * and text to onResult when the listener is non-null.
 */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.listener.SdkListener;

final class ResultRunnable implements Runnable {
	final SdkListener listener;
	final String key;
	final String value;
	final String extra;

	ResultRunnable(SdkListener listener, String code, String text, String extra) {
		this.listener = listener;
		this.key = code;
		this.value = text;
		this.extra = extra;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onResult(key, value);
		}
	}
}

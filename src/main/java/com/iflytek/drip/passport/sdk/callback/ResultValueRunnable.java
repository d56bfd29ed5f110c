/*
 * A Runnable that holds an error code and text and passes them to the listener's onResult when
 * run; it is skipped if the listener is null.
 */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.listener.ResultListener;

final class ResultValueRunnable implements Runnable {
	final ResultListener listener;
	final String code;
	final String text;

	ResultValueRunnable(ResultListener listener, String code, String text) {
		this.listener = listener;
		this.code = code;
		this.text = text;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onResult(code, text);
		}
	}
}

/*
 * A Runnable that calls the listener's onComplete when run, and does nothing if the listener is
 * null.
 */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.listener.ResultListener;

final class ResultCompleteRunnable implements Runnable {
	final ResultListener listener;

	ResultCompleteRunnable(ResultListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onComplete();
		}
	}
}

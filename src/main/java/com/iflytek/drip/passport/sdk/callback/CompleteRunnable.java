/*
 * Holds a listener and tag for a deferred completion callback; when posted and run, it calls
 * onComplete if the listener is not null.
 */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.listener.SdkListener;

final class CompleteRunnable implements Runnable {
	final SdkListener listener;
	final String tag;

	CompleteRunnable(SdkListener listener, String tag) {
		this.listener = listener;
		this.tag = tag;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onComplete();
		}
	}
}

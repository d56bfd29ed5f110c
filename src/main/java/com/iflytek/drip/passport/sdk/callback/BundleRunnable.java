/*
 * Carries a listener, bundle and tag so a bundle notification can run later from a handler; run
 * calls the listener's onBundle only when the listener is non-null.
 */
package com.iflytek.drip.passport.sdk.callback;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.listener.SdkListener;

final class BundleRunnable implements Runnable {
	final SdkListener listener;
	final Bundle bundle;
	final String tag;

	BundleRunnable(SdkListener listener, Bundle bundle, String tag) {
		this.listener = listener;
		this.bundle = bundle;
		this.tag = tag;
	}

	@Override
	public final void run() {		
		if(listener != null) listener.onBundle();
	}
}

/*
 * Holds a UserInfoListener with a code and text for a deferred completion; run calls onComplete
 * without a null check, so it needs a non-null listener.
 */
package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.listener.UserInfoListener;

final class ReplyCompleteRunnable implements Runnable {
	final UserInfoListener listener;
	final String key;
	final String extra;

	ReplyCompleteRunnable(UserInfoListener listener, String code, String text) {
		this.listener = listener;
		this.key = code;
		this.extra = text;
	}

	@Override
	public final void run() {
		listener.onComplete();
	}
}

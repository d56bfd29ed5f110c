/*
 * Success or failure outcome of UidCache.requestUid and its login callback.
 */
package com.iflytek.drip.passport.sdk.callback;

public interface UidListener {
	public void onSuccess();
	public void onFailure();
}

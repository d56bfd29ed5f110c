/*
 * Receives the single login result for AnonyLoginImpl and relays it to every waiting listener,
 * queuedCallbacks first and then callbacks. Listeners get the impl's current requestId rather than
 * the id argument. Only callbacks is cleared afterwards, and requestId is reset to -1 so the next
 * requestLogin sends a fresh request.
 */
package com.iflytek.ys.core.login;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

final class LoginCallbackAdapter implements Callback<AnonyLoginInfo> {

	final AnonyLoginImpl impl;

	LoginCallbackAdapter(AnonyLoginImpl impl) {
		this.impl = impl;
	}

	@Override
	public final void onResult(AnonyLoginInfo result, long id) {
		Logger.info("AnonyLoginImpl", "onResult()| result= " + result + " id= " + id);
		// A null result reaches every listener as an error with an empty message.
		if (result != null) {
			for (Callback<AnonyLoginInfo> callback : this.impl.queuedCallbacks) {
				callback.onResult(result, this.impl.requestId);
			}

			for (Callback<AnonyLoginInfo> myCallback : this.impl.callbacks) {
				myCallback.onResult(result, this.impl.requestId);
			}
			this.impl.callbacks.clear();
		} else {
			String code = "801706";

			for (Callback<AnonyLoginInfo> callback : this.impl.queuedCallbacks) {
				callback.onError(code, "", this.impl.requestId);
			}
			for (Callback<AnonyLoginInfo> myCallback : this.impl.callbacks) {
				myCallback.onError(code, "", this.impl.requestId);
			}
			this.impl.callbacks.clear();
		}

		this.impl.requestId = -1;
	}

	@Override
	public final void onError(String code, String msg, long id) {
		Logger.info("AnonyLoginImpl", "onError errorCode = " + code + " id = " + id);
		for (Callback<AnonyLoginInfo> callback : this.impl.queuedCallbacks) {
			callback.onError(code, msg, this.impl.requestId);
		}
		for (Callback<AnonyLoginInfo> myCallback : this.impl.callbacks) {
			myCallback.onError(code, msg, this.impl.requestId);
		}
		this.impl.callbacks.clear();
		this.impl.requestId = -1;
	}
	
}

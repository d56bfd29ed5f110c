/*
 * Coalesces anonymous-login requests so that, while one is outstanding, further calls join it
 * instead of sending another. Every listener is queued in callbacks. The first call while idle
 * stamps the cmd element and sends through AnonyLoginRequestHelper, and later calls made while
 * requestId is positive just return that id. LoginCallbackAdapter fans the result out and resets
 * requestId to -1, reopening the gate.
 */
package com.iflytek.ys.core.login;

import android.content.Context;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlElementUtils;

import java.util.concurrent.CopyOnWriteArrayList;

final class AnonyLoginImpl implements AnonyLoginApi {
	private final Context appContext;
	private AnonyLoginRequestHelper requestHelper;
	CopyOnWriteArrayList<Callback<AnonyLoginInfo>> callbacks = new CopyOnWriteArrayList<>();
	CopyOnWriteArrayList<Callback<AnonyLoginInfo>> queuedCallbacks = new CopyOnWriteArrayList<>();
	long requestId = -1;
	private Callback<AnonyLoginInfo> requestCallback = new LoginCallbackAdapter(this);

	AnonyLoginImpl(Context context) {
		appContext = context.getApplicationContext();
	}

	@Override
	public final long requestLogin(String msgid, XmlElement base, Callback<AnonyLoginInfo> listener) {
		if (listener != null) {
			this.callbacks.add(listener);
		}

		long id;
		if (this.requestId > 0) {
			Logger.info("AnonyLoginImpl", "request()| isRequesting, wait for result back");
			id = this.requestId;
		} else {
			if (requestHelper == null) {
				requestHelper = new AnonyLoginRequestHelper(appContext);
			}

			// The cmd child is forced to anonlogin and added if absent, so the caller's base
			// element is modified in place.
			XmlElement cmd = XmlElementUtils.getSubElement(base, "cmd");
			if (cmd == null) {
				XmlElementUtils.setSubElementText(base, "cmd", "anonlogin");
			} else {
				cmd.setText("anonlogin");
			}

			this.requestId = requestHelper.sendRequest(msgid, base, requestCallback);

			id = this.requestId;
		}

		return id;
	}

}

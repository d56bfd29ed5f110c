/*
 * Adapts a RequestConfigurer to the chained-request interface. Path, service, method, callback,
 * encryption, skip-error and base are forwarded straight to the wrapped action. Type, name, param
 * and the cache flag are held here until startRequest passes them to the action's execute.
 */
package com.iflytek.ys.core.net.request;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.crypto.RequestEncrypt;
import com.iflytek.ys.core.net.request.chain.ChainRequest;
import com.iflytek.ys.core.net.request.chain.RequestAction;
import com.iflytek.ys.core.net.request.chain.RequestConfigurer;
import com.iflytek.ys.core.util.log.Logger;

final class ChainRequestWrapper<BASE, PARAM, REQUEST, RESULT> implements
		ChainRequest<BASE, PARAM, REQUEST, RESULT> {

	private boolean cacheEnabled = false;
	/**
	 * Stays 0 unless setRequestType is called.
	 */
	private int requestType;
	private String requestName;
	private PARAM param;
	private final RequestConfigurer<BASE, PARAM, REQUEST, RESULT> action;

	ChainRequestWrapper(
			RequestConfigurer<BASE, PARAM, REQUEST, RESULT> action) {
		this.action = action;
	}

	@Override
	public final void setRequestType() {
		this.requestType = 49;
	}

	@Override
	public final void setRequestName(String name) {
		this.requestName = name;
	}

	@Override
	public final void disableCache() {
		this.cacheEnabled = false;
	}

	@Override
	public final void setParam(PARAM param) {
		this.param = param;
	}

	/**
	 * Forwarded immediately, so these settings reach the action in call order, not at
	 * startRequest.
	 */
	@Override
	public final void setPath(String path) {
		action.setPath(path);
	}

	@Override
	public final void setServiceName(String serviceName) {
		action.setServiceName(serviceName);
	}

	@Override
	public final void setMethod(String method) {
		action.setMethod(method);
	}

	@Override
	public final void setCallback(final Callback<RESULT> callback) {
		action.setCallback(callback);
	}

	@Override
	public final void setForceRefresh(boolean forceRefresh) {
		action.setForceRefresh(forceRefresh);
	}

	@Override
	public final void setEncrypt(RequestEncrypt encrypt) {
		action.setEncrypt(encrypt);
	}

	@Override
	public final void setSkipError(boolean isTrue) {
		action.setSkipError(isTrue);
	}

	@Override
	public final void setBase(BASE base) {
		action.setBase(base);
	}

	@Override
	public final long startRequest() {
		// Only a configurer that also implements RequestAction can run. Any other is logged and
		// yields -1 in place of the value execute would return.
		if (this.action instanceof RequestAction<?>) {
			RequestAction<PARAM> action = (RequestAction<PARAM>) this.action;
			return action.execute(requestType, requestName, param, cacheEnabled);
		} else {
			Logger.warn("ChainSimpleRequestWrapper",
					"startRequest()| " + "request is not an instance of IRequestAction");
			return -1;
		}
	}
}

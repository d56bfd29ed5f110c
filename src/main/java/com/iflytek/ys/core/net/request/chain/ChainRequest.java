/*
 * Extends the configurer with per-request type, param, name and cache settings, plus startRequest
 * to run it.
 */
package com.iflytek.ys.core.net.request.chain;

/**
 * 描述：链式调用的请求
 *
 */
public interface ChainRequest<BASE, PARAM, REQUEST, RESULT> extends
		RequestConfigurer<BASE, PARAM, REQUEST, RESULT> {

	void setRequestType();

	void setParam(PARAM param);

	void setRequestName(String requestName);

	void disableCache();

	long startRequest();
}

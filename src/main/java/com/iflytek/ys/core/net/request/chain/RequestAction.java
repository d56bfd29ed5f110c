/*
 * Runs a configured request with the settings ChainRequestWrapper stores, returning a long.
 */
package com.iflytek.ys.core.net.request.chain;

public interface RequestAction<PARAM> {
	long execute(int requestType, String requestName, PARAM param,
			boolean cacheEnabled);
}

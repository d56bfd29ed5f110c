package com.iflytek.ys.core.i.request.chain;

public interface RequestAction<PARAM> {
	long execute(int requestType, String requestName, PARAM param,
			boolean cacheEnabled);
}

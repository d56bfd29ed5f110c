/*
 * Setters for connection settings; ChainRequestWrapper forwards each one unchanged to the
 * configurer it wraps, and both simple request classes implement it.
 */
package com.iflytek.ys.core.net.request.chain;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.crypto.RequestEncrypt;

public interface RequestConfigurer<BASE, PARAM, REQUEST, RESULT> {

	void setServiceName(String serviceName);

	void setCallback(Callback<RESULT> callback);

	void setForceRefresh(boolean forceRefresh);

	void setEncrypt(RequestEncrypt encrypt);

	void setSkipError(boolean isTrue);

	void setMethod(String method);

	void setPath(String path);

	void setBase(BASE paramBase);

}

package com.iflytek.readassistant.biz.network.core.request.callback;

/**
 * Result of a BaseRequest: the parsed response, or an error code ("-1" network error, "-2" server
 * answered with an error status, "-3" unparsable body), each with the id sendRequest returned.
 */
public interface RequestCallback<T> {
    void onResponse(long requestId, T response);

    void onErrorResponse(long requestId, String errorCode);
}

package com.iflytek.ys.core.callback;

/**
 * Result callback of an asynchronous request: a result or an error, with the id of the request.
 */
public interface Callback<T> {
    void onResult(T result, long requestId);

    void onError(String errorCode, String errorDesc, long requestId);
}

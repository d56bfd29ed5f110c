package com.iflytek.ys.core.callback;

/**
 * A result or an error, without a request id.
 */
public interface SimpleCallback<T> {
    void onResult(T result);

    void onError(String errorCode, String errorMsg);
}

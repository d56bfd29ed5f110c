package com.iflytek.ys.core.listener;

/**
 * Receives a result or an error.
 */
public interface ResultListener<T> {
    void onResult(T result);

    void onError(String errorCode, String errorMsg);
}

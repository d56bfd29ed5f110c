package com.iflytek.ys.core.callback;

/**
 * Result of an operation: a value or an error. {@link #onSuccess} and {@link #onFailure} are other
 * names of {@link #onResult} and {@link #onError}.
 */
public interface ResultCallback<T> {
    void onResult(T result);

    void onError(String errorCode, String errorMsg);

    default void onSuccess(T result) {
        onResult(result);
    }

    default void onFailure(String errorCode, String errorMsg) {
        onError(errorCode, errorMsg);
    }
}

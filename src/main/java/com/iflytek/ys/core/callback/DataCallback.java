package com.iflytek.ys.core.callback;

/**
 * Delivers loaded data or a failure. {@link #onResult} is another name of {@link #onSuccess}.
 */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onFailure(String errorCode, String errorMsg);

    default void onResult(T data) {
        onSuccess(data);
    }
}

package com.iflytek.ys.core.callback;

/**
 * Outcome of a background task.
 */
public interface TaskResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String errorMsg);
}

package com.iflytek.ys.core.task;

/**
 * Outcome of a background task.
 */
public interface TaskResultListener<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMsg);
}

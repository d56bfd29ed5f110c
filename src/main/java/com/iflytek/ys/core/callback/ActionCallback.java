package com.iflytek.ys.core.callback;

/**
 * Outcome of an action: success with a result, or failure with a code and message.
 */
public abstract class ActionCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailure(String errorCode, String errorMessage);
}

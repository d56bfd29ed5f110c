package com.iflytek.ys.core.callback;

/**
 * A {@link Callback} that ignores both outcomes; subclasses override what they need.
 */
public abstract class CallbackAdapter<T> implements Callback<T> {
    @Override
    public void onResult(T result, long requestId) {
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
    }
}

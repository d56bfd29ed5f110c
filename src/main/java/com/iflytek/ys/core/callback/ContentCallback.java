package com.iflytek.ys.core.callback;

/**
 * Delivers loaded content or an error.
 */
public interface ContentCallback<T> {
    void onContentLoaded(T content);

    void onError(String errorCode, String errorMessage);
}

package com.iflytek.ys.core.listener;

import com.iflytek.ys.core.callback.Callback;

/**
 * Listener of a request's result or error (see {@link Callback}).
 */
public interface RequestListener<T> extends Callback<T> {
}

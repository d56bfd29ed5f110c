package com.iflytek.ys.core.callback;

/**
 * Base class of request callbacks (see {@link Callback}).
 */
public abstract class BaseCallback<T> implements Callback<T> {
}

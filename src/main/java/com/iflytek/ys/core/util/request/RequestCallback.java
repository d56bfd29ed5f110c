package com.iflytek.ys.core.util.request;

import com.iflytek.ys.core.callback.Callback;

/**
 * Base class of request callbacks (see {@link Callback}).
 */
public abstract class RequestCallback<T> implements Callback<T> {
}

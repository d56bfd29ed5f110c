package com.iflytek.ys.core.util;

import java.lang.ref.WeakReference;

/**
 * Holds an object weakly, so that a pending callback does not keep a screen alive.
 */
public class WeakHolder<T> {
    private final WeakReference<T> mRef;

    public WeakHolder(T obj) {
        mRef = new WeakReference<T>(obj);
    }

    public T get() {
        return mRef.get();
    }
}

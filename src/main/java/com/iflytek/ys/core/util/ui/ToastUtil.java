package com.iflytek.ys.core.util.ui;

import android.content.Context;

import com.iflytek.ys.core.ui.ToastUtils;

/**
 * Short toasts, shown on the main thread.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, CharSequence text) {
        ToastUtils.show(context, text);
    }
}

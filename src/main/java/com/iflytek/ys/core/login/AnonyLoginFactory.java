package com.iflytek.ys.core.login;

import android.content.Context;

/**
 * Gives the process-wide anonymous login, so that concurrent uid requests share one request.
 */
public final class AnonyLoginFactory {
    private static AnonyLoginApi instance;

    private AnonyLoginFactory() {
    }

    public static synchronized AnonyLoginApi create(Context context) {
        if (instance == null && context != null) {
            instance = new AnonyLoginImpl(context);
        }
        return instance;
    }
}

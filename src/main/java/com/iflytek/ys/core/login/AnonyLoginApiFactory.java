package com.iflytek.ys.core.login;

import android.content.Context;

/**
 * The same process-wide anonymous login as {@link AnonyLoginFactory}.
 */
public final class AnonyLoginApiFactory {
    private AnonyLoginApiFactory() {
    }

    public static AnonyLoginApi create(Context context) {
        return AnonyLoginFactory.create(context);
    }
}

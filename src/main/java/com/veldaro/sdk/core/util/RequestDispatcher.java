package com.veldaro.sdk.core.util;

import android.content.Context;

public final class RequestDispatcher {
    private static String encoding = "utf-8";
    private static com.android.a.w queue;

    /**
     * The queue is built on first use from the context passed then, and reused for every later
     * request.
     */
    public static <T> void enqueue( Context context, com.android.a.s<T> request) {
        if (queue == null) {
            queue = com.android.a.a.r.a(context);
        }
        queue.a(request);
    }
}

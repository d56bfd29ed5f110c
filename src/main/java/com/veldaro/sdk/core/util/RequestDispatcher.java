/*
 * Lazily creates one Volley RequestQueue on first use and adds every request to it, so all SDK
 * requests share one queue.
 */
package com.veldaro.sdk.core.util;

import android.content.Context;

public final class RequestDispatcher {
    private static String encoding = "utf-8";
    private static com.android.volley.RequestQueue queue;

    public static <T> void enqueue( Context context, com.android.volley.Request<T> request) {
        // The queue is built from the first caller's context; contexts passed later are not used
        // for it.
        if (queue == null) {
            queue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        }
        queue.add(request);
    }
}

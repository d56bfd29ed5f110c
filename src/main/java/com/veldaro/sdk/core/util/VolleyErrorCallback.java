/*
 * Adapts a Volley error callback to a ResultListener. It passes the error's toString as the
 * reason, then signals onFinish, and logs the error's message.
 */
package com.veldaro.sdk.core.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VolleyErrorCallback implements Response.ErrorListener {
    final ResultListener listener;

    VolleyErrorCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // With a null listener nothing is reported, though the error is still logged below.
        if (this.listener != null) {
            ResultListener target = this.listener;
            String reason;
            // A null error is reported with the fixed reason "unknown reason".
            if (error != null) {
                reason = error.toString();
            } else {
                reason = "unknown reason";
            }

            target.onError(reason);
            this.listener.onFinish();
        }

        Logger.logToFile("VolleyHandler", "[response]>> error:" + error.getMessage());
    }
}

/*
 * Reports a failed tracking request to the ResultListener as onError with the error text, or
 * "unknown reason" when Volley passes null, followed by onFinish. The message is written to the
 * log file whether or not a listener is set.
 */
package com.veldaro.sdk.ad.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.ResultListener;

final class TrackErrorListener implements Response.ErrorListener {
	final ResultListener listener;

	TrackErrorListener(ResultListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyError) {
		if (listener != null) {
			listener.onError(volleyError != null ? volleyError.toString() : "unknown reason");
			listener.onFinish();
		}
		Logger.logToFile("VolleyHandler", "[response]>> error:" + (volleyError != null ? volleyError.getMessage() : null));
	}
}

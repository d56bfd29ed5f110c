/*
 * Adapts a Volley error to ImageCallback.onError. It discards the VolleyError itself and does
 * nothing when no callback was given.
 */
package com.veldaro.sdk.ad.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ImageErrorListener implements Response.ErrorListener {

	final ImageCallback callback;

	ImageErrorListener(ImageCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyError) {
		if (callback != null) {
			callback.onError();
		}
	}
}

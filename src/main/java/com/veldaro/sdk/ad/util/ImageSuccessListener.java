/*
 * Forwards a Volley bitmap response to an ImageCallback and turns a null bitmap into onError, so
 * onSuccess only ever receives a non-null image.
 */
package com.veldaro.sdk.ad.util;

import android.graphics.Bitmap;

import com.android.volley.Response;

final class ImageSuccessListener implements Response.Listener<Bitmap> {

	final ImageCallback callback;

	ImageSuccessListener(ImageCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(Bitmap response) {
		Bitmap bitmap = response;
		if (bitmap == null) {
			if (callback != null) {
				callback.onError();
			}
		} else {
			if (callback != null) {
				callback.onSuccess(bitmap);
			}
		}
	}
}

package com.veldaro.sdk.ad.util;

import android.graphics.Bitmap;

import com.android.a.z;

final class ImageSuccessListener implements z {

	final ImageCallback callback;

	ImageSuccessListener(ImageCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void a(Object response) {
		Bitmap bitmap = (Bitmap) response;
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

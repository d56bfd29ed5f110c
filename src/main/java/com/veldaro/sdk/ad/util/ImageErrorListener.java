package com.veldaro.sdk.ad.util;

import com.android.a.ae;
import com.android.a.y;

final class ImageErrorListener implements y {

	final ImageCallback callback;

	ImageErrorListener(ImageCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void a(ae volleyError) {
		if (callback != null) {
			callback.onError();
		}
	}
}

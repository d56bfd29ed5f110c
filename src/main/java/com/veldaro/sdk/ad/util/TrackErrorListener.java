package com.veldaro.sdk.ad.util;

import com.android.a.ae;
import com.android.a.y;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.ResultListener;

final class TrackErrorListener implements y {
	final ResultListener listener;

	TrackErrorListener(ResultListener listener) {
		this.listener = listener;
	}

	@Override
	public final void a(ae volleyError) {
		if (listener != null) {
			listener.onError(volleyError != null ? volleyError.toString() : "unknown reason");
			listener.onFinish();
		}
		Logger.logToFile("VolleyHandler", "[response]>> error:" + (volleyError != null ? volleyError.getMessage() : null));
	}
}

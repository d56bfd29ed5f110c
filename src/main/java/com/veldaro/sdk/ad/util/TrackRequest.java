package com.veldaro.sdk.ad.util;

import com.android.a.a.k;
import com.android.a.ae;
import com.android.a.h;
import com.android.a.p;
import com.android.a.s;
import com.android.a.x;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.DeviceUtils;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.ResultListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class TrackRequest extends s {

	private ResultListener<String> listener;

	@Override
	protected final void b(Object response) {
		String res = (String) response;
		if (listener != null) {
			listener.onSuccess(res);
			listener.onFinish();
		}
	}

	public TrackRequest(String url, ResultListener<String> listener) {
		// 0 is the GET method
		super(0, url, new TrackErrorListener(listener));
		this.listener = listener;
		a(new h(5000, 3, 2f));
		a((Object) "VolleyHandler");
		listener.onStart();
		Logger.logToFile("VolleyHandler", "track url:" + url);
	}

	@Override
	public final Map<String, String> g() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("User-Agent", DeviceUtils.getUserAgent(APCore.getContext()));
		return headers;
	}

	@Override
	protected final x<String> a(p response) {
		String parsed;
		try {
			String charset = "ISO-8859-1";
			String mime = response.c.get("Content-Type");
			if (mime != null) {
				String[] params = mime.split(";");
				for (int i = 1; i < params.length; i++) {
					String[] pair = params[i].trim().split("=");
					if (pair.length == 2 && pair[0].equals("charset")) {
						charset = pair[1];
						break;
					}
				}
			}
			parsed = new String(response.b, charset);
			Logger.logToFile("VolleyHandler", "track response:" + parsed);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return x.a(new ae(e));
		}
		return x.a(parsed, k.a(response));
	}
}

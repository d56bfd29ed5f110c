/*
 * A Volley GET request that calls a tracking URL and passes the decoded response body to a
 * ResultListener. The constructor calls onStart at once. Success goes through deliverResponse and
 * failure through TrackErrorListener, and both end with onFinish. A listener therefore sees start,
 * then one outcome, then finish.
 */
package com.veldaro.sdk.ad.util;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.DeviceUtils;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.ResultListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class TrackRequest extends Request<String> {

	private ResultListener<String> listener;

	@Override
	protected final void deliverResponse(String response) {
		String res = response;
		if (listener != null) {
			listener.onSuccess(res);
			listener.onFinish();
		}
	}

	/**
	 * The listener must be non-null: onStart is called without a check, although the later paths
	 * test for null.
	 */
	public TrackRequest(String url, ResultListener<String> listener) {
		// 0 is the GET method
		super(0, url, new TrackErrorListener(listener));
		this.listener = listener;
		// Timeout starts at 5000 ms with up to 3 retries. Multiplier 2 adds twice the current
		// timeout on each retry, giving 5000, 15000, 45000, then 135000 ms.
		setRetryPolicy(new DefaultRetryPolicy(5000, 3, 2f));
		// The tag lets RequestQueue.cancelAll("VolleyHandler") cancel these requests as a group.
		setTag("VolleyHandler");
		listener.onStart();
		Logger.logToFile("VolleyHandler", "track url:" + url);
	}

	@Override
	public final Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("User-Agent", DeviceUtils.getUserAgent(APCore.getContext()));
		return headers;
	}

	@Override
	protected final Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// ISO-8859-1 is the HTTP default when Content-Type names no charset.
			String charset = "ISO-8859-1";
			String mime = response.headers.get("Content-Type");
			if (mime != null) {
				// For "text/html; charset=UTF-8" the parts after the first are trimmed and split
				// on '=', giving [charset, UTF-8]. The key match is case-sensitive.
				String[] params = mime.split(";");
				for (int i = 1; i < params.length; i++) {
					String[] pair = params[i].trim().split("=");
					if (pair.length == 2 && pair[0].equals("charset")) {
						charset = pair[1];
						break;
					}
				}
			}
			parsed = new String(response.data, charset);
			Logger.logToFile("VolleyHandler", "track response:" + parsed);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// An unknown charset name turns the reply into a failure that reaches
			// TrackErrorListener.
			return Response.error(new VolleyError(e));
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}
}

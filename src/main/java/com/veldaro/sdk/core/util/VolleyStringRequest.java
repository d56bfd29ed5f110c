/*
 * A Volley POST request that sends a string body encrypted with CryptoUtil and turns the response
 * back into a UTF-8 string by decrypting and then gunzipping it. The constructor sets the retry
 * policy, logs the URL, headers and a decoded form of the body, and calls the listener's onStart.
 * Volley then calls getHeaders and getBody when sending, parseNetworkResponse on a worker thread,
 * and deliverResponse with the parsed string. Failures go to the VolleyErrorCallback wrapping the
 * same listener.
 */
package com.veldaro.sdk.core.util;

import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

final public class VolleyStringRequest extends com.android.volley.Request<String> {

	private Map<String, String> extraHeaders;
	private String requestBody = null;
	private ResultListener<String> listener = null;
	private boolean encryptResponse;
    private boolean encryptRequest;
	
	/**
	 * Forwards responses to the success listener
	 * 
	 * @param response
	 */
	@Override
	protected void deliverResponse(String response) {
		String responseString = response;
		Logger.logToFile("VolleyHandler", "[response]: " + responseString);
		// Success and finish are reported only when a listener was given, with onSuccess before
		// onFinish.
		if (this.listener != null) {
			this.listener.onSuccess(responseString);
			this.listener.onFinish();
		}
	}

	/**
	 * @param url	request url
	 * @param requestBody
	 * @param listener
     */
	public VolleyStringRequest(String url, String requestBody, boolean encryptRequest, ResultListener<String> listener) {
		// Method 1 is Volley's POST.
		super(1, url, new VolleyErrorCallback(listener));
		this.requestBody = requestBody;
		this.listener = listener;
		this.extraHeaders = null;
		this.encryptResponse = true;
        this.encryptRequest = encryptRequest;

		// 5000 ms initial timeout, one retry, and a backoff multiplier of 1.0, so the retry keeps
		// the 5000 ms timeout.
		this.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000, 1, 1.0F));

		Map<String, String> headers;
		try{
			headers = this.getHeaders();
		}catch (Exception e){
			e.printStackTrace();
			headers = null;
		}

		String requestBodyString;
		try{
			// The body is encrypted by getBody and passed through CryptoUtil.decode only for the
			// log line. Any failure logs the body as null without stopping construction.
			requestBodyString = this.getBody()==null?null:new String(CryptoUtil.decode(this.getBody()), "utf-8");
		}catch (Exception e){
			e.printStackTrace();
			requestBodyString = null;
		}
		Logger.logToFile("VolleyHandler", "[request]>> url:" + this.getUrl() + "\n[request]>> headers: " + headers
				+ "\n[request]>> body:" + requestBodyString);

		// onStart fires when the request object is built, which may be before it is queued.
		if (this.listener != null) {
			this.listener.onStart();
		}
	}

	/**
	 * encrypted body for post request
	 */
	@Override
	public byte[] getBody() {
		try {
			// Encrypted again on every call rather than cached; a null body sends no content.
			return this.requestBody == null ? null : CryptoUtil.encrypt(this.requestBody.getBytes("utf-8"), "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * headers for http request, including extra headers and basic tagging twd header
	 * 
	 * @return request headers
	 */
	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> map = new HashMap<String, String>();
		// The fixed twd header goes in first, so an extra header with the same key would replace
		// it.
		map.put("twd", "got");
		if (this.extraHeaders != null) {
			map.putAll(this.extraHeaders);
		}
		return map;
	}
	
	@Override
	protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
		String parsed = null;
		try {
			byte[] rawdata = response.data;
			// decrypt if response enabled
			if (this.encryptResponse) {
				byte[] bytes = GzipUtils.gunzip(CryptoUtil.decrypt(rawdata, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"));
				parsed = (new String(bytes, "utf-8"));
			} else {
				parsed = new String(rawdata, "utf-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return com.android.volley.Response.error(new VolleyError(e));
		}
		return com.android.volley.Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
	}
}

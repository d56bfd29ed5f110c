package com.brivono.internal;

import android.content.Context;

import java.util.Map;

/**
 * A request that RequestDispatcher sends: url, query params, headers and a body.
 */
public abstract class BaseRequest {
    final Context context;
    final RequestConfig config;

    public BaseRequest(Context context, RequestConfig config) {
        this.context = context;
        this.config = config == null ? new RequestConfig() : config;
    }

    public abstract Map<String, String> getHeaders();

    public abstract Map<String, String> getParams();

    public abstract String getContentType();

    public abstract boolean isCompressed();

    public abstract String getUrl();

    public abstract byte[] getRawData();

    public abstract byte[] getBody();

    /**
     * A secure request is sent over https only.
     */
    protected abstract boolean isSecure();

    /**
     * Five bytes put before the data: 1 if the data is compressed, else 0, then the data length as
     * a big-endian int.
     */
    protected byte[] buildHeader(byte[] data) {
        int length = data == null ? 0 : data.length;
        return new byte[] {(byte) (isCompressed() ? 1 : 0), (byte) (length >>> 24), (byte) (length >>> 16),
                (byte) (length >>> 8), (byte) length};
    }
}

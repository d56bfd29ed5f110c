/*
 * Holds the pieces of one outgoing request (headers, params, content type, URL, raw data, body,
 * compression and secure flags) in package-visible fields. It hands them to the BaseRequest
 * contract through overrides that return them unchanged. The only work done here is buildBody,
 * which sets body to the bytes from buildHeader followed by the data.
 */
package com.brivono.internal;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class BodyRequest extends BaseRequest {
    Map<String, String> headers = null;
    /**
     * Starts empty rather than null, so getContentType returns "" until it is set.
     */
    String contentType = "";
    byte[] rawData = null;
    byte[] body = null;
    boolean compressed = false;
    String url = null;
    Map<String, String> params = null;
    boolean secure = false;

    public BodyRequest(Context context, RequestConfig config) {
        super(context, config);
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public final Map<String, String> getParams() {
        return this.params;
    }

    /**
     * A null data leaves body as an empty array, not null. If buildHeader or a write throws, the
     * error is printed and body keeps its previous value.
     */
    public final void buildBody(byte[] data) {
        ByteArrayOutputStream inputStream = null;

        try {
            inputStream = new ByteArrayOutputStream();
            if(data != null) {
                inputStream.write(this.buildHeader(data));
                inputStream.write(data);
            }

            this.body = inputStream.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    public final String getContentType() {
        return this.contentType;
    }

    @Override
    public final boolean isCompressed() {
        return this.compressed;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final byte[] getRawData() {
        return this.rawData;
    }

    @Override
    public final byte[] getBody() {
        return this.body;
    }

    @Override
    protected final boolean isSecure() {
        return this.secure;
    }
}

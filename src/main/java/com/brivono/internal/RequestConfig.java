/*
 * Holds the connect and read timeouts, in milliseconds, that RequestDispatcher.execute applies to
 * one connection; both default to 15000.
 */
package com.brivono.internal;

/**
 * Connection settings for one request: timeouts in milliseconds.
 */
public final class RequestConfig {
    int connectTimeout = 15000;
    int readTimeout = 15000;

    public RequestConfig() {
    }

    public RequestConfig(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public final int getConnectTimeout() {
        return connectTimeout;
    }

    public final int getReadTimeout() {
        return readTimeout;
    }
}

package com.iflytek.ys.core.network.factory;

import com.iflytek.ys.core.network.connection.HttpConnection;

/**
 * Makes a new connection for each request. Every connection type is a plain HTTP POST here.
 */
public final class ConnectionFactory {
    private ConnectionFactory() {
    }

    public static HttpConnection createConnection(int type) {
        return new HttpConnection();
    }
}

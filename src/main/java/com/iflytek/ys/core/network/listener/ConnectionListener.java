package com.iflytek.ys.core.network.listener;

import com.iflytek.ys.core.network.connection.HttpConnection;

/**
 * Events of one {@link HttpConnection}, delivered on the main thread.
 */
public interface ConnectionListener {
    void onStart(HttpConnection connection);

    void onResult(byte[] result, HttpConnection connection);

    void onError(String errorCode, String errorMsg, HttpConnection connection);

    void onCancel(HttpConnection connection);
}

/*
 * Runs one raw POST and reports its events to a ConnectionListener on the main thread: onStart
 * first, then onResult with the answer bytes, or onError. The body goes unencrypted with no extra
 * headers, and the url gets no command parameter.
 */
package com.iflytek.ys.core.network.connection;

import com.iflytek.ys.core.net.HttpPoster;
import com.iflytek.ys.core.network.listener.ConnectionListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * One HTTP POST exchange. sendRequest posts the body in the background (the system property
 * "readassistant.server" replaces the url's scheme and host, as for the other requests) and
 * reports start, answer or error to the listener on the main thread.
 */
public class HttpConnection {
    private static final String TAG = "HttpConnection";

    /**
     * Taken from the shared counter when the connection is created, so each connection has a
     * distinct id before anything is sent.
     */
    private final long requestId = HttpPoster.nextId();
    /**
     * Volatile and read again at each delivery. Events go to whichever listener is set at that
     * moment, and to none while it is null.
     */
    private volatile ConnectionListener listener;

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public long getRequestId() {
        return requestId;
    }

    public void sendRequest(String url, final byte[] body) {
        final String target = HttpPoster.resolveUrl(url, null);
        // Posted before the background task starts. The main handler runs posts in order, so
        // onStart always comes before the result or error.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(HttpConnection.this);
                }
            }
        });
        HttpPoster.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final byte[] data = HttpPoster.post(target, body, null, null);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResult(data, HttpConnection.this);
                            }
                        }
                    });
                } catch (final Exception e) {
                    Logger.warn(TAG, "sendRequest()| failed, url = " + target, e);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // A non-200 status gives ERROR_SERVER and anything else
                                // ERROR_NETWORK. A null exception message becomes the text "null".
                                listener.onError(e instanceof HttpPoster.ServerException ? HttpPoster.ERROR_SERVER
                                        : HttpPoster.ERROR_NETWORK, String.valueOf(e.getMessage()), HttpConnection.this);
                            }
                        }
                    });
                }
            }
        });
    }

    private static void post(Runnable task) {
        HttpPoster.MAIN.post(task);
    }
}

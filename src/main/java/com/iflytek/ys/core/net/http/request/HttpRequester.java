package com.iflytek.ys.core.net.http.request;

import com.iflytek.ys.core.util.log.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A plain HTTP GET on the calling thread, for report urls whose answer is not read. The retry
 * count is how many more times a failed request is sent.
 */
public final class HttpRequester {
    private static final String TAG = "HttpRequester";
    private final int retryCount;

    public HttpRequester(int retryCount) {
        this.retryCount = retryCount;
    }

    /** Returns the HTTP status of the last try, or -1 when no answer came. */
    public int request(String url) {
        int status = -1;
        for (int i = 0; i <= retryCount; i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                if (in != null) {
                    byte[] buffer = new byte[1024];
                    while (in.read(buffer) != -1) {
                        // drain
                    }
                    in.close();
                }
                if (status < 400) {
                    break;
                }
            } catch (Exception e) {
                Logger.warn(TAG, "request()| failed, url = " + url, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return status;
    }
}

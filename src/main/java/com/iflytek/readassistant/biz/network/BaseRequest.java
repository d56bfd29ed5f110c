/*
 * Subclasses supply the request code and the decoding of the response; everything else happens
 * here. sendRequest serializes the request and builds the url on the caller's thread, then posts,
 * parses and delivers on a shared pool thread. It returns at once with a new id, which is later
 * passed to the callback, so one callback can tell several requests apart. Each failure reaches
 * the callback as one error code: -2 for a non-200 status, -1 for other I/O errors, -3 when
 * parsing throws.
 */
package com.iflytek.readassistant.biz.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.readassistant.biz.network.core.request.callback.RequestCallback;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.util.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A protobuf request to the backend: the ReadActionRequest is posted to the request's url with its
 * request code, and the answer is decoded by the subclass and handed to the callback on the main
 * thread. When the system property {@link #SERVER_PROPERTY} is set (e.g. http://localhost:8080),
 * the scheme and host of the url are replaced by it.
 */
public abstract class BaseRequest {
    private static final String TAG = "BaseRequest";
    public static final String SERVER_PROPERTY = "readassistant.server";
    public static final String ERROR_NETWORK = "-1";
    public static final String ERROR_SERVER = "-2";
    public static final String ERROR_PARSE = "-3";

    /**
     * Shared by all requests, so ids are unique across subclasses within the process; the first id
     * handed out is 1.
     */
    private static final AtomicLong sRequestId = new AtomicLong(0);
    /**
     * Threads are created as needed and reused, so requests sent together don't wait for each
     * other.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    protected final Context mContext;
    private final ReadActionRequest mRequest;
    private final String mUrl;
    private final RequestCallback mCallback;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread built or sent
     * the request.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseRequest(Context context, ReadActionRequest request, String url, RequestCallback callback) {
        mContext = context;
        // A null request is replaced by an empty one, so there is always something to serialize.
        mRequest = request != null ? request : new ReadActionRequest();
        mUrl = url;
        mCallback = callback;
    }

    /** The service code the backend dispatches on. */
    protected abstract String getRequestCode();

    /** Decodes the response body. */
    protected abstract Object parseResponse(byte[] body) throws IOException;

    /** Sends the request in the background; returns its id. */
    public long sendRequest() {
        final long requestId = sRequestId.incrementAndGet();
        // Serialized now on the caller's thread, so the pool thread only sends these bytes.
        final byte[] body = ReadActionRequest.toByteArray(mRequest);
        final String url = resolveUrl(mUrl) + (mUrl.contains("?") ? "&" : "?") + "cmd=" + getRequestCode();
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data;
                try {
                    data = post(url, body);
                } catch (IOException e) {
                    Logger.error(TAG, "sendRequest()| request failed, url= " + url, e);
                    // ServerException extends IOException, so this check tells a bad HTTP status
                    // apart from a failure to connect, write or read.
                    deliverError(requestId, e instanceof ServerException ? ERROR_SERVER : ERROR_NETWORK);
                    return;
                }
                final Object response;
                try {
                    response = parseResponse(data);
                } catch (Exception e) {
                    Logger.error(TAG, "sendRequest()| parse failed", e);
                    deliverError(requestId, ERROR_PARSE);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed; the result is then dropped.
                        if (mCallback != null) {
                            mCallback.onResponse(requestId, response);
                        }
                    }
                });
            }
        });
        return requestId;
    }

    private void deliverError(final long requestId, final String errorCode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onErrorResponse(requestId, errorCode);
                }
            }
        });
    }

    /** Points the url at the configured server, if any. */
    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        // Without "://", or with no slash after the host, the path is empty and only the server
        // string is returned.
        int pathStart = schemeEnd < 0 ? -1 : url.indexOf('/', schemeEnd + 3);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + path;
    }

    private static byte[] post(String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 15 seconds each for connecting and for reading; a timeout throws an IOException and
            // ends as ERROR_NETWORK.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int status = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, is reported as ERROR_SERVER.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ServerException("http status " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until end of stream, so the whole body of any size is
            // gathered in memory before parsing.
            byte[] chunk = new byte[4096];
            int count;
            while ((count = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            in.close();
            return buffer.toByteArray();
        } finally {
            // Runs after success and after every exception, so the connection is released either
            // way.
            connection.disconnect();
        }
    }

    /**
     * Lets post report a non-200 answer while still declaring only IOException; sendRequest
     * separates it by type.
     */
    private static final class ServerException extends IOException {
        ServerException(String message) {
            super(message);
        }
    }
}

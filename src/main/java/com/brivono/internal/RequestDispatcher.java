/*
 * Sends a BaseRequest over HttpURLConnection and returns the response body bytes, or null when
 * anything fails. execute builds the URL from getUrl plus encoded params, then sets timeouts and
 * headers, writes the body if there is one, and reads the reply. enqueue hands a request to a
 * cached thread pool. Failures are logged through ErrorReporter rather than thrown.
 */
package com.brivono.internal;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests over HTTP, at once (execute) or on a worker thread (enqueue).
 */
public final class RequestDispatcher {
    /** Number of requests now running on the worker threads. */
    volatile int runningCount = 0;

    /**
     * The cached pool makes a new thread when none is idle, so the number of concurrent enqueued
     * requests has no fixed limit.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public final void enqueue(BodyRequest request) {
        executor.execute(new CountingTask(this, request));
    }

    public final int getRunningCount() {
        return runningCount;
    }

    /**
     * Posts the body (GET when there is none) and returns the response body, or null on failure or
     * a status other than 2xx.
     */
    public final byte[] execute(BaseRequest request) {
        // Declared outside the try so the finally block can disconnect it, even when a later step
        // throws.
        HttpURLConnection connection = null;
        try {
            String url = appendParams(request.getUrl(), request.getParams());
            // The check runs after params are appended, so it sees the final URL string; the
            // exception is caught below and turns into a null result.
            if (request.isSecure() && !url.startsWith("https://")) {
                throw new IllegalArgumentException("secure request needs https: " + url);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(request.config.connectTimeout);
            connection.setReadTimeout(request.config.readTimeout);
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] body = request.getBody();
            // Only a non-empty body switches the request to POST; with a null or zero-length body,
            // HttpURLConnection keeps its default GET.
            if (body != null && body.length > 0) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                if (request.getContentType() != null && request.getContentType().length() > 0) {
                    connection.setRequestProperty("Content-Type", request.getContentType());
                }
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            // getResponseCode sends the request if nothing has sent it yet, and waits for the
            // status line.
            int code = connection.getResponseCode();
            // Any status outside 200..299 gives null without reading the body, so callers cannot
            // tell an HTTP error from a network failure.
            if (code < 200 || code >= 300) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                result.write(buffer, 0, read);
            }
            in.close();
            return result.toByteArray();
        } catch (Throwable e) {
            ErrorReporter.report(e, "RequestDispatcher", "execute");
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String appendParams(String url, Map<String, String> params) throws Exception {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // Starts with '&' when the URL already has a query string, so existing parameters are
        // kept.
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(param.getValue() == null ? "" : URLEncoder.encode(param.getValue(), "UTF-8"));
            separator = '&';
        }
        return builder.toString();
    }
}

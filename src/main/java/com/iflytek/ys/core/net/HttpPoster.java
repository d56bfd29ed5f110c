/*
 * Shared transport for the request classes: one process-wide id counter, one cached thread pool
 * that runs the blocking posts, and a handler on the main looper for deliveries. resolveUrl moves
 * a url to the server named by the system property and appends the command. post does one
 * synchronous POST, encrypting the body and decrypting the answer when a RequestEncrypt is given.
 * It throws ServerException for a non-200 status, so callers can tell that apart from other I/O
 * failures.
 */
package com.iflytek.ys.core.net;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.ys.core.net.crypto.RequestEncrypt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Posts request bodies in the background and hands the answers to the main thread. When the
 * system property {@link #SERVER_PROPERTY} is set (e.g. http://localhost:8080), the scheme and
 * host of every url are replaced by it.
 */
public final class HttpPoster {
    static final String SERVER_PROPERTY = "readassistant.server";
    /**
     * Callers map ServerException to ERROR_SERVER, other exceptions to ERROR_NETWORK, decoding
     * failures to ERROR_PARSE and body-building failures to ERROR_PARAM.
     */
    public static final String ERROR_NETWORK = "-1";
    public static final String ERROR_SERVER = "-2";
    public static final String ERROR_PARSE = "-3";
    static final String ERROR_PARAM = "-4";

    private static final AtomicLong REQUEST_ID = new AtomicLong(0);
    /**
     * A cached pool starts a new thread whenever none is idle, so concurrent posts do not wait for
     * each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpPoster() {
    }

    public static long nextId() {
        // Atomic and starting at 1, so concurrent callers always get distinct ids.
        return REQUEST_ID.incrementAndGet();
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static String resolveUrl(String url, String command) {
        String server = System.getProperty(SERVER_PROPERTY);
        String result = url;
        if (server != null && server.length() > 0 && url != null) {
            int schemeEnd = url.indexOf("://");
            int pathStart = schemeEnd < 0 ? -1 : url.indexOf('/', schemeEnd + 3);
            String path = pathStart < 0 ? "" : url.substring(pathStart);
            result = (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + path;
        }
        // The command joins any existing query: "...?x=1" with command "list" gives
        // "...?x=1&cmd=list". A null or empty command adds nothing.
        if (result != null && command != null && command.length() > 0) {
            result = result + (result.contains("?") ? "&" : "?") + "cmd=" + command;
        }
        return result;
    }

    /** Timestamp text the request ciphers use; sent with the request so the server can decrypt. */
    static String timestamp(long time) {
        // Formatted in the device's default time zone. A new formatter is made per call because
        // SimpleDateFormat instances must not be shared across threads without locking.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(time));
    }

    public static byte[] post(String url, byte[] body, RequestEncrypt encrypt, Map<String, String> headers)
            throws IOException {
        if (url == null || !url.startsWith("http")) {
            throw new IOException("bad url: " + url);
        }
        // The same instant is given to the cipher and sent as X-Timestamp, so both come from one
        // time.
        long now = System.currentTimeMillis();
        if (encrypt != null) {
            encrypt.setTimestamp(now);
            body = encrypt.encrypt(body);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            if (encrypt != null) {
                connection.setRequestProperty("X-Timestamp", timestamp(now));
            }
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // These are set after X-Timestamp, so a caller header with that name would
                    // replace it.
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(body == null ? new byte[0] : body);
            out.close();
            int status = connection.getResponseCode();
            // Only 200 counts as success. Any other status, 204 included, throws before the body
            // is read.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ServerException("http status " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int count;
            while ((count = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            in.close();
            byte[] data = buffer.toByteArray();
            // An empty answer is returned as is, without decryption.
            if (encrypt != null && data.length > 0) {
                data = encrypt.decrypt(data);
            }
            return data;
        } finally {
            // Runs on every path, including the exceptions thrown above.
            connection.disconnect();
        }
    }

    public static final class ServerException extends IOException {
        ServerException(String message) {
            super(message);
        }
    }
}

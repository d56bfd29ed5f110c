package com.iflytek.ys.core.download.impl;

import com.iflytek.ys.core.download.api.DownloadCallback;
import com.iflytek.ys.core.download.api.DownloadTask;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP download on its own thread. A partial file from an earlier attempt is resumed with a
 * range request when its tag is known and it is not to be replaced.
 */
public final class DownloadTaskImpl implements DownloadTask {
    private static final String TAG = "DownloadTaskImpl";
    /** Error codes reported to the callback. */
    static final String ERROR_NETWORK = "801703";
    static final String ERROR_HTTP = "801706";
    static final String ERROR_FILE = "801705";

    private final long mId;
    private final int mType;
    private volatile DownloadCallback mCallback;
    private volatile boolean mCancelled;
    private Thread mThread;

    public DownloadTaskImpl(long id, int type) {
        mId = id;
        mType = type;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public void setCallback(DownloadCallback callback) {
        mCallback = callback;
    }

    @Override
    public synchronized void start(final String url, final String filePath, final String specifiedPath,
                                   final boolean cover, final String eTag) {
        mCancelled = false;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, filePath, specifiedPath, cover, eTag);
            }
        }, "download-" + mId);
        mThread.start();
    }

    @Override
    public synchronized void cancel() {
        mCancelled = true;
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    private synchronized boolean isCancelled() {
        return mCancelled || Thread.currentThread() != mThread;
    }

    private static String nameFromUrl(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.length() == 0 ? "download_" + System.currentTimeMillis() : name;
    }

    private void download(String url, String filePath, String specifiedPath, boolean cover, String eTag) {
        File file;
        if (filePath != null && filePath.length() > 0) {
            file = new File(filePath);
        } else if (specifiedPath != null && specifiedPath.length() > 0) {
            file = new File(specifiedPath, nameFromUrl(url));
        } else {
            error(ERROR_FILE, "no target path");
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long existing = 0;
        if (file.exists()) {
            if (cover || eTag == null || eTag.length() == 0) {
                file.delete();
            } else {
                existing = file.length();
            }
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
                connection.setRequestProperty("If-Range", eTag);
            }
            int status = connection.getResponseCode();
            boolean append = existing > 0 && status == HttpURLConnection.HTTP_PARTIAL;
            if (status != HttpURLConnection.HTTP_OK && !append) {
                error(ERROR_HTTP, "http status " + status);
                return;
            }
            if (!append) {
                existing = 0;
            }
            long length = connection.getContentLength();
            long total = length < 0 ? -1 : length + existing;
            String newTag = connection.getHeaderField("ETag");
            DownloadCallback callback = mCallback;
            if (callback != null) {
                callback.onStart(total, connection.getContentType(), file.getAbsolutePath(), newTag, this);
            }
            in = connection.getInputStream();
            out = new FileOutputStream(file, append);
            byte[] buffer = new byte[8192];
            long current = existing;
            int lastPercent = -1;
            int count;
            while ((count = in.read(buffer)) != -1) {
                if (isCancelled()) {
                    return;
                }
                out.write(buffer, 0, count);
                current += count;
                int percent = total > 0 ? (int) (current * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    callback = mCallback;
                    if (callback != null) {
                        callback.onProgress(current, percent, this);
                    }
                }
            }
            out.close();
            out = null;
            if (isCancelled()) {
                return;
            }
            callback = mCallback;
            if (callback != null) {
                callback.onFinish(file.getAbsolutePath(), this);
            }
        } catch (IOException e) {
            if (!isCancelled()) {
                Logger.error(TAG, "download()| failed, url= " + url, e);
                error(ERROR_NETWORK, e.getMessage());
            }
        } finally {
            close(in);
            close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void error(String code, String message) {
        DownloadCallback callback = mCallback;
        if (callback != null && !isCancelled()) {
            callback.onError(code, message, this);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}

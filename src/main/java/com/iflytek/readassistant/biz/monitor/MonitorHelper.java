/*
 * Subclasses supply the tag, file name, monitor type and the stored upload times. Callers drive
 * everything through sendMessage. The first sendMessage starts a HandlerThread named by getTag.
 * From then on handle runs only on that one thread, in the order messages were sent, so the queued
 * lines need no lock. The upload times are only read and saved through the abstract methods;
 * nothing here sends the file.
 */
package com.iflytek.readassistant.biz.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 监控日志的写入：记录在后台线程里排队，满一批或 flush 时追加到 getFileName 指定的文件。
 * flush 时若已到下次上报时间，记下本次上报时间并排定下一次（间隔一天）。
 * <br>
 * 消息：1 加入一条记录（obj 为 MonitorRecord），2 写出全部缓存。
 */
public abstract class MonitorHelper {
    protected static final int MSG_ADD_RECORD = 1;
    protected static final int MSG_FLUSH = 2;
    private static final int BATCH_SIZE = 20;
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long UPLOAD_INTERVAL = 24L * 60 * 60 * 1000;

    /** 进行中的记录，按请求句柄保存 */
    protected final Map<Long, MonitorRecord> records = new ConcurrentHashMap<Long, MonitorRecord>();

    /**
     * Read and changed only on the handler thread, so a plain ArrayList is enough.
     */
    private final List<String> pendingLines = new ArrayList<String>();
    private Handler handler;

    protected MonitorHelper() {
    }

    protected abstract String getTag();

    protected abstract String getFileName();

    protected abstract void saveLastUploadTime(long lastUploadTime);

    protected abstract void saveNextUploadTime(long nextUploadTime);

    protected abstract long getLastUploadTime();

    protected abstract long getNextUploadTime();

    protected abstract String getMonitorType();

    /**
     * Synchronized so two first calls from different threads can't each start a thread; later
     * calls only post to the existing handler.
     */
    protected final synchronized void sendMessage(int what, Object obj) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(getTag());
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    handle(msg.what, msg.obj);
                }
            };
        }
        handler.obtainMessage(what, obj).sendToTarget();
    }

    final void handle(int what, Object obj) {
        if (what == MSG_ADD_RECORD && obj instanceof MonitorRecord) {
            String line = ((MonitorRecord) obj).toLogString();
            if (line != null) {
                pendingLines.add(line);
            }
            // For example, the 20th queued line writes all 20 at once. Fewer lines stay in memory
            // until the batch fills or a flush comes.
            if (pendingLines.size() >= BATCH_SIZE) {
                writePending();
            }
        } else if (what == MSG_FLUSH) {
            writePending();
            long now = System.currentTimeMillis();
            // Any stored time at or before now counts as due. Saving now plus one day means a
            // second flush within 24 hours skips this block.
            if (getNextUploadTime() <= now) {
                Logger.debug(getTag(), "monitor log " + getMonitorType() + " ready at " + getLogFile());
                saveLastUploadTime(now);
                saveNextUploadTime(now + UPLOAD_INTERVAL);
            }
        }
    }

    private File getLogFile() {
        return new File(ReadAssistantApp.getAppContext().getFilesDir(), getFileName());
    }

    private void writePending() {
        if (pendingLines.isEmpty()) {
            return;
        }
        FileOutputStream out = null;
        try {
            // true opens the file in append mode, so earlier batches stay in it.
            out = new FileOutputStream(getLogFile(), true);
            for (String line : pendingLines) {
                out.write((line + "\n").getBytes("UTF-8"));
            }
            // Cleared only after every line was written. On an IOException the lines stay queued
            // and go out with the next write.
            pendingLines.clear();
        } catch (IOException e) {
            Logger.error(getTag(), "writePending()| error", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}

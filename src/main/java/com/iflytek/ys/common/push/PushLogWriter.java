/*
 * A task that appends one line, made of a timestamp, a colon, the message and a newline, to the
 * file path it was given.
 */
package com.iflytek.ys.common.push;

import com.iflytek.ys.core.util.DateUtils;
import com.iflytek.ys.core.zip.FileUtils;

final class PushLogWriter implements Runnable {
    final String filePath;
    final String message;

    PushLogWriter(String str, String str2) {
        this.filePath = str;
        this.message = str2;
    }

    public final void run() {
        // The timestamp is taken when the task runs, not when PushLog.log was called.
        FileUtils.append(this.filePath, DateUtils.formatDefault(System.currentTimeMillis()) + ": " + this.message + "\n");
    }
}

/*
 * Debug-only file logging for push events. A static flag gates log, which hands each line to a
 * background executor, where a PushLogWriter appends it.
 */
package com.iflytek.ys.common.push;

import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.ys.core.thread.TaskExecutors;

import java.io.File;

final class PushLog {
    /**
     * Off by default, so log does nothing until setDebugEnabled(true), which a PushWrapper
     * forwards here.
     */
    private static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean z) {
        debugEnabled = z;
    }

    // Appends the message to push.log on external storage, only while debugging is enabled.
    public static void log(String str) {
        if (debugEnabled) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "push.log";
            if (!TextUtils.isEmpty(path)) {
                // The write runs on the executor, so the caller never waits on file I/O.
                TaskExecutors.executor.execute(new PushLogWriter(path, str));
            }
        }
    }
}

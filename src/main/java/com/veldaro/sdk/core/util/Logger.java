/*
 * A static debug logger. Nothing is logged until setDebugEnabled(true); after that, messages go to
 * Logcat at info level and to the daily file through LogFileWriter. info writes the file only when
 * fileLogEnabled is set, while logToFile writes it whenever logging is enabled. msg must be
 * non-null while logging is enabled.
 */
package com.veldaro.sdk.core.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class Logger {
    private static boolean enabled = false;
    private static LogSink sink;
    private static boolean fileLogEnabled = false;

    public static void info(String tag, String msg) {
        if (enabled) {
            // Long messages are split into 2000-character pieces prefixed by their index. A
            // 4500-character message prints "[ 0 ]" and "[ 1 ]" with 2000 characters each, then "[
            // 2 ]" with the last 500.
            if (msg.length() > 2000) {
                for (int i = 0; i <= msg.length() - 1; i += 2000) {
                    int end;
                    if (i + 2000 <= msg.length()) {
                        end = i + 2000;
                    } else {
                        end = msg.length();
                    }
                    Log.i(tag, "[ " + i / 2000 + " ] " + msg.substring(i, end));
                }
            } else {
                Log.i(tag, msg);
            }

            if (fileLogEnabled) {
                LogFileWriter.appendLog(tag, msg);
            }

            if (sink != null) {
                new StringBuilder().append(formatTimestamp()).append("-[").append(tag).append("]:\t").append(msg);
            }
        }
    }

    public static void logToFile(String tag, String msg) {
        if (enabled) {
            // Uses the same chunking as info, but the file write below does not depend on
            // fileLogEnabled.
            if (msg.length() > 2000) {
                for (int i = 0; i <= msg.length() - 1; i += 2000) {
                    int end;
                    if (i + 2000 <= msg.length()) {
                        end = i + 2000;
                    } else {
                        end = msg.length();
                    }
                    Log.i(tag, "[ " + i / 2000 + " ] " + msg.substring(i, end));
                }
            } else {
                Log.i(tag, msg);
            }

            LogFileWriter.appendLog(tag, msg);

            if (sink != null) {
                new StringBuilder().append(formatTimestamp()).append("-[").append(tag).append("]:\t").append(msg);
            }
        }
    }

    public static void setDebugEnabled(boolean enable) {
        enabled = enable;
    }


    private static String formatTimestamp() {
        return "<" + (new SimpleDateFormat("HH:mm:ss")).format(new Date()) + ">";
    }
}

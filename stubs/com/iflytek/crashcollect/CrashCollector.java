// Stand-in for the maker's crash collector (com.iflytek.crashcollect, not served):
// init() puts in an uncaught-exception handler (when Java crash monitoring is on) that hands each crash
// as a CrashInfo to the app's CrashUpLoadRequest.uploadCrash and then passes the exception on to the
// handler that was there before; it also hands one heartbeat to uploadLog. ANR and native monitoring
// are kept as settings only.
package com.iflytek.crashcollect;

import android.content.Context;
import android.util.Log;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.crashcollect.crashupload.UploadListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;

public class CrashCollector {
    private static final String TAG = "CrashCollector";
    private static boolean javaMonitor;
    private static boolean anrMonitor;
    private static boolean nativeMonitor;
    private static boolean debugable;
    private static String channelId;
    private static String appVersion;
    private static String uid;
    private static boolean initialized;

    private static final UploadListener LOGGING_LISTENER = new UploadListener() {
        @Override
        public void onUploadSuccess() {
            Log.i(TAG, "upload done");
        }
    };

    public static void setEnableJavaCrashMonitor(boolean enabled) {
        javaMonitor = enabled;
    }

    public static void setEnableAnrCrashMonitor(boolean enabled) {
        anrMonitor = enabled;
    }

    public static void setEnableNativeCrashMonitor(boolean enabled) {
        nativeMonitor = enabled;
    }

    public static void setDebugable(boolean debug) {
        debugable = debug;
    }

    public static void setChannelId(String channel) {
        channelId = channel;
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static void setUid(String id) {
        uid = id;
    }

    public static synchronized void init(Context context, String appKey, final CrashUpLoadRequest request) {
        if (initialized) {
            return;
        }
        initialized = true;
        Log.i(TAG, "init java=" + javaMonitor + " anr=" + anrMonitor + " native=" + nativeMonitor
                + " debug=" + debugable);
        if (request == null) {
            return;
        }
        HeartbeatInfo heartbeat = new HeartbeatInfo();
        heartbeat.time = System.currentTimeMillis();
        heartbeat.appVersion = appVersion;
        heartbeat.channel = channelId;
        heartbeat.uid = uid;
        request.uploadLog(Collections.singletonList(heartbeat), LOGGING_LISTENER);
        if (!javaMonitor) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                try {
                    StringWriter stack = new StringWriter();
                    error.printStackTrace(new PrintWriter(stack));
                    CrashInfo info = new CrashInfo();
                    info.crashType = "java";
                    info.thread = thread.getName();
                    info.exceptionType = error.getClass().getName();
                    info.message = error.getMessage();
                    info.stack = stack.toString();
                    info.time = System.currentTimeMillis();
                    info.appVersion = appVersion;
                    info.channel = channelId;
                    info.uid = uid;
                    request.uploadCrash(Collections.singletonList(info), LOGGING_LISTENER);
                } catch (Throwable ignored) {
                    // the crash still goes on below
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}

// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly.crashreport, not on Maven Central):
// initCrashReport puts in an uncaught-exception handler that asks the strategy's CrashHandleCallback
// for extra data (onCrashHandleStart), records the crash in the log (tag "CrashReport") and then hands
// the exception on to the handler that was there before.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public class CrashReport {
    public static final int CRASHTYPE_JAVA_CRASH = 0;
    private static String userId;

    public static class CrashHandleCallback {
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                String errorMessage, String errorStack) {
            return null;
        }
    }

    public static class UserStrategy {
        private final Context context;
        private String appChannel;
        private CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public UserStrategy setCrashHandleCallback(CrashHandleCallback callback) {
            this.crashHandleCallback = callback;
            return this;
        }

        public CrashHandleCallback getCrashHandleCallback() {
            return crashHandleCallback;
        }
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void initCrashReport(Context context, final String appId, boolean debug, final UserStrategy strategy) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                try {
                    StringWriter stack = new StringWriter();
                    error.printStackTrace(new PrintWriter(stack));
                    Map<String, String> extra = null;
                    if (strategy != null && strategy.getCrashHandleCallback() != null) {
                        extra = strategy.getCrashHandleCallback().onCrashHandleStart(CRASHTYPE_JAVA_CRASH,
                                error.getClass().getName(), error.getMessage(), stack.toString());
                    }
                    // The stack, the callback's extra data and the user id only go to the log
                    // here, whereas Bugly uploads them as a crash report.
                    Log.e("CrashReport", "crash app=" + appId + " user=" + userId + " channel="
                            + (strategy == null ? null : strategy.getAppChannel()) + " extra=" + extra, error);
                } catch (Throwable ignored) {
                    // the crash still goes on below
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
        Log.i("CrashReport", "init app=" + appId + " debug=" + debug);
    }
}

// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly.crashreport, not on Maven Central):
// the size of the log kept for crash reports.
package com.tencent.bugly.crashreport;

public class BuglyLog {
    private static int cacheSize;

    public static void setCache(int size) {
        cacheSize = size;
    }

    public static int getCache() {
        return cacheSize;
    }
}

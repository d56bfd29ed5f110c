// Stand-in for the maker's statistics SDK (com.iflytek.statssdk, not served):
// debug and log switches.
package com.iflytek.statssdk;

public class StatsSdk {
    static boolean debugMode;
    static boolean logEnabled;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}

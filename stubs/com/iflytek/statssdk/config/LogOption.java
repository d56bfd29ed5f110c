// Stand-in for the maker's statistics SDK (com.iflytek.statssdk, not served):
// how a log type is uploaded and cached.
package com.iflytek.statssdk.config;

public class LogOption {
    public final int uploadType;
    public final int cacheType;

    public LogOption(int uploadType, int cacheType) {
        this.uploadType = uploadType;
        this.cacheType = cacheType;
    }
}

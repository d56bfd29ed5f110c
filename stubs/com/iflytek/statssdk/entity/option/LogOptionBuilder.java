// Stand-in for the maker's statistics SDK (com.iflytek.statssdk, not served):
// builds a LogOption.
package com.iflytek.statssdk.entity.option;

import com.iflytek.statssdk.config.LogOption;

public class LogOptionBuilder {
    private int uploadType;
    private int cacheType;

    public LogOptionBuilder setUploadType(int uploadType) {
        this.uploadType = uploadType;
        return this;
    }

    public LogOptionBuilder setCacheType(int cacheType) {
        this.cacheType = cacheType;
        return this;
    }

    public LogOption build() {
        return new LogOption(uploadType, cacheType);
    }
}

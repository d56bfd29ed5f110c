// Stand-in for the maker's statistics SDK (com.iflytek.statssdk, not served):
// the app id, channel and registered log types.
package com.iflytek.statssdk.config;

import java.util.HashMap;
import java.util.Map;

public class StatsConfig {
    private String appId;
    private String channel;
    private final Map<String, LogOption> logTypes = new HashMap<String, LogOption>();

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void registerLogType(String logType, LogOption option) {
        logTypes.put(logType, option);
    }

    public Map<String, LogOption> getLogTypes() {
        return logTypes;
    }
}

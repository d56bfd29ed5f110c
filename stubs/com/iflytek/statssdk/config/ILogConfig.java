// Stand-in for the maker's statistics SDK (com.iflytek.statssdk, not served):
// the app's configuration of the SDK, named in the manifest's application meta-data "STATS_LOG_CONFIG".
package com.iflytek.statssdk.config;

import android.content.Context;

public interface ILogConfig {
    void initConfig(Context context, StatsConfig config);
}

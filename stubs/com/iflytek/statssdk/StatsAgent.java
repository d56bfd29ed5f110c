// Stand-in for the maker's statistics SDK (com.iflytek.statssdk, not served):
// init() reads the app's ILogConfig (the class the application meta-data "STATS_LOG_CONFIG" names, if
// any); events are recorded in the log (tag "StatsAgent") with the common parameters instead of uploaded.
package com.iflytek.statssdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.iflytek.statssdk.config.ILogConfig;
import com.iflytek.statssdk.config.StatsConfig;
import com.iflytek.statssdk.config.StatsInitListener;

import java.util.HashMap;
import java.util.Map;

public class StatsAgent {
    private static final String TAG = "StatsAgent";
    private static final StatsAgent INSTANCE = new StatsAgent();
    private static final Map<String, String> commonParams = new HashMap<String, String>();
    private static final StatsConfig config = new StatsConfig();
    private static boolean initialized;

    public static StatsAgent getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Context context, StatsInitListener listener) {
        if (initialized) {
            return;
        }
        initialized = true;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString("STATS_LOG_CONFIG");
            if (name != null) {
                ((ILogConfig) Class.forName(name).newInstance()).initConfig(context, config);
            }
        } catch (Exception e) {
            Log.w(TAG, "no log config", e);
        }
        Log.i(TAG, "init app=" + config.getAppId() + " channel=" + config.getChannel()
                + " logTypes=" + config.getLogTypes().keySet() + " debug=" + StatsSdk.debugMode);
    }

    public static synchronized void setCommonParams(Map<String, String> params) {
        if (params != null) {
            commonParams.putAll(params);
        }
    }

    public static synchronized void onActive(String scene) {
        Log.i(TAG, "active " + scene + " " + commonParams);
    }

    public static synchronized void onEvent(String logType, String eventName, Map<String, String> params) {
        Log.i(TAG, logType + " " + eventName + " " + params + " " + commonParams);
    }
}

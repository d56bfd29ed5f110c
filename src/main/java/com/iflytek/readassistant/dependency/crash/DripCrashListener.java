/*
 * Receives crash content from the Drip crash helper and hands it unchanged to
 * DataStatisticsHelper.recordCrashLog. CrashHelperFactory attaches this listener only when Drip is
 * chosen.
 */
package com.iflytek.readassistant.dependency.crash;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.crash.CrashDataListener;

/**
 * Drip崩溃数据收集监听
 *
 */
final class DripCrashListener implements CrashDataListener {
    @Override
    public final void onData(String content) {
        DataStatisticsHelper.recordCrashLog(content);
    }
}

/*
 * Receives synthesis log objects through the drip result listener and turns each into a monitor
 * record for SynthesizeMonitorManager. The channel it files under is chosen by the object's
 * runtime type, and it keeps no state.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.biz.monitor.record.DripTtsMonitorRecord;
import com.iflytek.readassistant.biz.monitor.MonitorRecord;
import com.iflytek.readassistant.biz.monitor.SynthesizeMonitorManager;
import com.iflytek.readassistant.biz.monitor.record.SynthesizeMonitorRecord;
import com.iflytek.ys.common.drip.DripResultListener;
import com.iflytek.ys.common.drip.engine.DripTtsLogInfo;
import com.iflytek.ys.common.tts.engine.TtsEngine;
import com.iflytek.ys.common.synthlog.TtsLogInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 语音合成时的日志记录工具
 */
public final class BroadcastLogRecorder implements DripResultListener {
    @Override
    public final void onResult(TtsEngine logInfo) {
        Logger.d("BlcLogRecorder", "onLog()| logInfo = " + logInfo);
        // The DripTtsLogInfo test runs first, so such an object always goes to "driptts" even if
        // it also passes the second test. An object matching neither type is only logged.
        if (logInfo instanceof DripTtsLogInfo) {
            MonitorRecord modelSendRecord = new DripTtsMonitorRecord((DripTtsLogInfo) logInfo);
            SynthesizeMonitorManager.getInstance().addRecord("driptts", modelSendRecord);
        } else if (logInfo instanceof TtsLogInfo) {
            MonitorRecord modelSendRecord = new SynthesizeMonitorRecord((TtsLogInfo) logInfo);
            SynthesizeMonitorManager.getInstance().addRecord("msynthesize", modelSendRecord);
        }
    }
}

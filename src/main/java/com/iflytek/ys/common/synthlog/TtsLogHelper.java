/*
 * Collects one timing and outcome record per cloud synthesis and hands it to a listener.
 * handleSynthesizeBegin opens a fresh TtsLogInfo, and handleSynthesizeFirstAudio and
 * handleSynthesizeSid fill it while it is open. handleSynthesizeEnd completes the record and
 * clears it, so calls made before a begin or after an end are only logged and ignored. The open
 * record is the only shared state, and a new begin replaces any record not yet ended.
 */
package com.iflytek.ys.common.synthlog;

import com.iflytek.ys.common.drip.DripResultListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkType;
import com.iflytek.ys.core.util.system.NetworkUtils;

public final class TtsLogHelper {
    /**
     * Record of the synthesis in progress; null when none is open, which every handler except
     * begin checks first.
     */
    private TtsLogInfo logInfo;

    private DripResultListener monitorListener;

    public final void handleSynthesizeBegin(byte[] data, String engineType, String role, int speed) {
        if (data == null || data.length == 0) {
            Logger.debug("MscTtsLogHelper", "handleSynthesizeBegin but content is empty");
            return;
        }
        // Offline synthesis is not recorded, and any earlier open record is left as it was.
        if (!"cloud".equals(engineType)) {
            Logger.debug("MscTtsLogHelper", "handleSynthesizeBegin()| offline, not record");
            return;
        }
        logInfo = new TtsLogInfo();
        long mStartTime = System.currentTimeMillis();
        logInfo.setStartTime(mStartTime);
        logInfo.setSpeed(speed);
        logInfo.setRole(role);
        logInfo.setInfoLength(data.length);
    }

    public final void handleSynthesizeFirstAudio() {
        if (logInfo == null) {
            Logger.debug("MscTtsLogHelper", "handleSynthesizeFirstAudio()| log info is null, return");
            return;
        }
        // A later call overwrites this time, so the stored value is from the latest call.
        long firstTime = System.currentTimeMillis();
        logInfo.setFirstRetTime(firstTime);
    }

    public final void handleSynthesizeSid(String sid) {
        if (logInfo == null) {
            Logger.debug("MscTtsLogHelper", "handleSynthesizeFirstAudio()| log info is null, return");
            return;
        }
        logInfo.setSid(sid);
    }

    public final void handleSynthesizeEnd(int errCode) {
        if (logInfo == null) {
            Logger.debug("MscTtsLogHelper", "handleSynthesizeFirstAudio()| log info is null, return");
            return;
        }
        if (0 == errCode) {
            logInfo.setRetStatus("success");
        } else if (-1024 == errCode) {
            Logger.debug("MscTtsLogHelper", "handleSynthesizeEnd() abort by user, don't record monitor info");
            logInfo = null;
            return;
        } else {
            logInfo.setRetStatus("failure");
        }
        logInfo.setEndTime(System.currentTimeMillis());

        // Success is reported as the fixed string "000000" and any other code in decimal, e.g.
        // 10114 gives "10114" with status "failure".
        String mRetcode = (0 == errCode) ? "000000" : String.valueOf(errCode);
        logInfo.setRetCode(mRetcode);

        // apn stays null when no network state is returned.
        NetworkType netState = NetworkUtils.getNetworkState();
        if (netState != null) {
            logInfo.setApn(netState.toString());
        }

        // Without a listener the finished record is simply discarded.
        if (monitorListener != null) {
            monitorListener.onResult(logInfo);
        }
        // After clearing, only a new begin makes the other handlers take effect again.
        logInfo = null;
    }

    public final void setMonitorListener(DripResultListener monitorListener) {
        this.monitorListener = monitorListener;
    }
}

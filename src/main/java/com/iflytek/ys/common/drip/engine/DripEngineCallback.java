/*
 * Receives audio and log callbacks from the DripTts native layer and forwards them to the listener
 * of the owning DripTtsEngine. Audio passes only while the engine is ready and not aborted, and
 * only when the callback's last argument equals the engine's current sessionId, so output of
 * stopped or replaced requests is dropped.
 */
package com.iflytek.ys.common.drip.engine;

import com.iflytek.driptts.core.TtsCallback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 合成回调
 *
 */
final class DripEngineCallback implements TtsCallback {
    final DripTtsEngine engine;

    DripEngineCallback(DripTtsEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onAudio(String engine, byte[] dataBuffer, int pos, int offset, boolean isCompleted,
             String ttsId, String pProtoMap) {
    // Checks run in order: not ready, then aborted, then session mismatch, and the first that
    // fails drops the chunk. The String parameter engine shadows the field, so this.engine is
    // needed.
    if (!this.engine.ready) {
        // 控制合成状态改变的返回, 如果合成接口返回失败了以此控制
        Logger.debug("DripTtsEngine","tts init not ok");
    } else if (this.engine.aborted) {
        Logger.debug("DripTtsEngine","tts abort flag is true");
    } else if (!StringUtils.equalsNullSafe(this.engine.sessionId, pProtoMap)) {
        Logger.debug("DripTtsEngine","onAudioDataCallback()| id not match, return. current= "
                + this.engine.sessionId + " coming= " + pProtoMap);
    } else {
        Logger.debug("DripTtsEngine","onAudioDataCallback sessionId = " + engine
                + " audio buffer length = " + dataBuffer.length+" start = "+pos+" end = "+offset+" isLast = "
                +isCompleted+ " errorCode = "+ttsId +" synthesizeId = "+ pProtoMap);
        if(null != this.engine.listener) {
        // ttsId is passed on in the listener's error position.
        this.engine.listener.onAudioData(engine, ttsId, dataBuffer, pos, offset,
                isCompleted);
        }
    }

    }

    @Override
    public final void onLog(String engine, String dataBuffer) {
        Logger.debug("DripTtsEngine","onLogDataCallback sessionId = " + engine+ " log = " + dataBuffer);
        if(null != this.engine.listener) {
            // Each log string is parsed into a DripTtsLogInfo only when a listener is set.
            DripTtsLogInfo dt = new DripTtsLogInfo(dataBuffer);
            this.engine.listener.onLog(dt);
        }
    }


}

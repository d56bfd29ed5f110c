/*
 * Receives synthesized audio and log events from the engine and passes them to the owning
 * synthesizer. Audio is accepted only while the owner is RUNNING or PAUSE. Each non-final piece is
 * wrapped in an AudioChunk and queued on the owner's player thread. The final piece either ends
 * the player's stream or finishes the task with its error code. Log records go to the owner's log
 * listener when one is set.
 */
package com.iflytek.ys.common.drip;

import com.iflytek.ys.common.tts.callback.TtsPlaybackCallback;
import com.iflytek.ys.common.drip.engine.DripSynthesisListener;
import com.iflytek.ys.common.drip.engine.DripTtsLogInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

/**
 * Audio回调函数
 */
final class AudioCallback implements DripSynthesisListener {
    /**
     * The synthesizer whose state, listeners and player thread this callback reads and drives.
     */
    final DripSpeechSynthesizer owner;

    AudioCallback(DripSpeechSynthesizer synthesizer) {
        this.owner = synthesizer;
    }

    @Override
    public final void onAudioData(String sessionID, String errorCode, byte[] data, int begPos, int endPos,
                                  boolean isLast) {
        Logger.debug(TAG, "onAudioCallback()| status = " + owner.getStatus());
        //--------------------------------------------------------------
        // 判断当前状态是否是正在播放
        if (owner.getStatus() == DripState.RUNNING
                || owner.getStatus() == DripState.PAUSE) {

            // firstData is cleared on the first accepted piece, so the first-data timestamp is
            // logged once until the flag is set true again.
            if (owner.firstData) {
                owner.firstData = false;
                Logger.debug(TAG, "onAudioCallback()| dripLog first data back " + System.currentTimeMillis());
            }

            AudioChunk cs = new AudioChunk(owner);
            cs.startPos = begPos;
            cs.endPos = endPos;
            cs.data = data;
            cs.isLast = isLast;
            // Session id and code are stored for every accepted piece. getLastResult therefore
            // holds the most recent code, which the player thread later uses for its completion
            // callback.
            owner.setSessionId(sessionID);
            owner.setLastResult(errorCode);
            // An empty session id ends the task at once with an empty code, which
            // sendCompletedCallback reports through onError because it is not "000000".
            if (StringUtils.isEmpty(sessionID)) {
                Logger.debug(TAG, "onAudioCallback session id is empty");
                owner.onTtsCompleted("");
                return;
            }
            if (!isLast) {
                // Only non-final pieces reach the player thread; the final piece's own data is
                // never queued.
                owner.playerThread.addChunk(cs);
            } else {
                Logger.debug(TAG, "onAudioCallback is last flag true " +
                        "" + errorCode);
                long tmpSessionId = owner.getPosition();
                String sentenceCode = errorCode;
                // The sentence callback receives "000000" for "00000000", the same mapping that
                // normalizeErrorCode applies.
                if ("00000000".equals(sentenceCode)) {
                    sentenceCode = "000000";
                }
                TtsPlaybackCallback tmpListener = owner.ttsListener;
                if (null != tmpListener) {
                    try {
                        tmpListener.onSentence(tmpSessionId, sentenceCode);
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                    }
                }

                // 如果不成功，则直接结束
                if (!StringUtils.isEmpty(errorCode) &&
                        !errorCode.equals("00000000")) {
                    owner.onTtsCompleted(errorCode);
                } else {
                    owner.playerThread.endAudio();
                }
            }
        }
    }

    @Override
    public final void onLog(DripTtsLogInfo logInfo) {
        Logger.debug(TAG, "onLogCallback log info = " + logInfo.toString());
        //--------------------------------------------------------------
        // 返回log日志
        if (owner.logListener != null) {
            owner.logListener.onResult(logInfo);
        }
    }

    final static String TAG = DripSpeechSynthesizer.TAG;
}

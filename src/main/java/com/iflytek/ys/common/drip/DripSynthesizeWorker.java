/*
 * Runs text-to-speech requests on one worker thread. submit stops any running or paused playback,
 * records the caller's playback callback and enqueues the request. runTask then takes requests off
 * the blocking queue one at a time. Depending on its action, each request initializes the engine,
 * speaks text with parameters built from defaults plus the request bundle, or destroys the engine.
 * The worker reads and writes state on DripSpeechSynthesizer (engine, status, positionTracker,
 * session id, player thread), and callback is set by the submitting thread but read only when a
 * TTS_ADD is handled.
 */
package com.iflytek.ys.common.drip;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.ys.common.tts.callback.TtsPlaybackCallback;
import com.iflytek.ys.common.drip.engine.DripConfig;
import com.iflytek.ys.common.drip.engine.DripRoleMapManager;
import com.iflytek.ys.common.drip.engine.DripTtsParams;
import com.iflytek.ys.core.thread.BaseThread;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 合成工作线程
 */
final class DripSynthesizeWorker extends BaseThread {
    private static final String TAG = "SPEECH_DripSpeechSynthesizeImpl";
    final DripSpeechSynthesizer synthesizer;
    /**
     * Pending requests in arrival order; take() blocks the worker until one is present, so
     * requests are handled strictly first in, first out.
     */
    LinkedBlockingQueue<SpeakRequest> messageQueue = new LinkedBlockingQueue<SpeakRequest>();
    /**
     * Read when a TTS_ADD is handled, not when it was queued, so a later submit replaces it for
     * requests still waiting in the queue.
     */
    TtsPlaybackCallback callback = null;
    /**
     * Rebuilt for each spoken request so every synthesis gets its own AudioCallback bound to the
     * synthesizer.
     */
    AudioCallback engineCallback = null;

    DripSynthesizeWorker(DripSpeechSynthesizer synth) {
        super();
        this.synthesizer = synth;
    }

    /**
     * TTS消息处理
     */
    @Override
    protected final void runTask() {
        Logger.debug(TAG, "threadProc running = " + running);
        while (running) {
            SpeakRequest message = null;
            try {
                // An interrupt does not end the thread; the loop re-checks running and waits for
                // the next request again.
                message = messageQueue.take();
            } catch (InterruptedException e) {
                Logger.error(TAG, "", e);
                continue;
            }
            Logger.debug(TAG, "threadProc message = " + message);

            if (null != message) {
                Logger.debug(TAG, "handleMessage message = " + message);
            } else {
                continue;
            }
            if (null == message.action) {
                Logger.debug(TAG, "handleMessage message null ");
            } else {
                switch (message.action) {
                case TTS_INIT:
                    Logger.debug(TAG, "handleMessage | TTS_INIT");
                    // Initializes only when no engine exists or the synthesizer still reports
                    // UNINIT, so a repeated TTS_INIT does not re-initialize.
                    if (synthesizer.engine == null || synthesizer.getStatus() == DripState.UNINIT) {
                        synthesizer.initEngine();
                    }
                    break;

                case TTS_ADD:
                    Logger.debug(TAG, "handleMessage | TTS_ADD");
                    if (synthesizer.engine == null || synthesizer.getStatus() == DripState.UNINIT) {
                        synthesizer.initEngine();
                    }
                    // If initialization still left the state UNINIT, the request is finished at
                    // once with an empty completion and nothing is synthesized.
                    if (DripState.UNINIT == synthesizer.getStatus()) {
                        synthesizer.getPosition();
                        synthesizer.sendCompletedCallback(callback, "");
                        break;
                    }
                    // The previous tracker, session id and last result are cleared before new
                    // parameters are built, so nothing from the prior request carries into this
                    // one.
                    Bundle bundle = message.params;
                    // 忽略上次设置的处理
                    if (null != synthesizer.positionTracker) {
                        synthesizer.positionTracker = null;
                    }

                    // 重置监听
                    synthesizer.setSessionId(null);
                    synthesizer.setLastResult(null);
                    
                    synthesizer.firstData = true;
                    // 设置默认参数
                    DripTtsParams params = DripConfig.defaultParams();
                    // 设置自定义参数
                    if (null != bundle) {
                        // Bundle values override the defaults only when they pass the checks
                        // below; an out-of-range value keeps the default, e.g. volume 150 leaves
                        // 100 and speed -1 leaves 55. A null bundle leaves all defaults.
                        String engineType = bundle.getString("enginetype");
                        if (!StringUtils.isEmpty(engineType)) {
                            // Only "online" and "offline" are accepted; any other value keeps the
                            // default mode "online".
                            if ("online".equals(engineType)
                                    || "offline".equals(engineType)) {
                                params.setEngineMode(engineType);
                            }
                        }

                        String engine = bundle.getString("engine");
                        if (!StringUtils.isEmpty(engine)){
                            params.setEngine(engine);
                        }
                        
                        // Role falls back to "xiaoyuan" when absent; a mapped name replaces it,
                        // e.g. with the fallback role table "Steve" becomes "pe_Steve", while an
                        // unmapped role is used unchanged.
                        String role = bundle.getString("role", "xiaoyuan");
                        if (!StringUtils.isEmpty(role)) {
                            // 角色映射
                            String roleMap = DripRoleMapManager.getInstance().getRole(role);
                            if (!StringUtils.isEmpty(roleMap)) {
                                role = roleMap;
                            }
                            params.setVoice(role);
                        }

                        // 采样率
                        int rate = bundle.getInt("rate", 16000);
                        // Rate and stream must be positive; zero or negative values keep the
                        // defaults 16000 and 3.
                        if (rate > 0) {
                            params.setRate(rate);
                        }
                        // 播放流
                        int stream = bundle.getInt("stream", 3);
                        if (stream > 0) {
                            params.setStream(stream);
                        }
                        // 音量
                        int volume = bundle.getInt("volume", 100);
                        if (volume >= 0 && volume <= 100) {
                            params.setVolume(volume);
                        }
                        // 音调
                        int pitch = bundle.getInt("pitch", 50);
                        if (pitch >= 0 && pitch <= 100) {
                            params.setPitch(pitch);
                        }
                        // 语速
                        int speed = bundle.getInt("speed", 55);
                        if (speed >= 0 && speed <= 100) {
                            params.setSpeed(speed);
                        }
                        // 资源
                        String ttsRes = bundle.getString("ttsres");
                        if (!StringUtils.isEmpty(ttsRes)) {
                            params.setResource(ttsRes);
                        }
                        // Tts_id
                        long ttsId = bundle.getLong("tts_id");
                        // getLong returns 0 when the key is missing, so only a positive id
                        // overrides the default.
                        if (ttsId > 0) {
                            params.setTtsId(ttsId);
                        }
                    }
                    // The parameters are stored on the synthesizer before the text check, so even
                    // an empty request leaves them in place.
                    synthesizer.positionTracker = params;

                    String dataText = message.text;
                    // Empty or null text is reported as completed immediately without starting
                    // synthesis.
                    if (TextUtils.isEmpty(dataText)) {
                        synthesizer.getPosition();
                        synthesizer.sendCompletedCallback(callback, "");
                        break;
                    }

                    // Buffered audio of the previous request is dropped before the new synthesis
                    // starts.
                    if (null != synthesizer.playerThread) {
                        synthesizer.playerThread.clearBuffers();
                    }
                    engineCallback = new AudioCallback(synthesizer);
                    synthesizer.startSpeak(engineCallback, dataText, synthesizer.positionTracker, callback);
                    break;

                case UNINIT:
                    Logger.debug(TAG, "handleMessage | UNINIT");
                    // Destroys only when the engine is not already uninitialized, so a repeated
                    // UNINIT does nothing.
                    if (synthesizer.getStatus() != DripState.UNINIT) {
                        synthesizer.destroyEngine();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Stops before enqueuing: in RUNNING or PAUSE the stop is issued with the listener of the
     * playback being replaced, and only afterwards is ttsListener switched to the new callback. In
     * IDLE or UNINIT the listener is left as is and only the worker's callback changes.
     */
    public final void submit(SpeakRequest request, TtsPlaybackCallback ttsCallback) {
        // 正在播放或暂停时先停止当前播放
        if (DripState.RUNNING == this.synthesizer.getStatus() || DripState.PAUSE == this.synthesizer.getStatus()) {
            // 首先停止当前正在播放的
            this.synthesizer.getPosition();
            this.synthesizer.stopInternal(this.synthesizer.ttsListener);
            // 重新设置回调
            this.synthesizer.ttsListener = ttsCallback;
        }

        // 重设保存的回调
        callback = ttsCallback;

        messageQueue.add(request);
    }

    /**
     * Drops requests still waiting in the queue; a request the worker has already taken keeps
     * running.
     */
    public final void clearQueue() {
        while (!messageQueue.isEmpty()) {
            messageQueue.poll();
        }
    }
}

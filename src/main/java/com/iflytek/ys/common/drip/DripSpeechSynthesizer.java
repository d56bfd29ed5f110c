/*
 * Runs a text-to-speech task across two background threads: a synthesis worker that receives
 * SpeakRequest objects, and a PlayerThread that writes queued audio to an AudioPlayer.
 * startSynthesis and release only submit requests to the worker, while pause, resume and stop
 * change the shared DripState directly and notify the listener. Synthesized audio arrives through
 * AudioCallback, which fills the player thread's queue. Completion, errors and stops end in
 * onTtsCompleted, sendCompletedCallback or stopInternal, which set the state to IDLE or STOPPING.
 * The lock and pauseCondition let resume wake a player thread blocked while paused.
 */
package com.iflytek.ys.common.drip;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.ys.common.audio.AudioPlayer;
import com.iflytek.ys.common.synthesis.SynthesizeConfig;
import com.iflytek.ys.common.tts.callback.TtsEngineManager;
import com.iflytek.ys.common.tts.callback.TtsPlaybackCallback;
import com.iflytek.ys.common.drip.engine.DripTtsEngine;
import com.iflytek.ys.common.drip.engine.DripTtsParams;
import com.iflytek.ys.common.drip.engine.TtsRequestBuilder;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.StringUtils;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class DripSpeechSynthesizer implements TtsEngineManager {

    /**
     * Supplies the app id, server URL, uid and download source that initEngine passes to the
     * engine constructor.
     */
    final SynthesizeConfig config; // 合成参数
    /**
     * Context
     */
    Context appContext;
    /**
     * 合成线程
     */
    private DripSynthesizeWorker speakThread = null;

    /**
     * 播放线程
     */
    PlayerThread playerThread = null;

    /**
     * 音频播放
     */
    AudioPlayer audioPlayer = null;

    /**
     * 播放回调
     */
    TtsPlaybackCallback ttsListener = null;

    /**
     * 状态
     */
    private DripState status = DripState.UNINIT;

    /**
     * 合成的位置
     */
    DripTtsParams positionTracker = new DripTtsParams();

    /**
     * 会话ID
     */
    private String sessionId;

    /**
     * 引擎
     */
    TtsRequestBuilder engine;

    /**
     * 结果日志的接口
     */
    DripResultListener logListener;

    /**
     * 等待唤醒标志位
     */
    private volatile boolean waitFlag = false;

    /**
     * 最后结果返回值
     */
    private String lastResult;

    /////////////////////////////////////////////////////////////////////////
    // 用于暂停合成后重新开始的加锁
    /////////////////////////////////////////////////////////////////////////
    final ReentrantLock lock = new ReentrantLock();
    /**
     * The player thread holds lock while it plays and awaits this condition whenever status is
     * PAUSE. signalWaiters signals it under the same lock, as Condition requires.
     */
    final Condition pauseCondition = lock.newCondition();

    // 首次数据返回标志
    volatile boolean firstData = true;

    /**
     * Both background threads start here, so every instance owns two running threads from
     * construction. The null checks always pass because the fields start null. Status stays UNINIT
     * until initEngine succeeds.
     */
    public DripSpeechSynthesizer(Context context, SynthesizeConfig config) {
        this.appContext = context.getApplicationContext();
        this.config = config;
        // 启动speak thread
        if (null == speakThread) {
            speakThread = new DripSynthesizeWorker(this);
            speakThread.setPriority(Thread.NORM_PRIORITY);
            speakThread.start();
        }

        // 启动播放线程
        if (null == playerThread) {
            playerThread = new PlayerThread(this);
            playerThread.start();
        }
    }

    @Override
    public final void release() {
        if (null != speakThread) {
            // Release is asynchronous: an UNINIT request is queued on the worker with no listener,
            // and nothing here waits for it to run.
            SpeakRequest request = new SpeakRequest(this);
            request.action = SpeakAction.UNINIT;
            speakThread.submit(request, null);
        }
    }

    @Override
    public final void startSynthesis(String text, Bundle params, TtsPlaybackCallback ttsListener) {
        Logger.debug(TAG, "ISpeechSynthesizer | speak");
        // Empty or null text is ignored and no listener callback is sent.
        if (TextUtils.isEmpty(text)) {
            Logger.debug(TAG, "ISpeechSynthesizer | speak text is empty");
            return;
        }
        Logger.debug(TAG, "speak ttsListener = " + ttsListener);
        try {
            // 提交请求
            SpeakRequest request = new SpeakRequest(this);
            request.action = SpeakAction.TTS_ADD;
            request.text = text;
            request.params = params;
            // The listener travels with the request rather than being stored here; a failure to
            // submit is only logged.
            speakThread.submit(request, ttsListener);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    @Override
    public final boolean isRunning(TtsPlaybackCallback ttsListener) {
        boolean ret;
        // Only RUNNING counts, so a paused task reports false; the listener argument is not
        // consulted.
        if ((DripState.RUNNING == getStatus())) {
            Logger.debug(TAG, "isTtsSpeaking | true");
            ret = true;
        } else {
            Logger.debug(TAG, "isTtsSpeaking | false");
            ret = false;
        }
        return ret;
    }

    @Override
    public final int pauseTask(TtsPlaybackCallback ttsListener) {
        int ret = -1;
        Logger.debug(TAG, "---->> pauseSpeak() currentStatus = " + getStatus());
        // checkListener rejects only a listener that differs from a non-null current one, so a
        // null argument passes.
        if (-1 == checkListener(ttsListener)) {
            Logger.debug(TAG, "---->> pauseSpeak() check tts listener error");
            return ret;
        }
        // Outside RUNNING this still returns 0 but changes nothing. Once PAUSE is set, the player
        // thread pauses the AudioPlayer and blocks on pauseCondition.
        if (getStatus() == DripState.RUNNING) {
            Logger.debug(TAG, "tts paused");
            setStatus(DripState.PAUSE);
            long sessionId = getPosition();
            if (null != ttsListener) {
                try {
                    ttsListener.onPause();
                } catch (Exception e) {
                    Logger.error(TAG, "", e);
                }
            }
        }
        return 0;
    }

    @Override
    public final int resumeTask(final TtsPlaybackCallback ttsListener) {
        int ret = -1;
        Logger.debug(TAG, "---->> resumeSpeak() currentStatus = " + getStatus());
        if (-1 == checkListener(ttsListener)) {
            Logger.debug(TAG, "---->> resumeSpeak() check tts listener error");
            return ret;
        }

        if (getStatus() == DripState.PAUSE) {
            Logger.debug(TAG, "tts resume");
            setStatus(DripState.RUNNING);
            long sessionId = getPosition();
            if (null != ttsListener) {
                try {
                    ttsListener.onResume();
                } catch (Exception e) {
                    Logger.error(TAG, "", e);
                }
            }

            // Status is already RUNNING when the signal arrives, so the woken player thread leaves
            // its pause loop instead of waiting again.
            signalWaiters();
        }
        return 0;
    }

    @Override
    public final int stopTask(TtsPlaybackCallback ttsListener) {
        int ret = -1;
        Logger.debug(TAG, "ISpeechSynthesizer | stop speak tts listener = " + ttsListener);
        // A null listener skips the ownership check and stops whatever task is current.
        if (null == ttsListener) {
            Logger.debug(TAG, "stopSpeak listener is null, stop all speak");
        } else {
            if (-1 == checkListener(ttsListener)) {
                Logger.debug(TAG, "stopSpeak check tts listener error");
                return ret;
            }
        }

        long sessionId = getPosition();
        // Stopping runs on the calling thread rather than through the worker queue.
        stopInternal(ttsListener);
        return 0;
    }

    @Override
    public final void notifyProgress(long l, String s) {
        Logger.debug(TAG, "preSynthesize() NOT SUPPORT ");
    }

    @Override
    public final void setLogRecorder(DripResultListener logListener) {
        this.logListener = logListener;
    }

    @Override
    public final void setCallback(Callback callback) {
        // Calls the engine with the current network type when an engine exists; the callback
        // argument is not stored.
        if (null != this.engine) {
            engine.buildFromRequest(NetworkUtils.getNetworkType());
        }
    }


    /**
     * 获取状态
     */
    synchronized final DripState getStatus() {
        return status;
    }

    /**
     * 设置状态
     */
    synchronized void setStatus(DripState status) {
        Logger.debug(TAG, "setStatus()| old = " + this.status + " new = " + status);
        this.status = status;
    }

    synchronized void setWaitFlag(boolean waitFlag) {
        this.waitFlag = waitFlag;
    }

    synchronized private boolean isWaitFlag() {
        return waitFlag;
    }

    /**
     * 获取当前引擎返回的位置信息
     */
    synchronized final long getPosition() {
        // Returns -1 when positionTracker is null; otherwise returns the tracker's tts id, which
        // the callbacks pass on as the session id.
        return (null != positionTracker) ? positionTracker.getTtsId() : -1;
    }

    /**
     * 设置会话ID
     */
    synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    synchronized final String getLastResult() {
        return lastResult;
    }

    synchronized void setLastResult(String lastResult) {
        this.lastResult = lastResult;
    }

    ////////////////////////////////////////////////////////////////
    // 播放器相关的方法
    ////////////////////////////////////////////////////////////////
    final void stopPlayer() {
        // Stop failures are logged and swallowed so the stop and completion paths continue.
        try {
            if (null != audioPlayer) {
                audioPlayer.stop();
            }
        } catch (Exception e) {
            Logger.error(TAG, "stopPlayer ", e);
        }
    }

    ////////////////////////////////////////////////////////////////
    // 私有或内部使用的方法
    ////////////////////////////////////////////////////////////////
    /**
     * 检查回调是否为当前的播放回调
     */
    private int checkListener(TtsPlaybackCallback ttsListener) {
        // Returns 0 when either listener is null or both are the same object, and -1 only for two
        // different non-null listeners.
        int ret = 0;
        if (this.ttsListener != null && ttsListener != null) {
            if (this.ttsListener != ttsListener) {
                Logger.debug(TAG, this.ttsListener + " != " + ttsListener);
                ret = -1;
            }
        }
        return ret;
    }

    private void signalWaiters() {
        Logger.debug(TAG, "signal waitFlag = " + isWaitFlag());
        // A signal is sent only if the player thread set waitFlag before awaiting. The flag is
        // cleared afterwards, so a resume with no waiter does nothing.
        if (isWaitFlag()) {
            lock.lock();
            try {
                pauseCondition.signalAll();
                setWaitFlag(false);
            } catch (Exception e) {
                Logger.error(TAG, "", e);
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * 内部停止speak接口
     */
    final void stopInternal(TtsPlaybackCallback ttsListener) {
        Logger.debug(TAG, "tts status = " + getStatus());
        DripState tmp = getStatus();
        try {
            // 停止播放
            Logger.debug(TAG, "ttsStop current time = " + System.currentTimeMillis());
            // From PAUSE, the status leaves PAUSE before the player thread is woken, so its pause
            // loop exits instead of awaiting again.
            if (tmp == DripState.PAUSE) {
                // 唤醒等待
                setStatus(DripState.STOPPING);
                signalWaiters();
            }
            //--------------------------------------------------------------
            // 释放相关参数
            setStatus(DripState.STOPPING);
            stopPlayer();
            if (null != speakThread) {
                // Queued requests and buffered pieces are dropped so nothing left over from this
                // task is played.
                speakThread.clearQueue();
            }
            if (null != playerThread) {
                playerThread.clearBuffers();
            }
            if (null != engine) {
                engine.buildForText(sessionId);
            }

            // With no listener given, the current one receives onStop.
            if (ttsListener == null) {
                ttsListener = this.ttsListener;
            }

            if (null != ttsListener) {
                try {
                    ttsListener.onStop();
                } catch (Exception e) {
                    Logger.error(TAG, "", e);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    /**
     * 合成结束
     */
    void onTtsCompleted(String errorCode) {
        Logger.debug(TAG, "onTtsCompleted errorCode = " + errorCode);
        //--------------------------------------------------------------
        // 数据收尾工作
        if (null != playerThread && getStatus() != DripState.STOPPING) {
            playerThread.clearBuffers();
            TtsPlaybackCallback tmpListener = ttsListener;
            long tmpSessionId = getPosition();
            sendCompletedCallback(tmpListener, errorCode);
        }
        // Status ends at IDLE and the player is stopped on every path, including after a stop.
        if (getStatus() != DripState.IDLE) {
            setStatus(DripState.IDLE);
        }
        stopPlayer();
    }

    void sendCompletedCallback(TtsPlaybackCallback ttsListener, String error) {
        // IDLE is set before the listener is notified, so an isRunning call made from inside the
        // callback returns false.
        setStatus(DripState.IDLE);
        // Example: "00000000" becomes "000000" and gives onComplete; "" or any other code gives
        // onError with that code.
        error = normalizeErrorCode(error);
        if (null != ttsListener) {
            try {
                Logger.debug(TAG, "sendCompletedCallback | error = " + error);
                if ("000000".equals(error)) {
                    ttsListener.onComplete();
                } else {
                    ttsListener.onError(error);
                }
            } catch (Exception e) {
                Logger.error(TAG, "", e);
            }
        }
    }

    /**
     * 开始合成，网络不可用时直接结束
     */
    void startSpeak(AudioCallback callback, String text, DripTtsParams params, TtsPlaybackCallback ttsListener) {
        // The listener is recorded before the network check, so an offline start still reaches it
        // through onTtsCompleted with an empty code, unless status is STOPPING.
        this.ttsListener = ttsListener;
        if (!NetworkUtils.isNetworkAvailable()) {
            onTtsCompleted("");
            return;
        }
        try {
            // A fresh AudioPlayer is built for each task at the params' sample rate; the previous
            // one is released first.
            int sampleRate = params.getRate();
            if (null != audioPlayer) {
                audioPlayer.release();
                audioPlayer = null;
            }
            audioPlayer = new AudioPlayer(sampleRate);
            // RUNNING is set before synthesize because AudioCallback discards audio that arrives
            // in any other state.
            setStatus(DripState.RUNNING);
            String ret = engine.synthesize(text, params, callback);
            Logger.debug(TAG, "startSpeak ret = " + ret);
            // Only "00000000" means the request was accepted. An empty or any other return ends
            // the task at once with that code, while success leaves completion to the audio
            // callbacks.
            if (StringUtils.isEmpty(ret) || !ret.equals("00000000")) {
                onTtsCompleted(ret);
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
            onTtsCompleted("");
        } finally {
            Logger.debug(TAG, "startSpeak end status = " + getStatus());
        }
    }

    /**
     * 初始化引擎
     */
    void initEngine() {
        // The engine is created once and reused. Only a getEngineName result of "00000000" sets
        // IDLE; every other outcome, including a null config, leaves UNINIT.
        if (null != config) {
            if (null == engine) {
                engine = new DripTtsEngine(appContext, config.getDripMscAppId(), config.getDripMscServerUrl(),
                        config.getUid(), config.getDownloadFrom());
            }
            String ret = engine.getEngineName();
            if (!StringUtils.isEmpty(ret) && ret.equals("00000000")) {
                setStatus(DripState.IDLE);
                return;
            }
        }
        setStatus(DripState.UNINIT);
    }

    /**
     * 销毁引擎
     */
    void destroyEngine() {
        // Nothing happens without an engine or when already UNINIT. Status becomes UNINIT only on
        // "00000000", but the session id and wait flag are cleared either way.
        if (null != engine && getStatus() != DripState.UNINIT) {
            String ret = engine.getResourcePath();
            if (!StringUtils.isEmpty(ret) && ret.equals("00000000")) {
                setStatus(DripState.UNINIT);
            }
            setSessionId(null);
            setWaitFlag(false);
        }
    }

    private static String normalizeErrorCode(String errcode) {
        // Maps "00000000" to "000000" and returns every other value, including null, unchanged.
        return "00000000".equals(errcode) ? "000000" : errcode;
    }

    static final String TAG = "SPEECH_DripSpeechSynthesizeImpl";

}

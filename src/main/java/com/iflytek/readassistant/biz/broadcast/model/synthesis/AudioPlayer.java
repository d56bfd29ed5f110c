package com.iflytek.readassistant.biz.broadcast.model.synthesis;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.iflytek.readassistant.biz.offline.resinstall.ResPathUtils;
import com.iflytek.readassistant.biz.offline.util.OfflineCommonResUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.common.synthesis.SynthesizerHolder;
import com.iflytek.ys.common.synthlog.msc.TextPosition;
import com.iflytek.ys.common.synthlog.msc.TextPositionHelper;
import com.iflytek.ys.common.tts.callback.TtsEngineManager;
import com.iflytek.ys.common.tts.callback.TtsPlaybackCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.LinkedList;

/**
 * 合成播放控制器（全局唯一）：把文本交给SynthesizerHolder的合成引擎，引擎回调经SynthesizerHandler回到主线程，
 * 再以SynthesizeEvent发到SYNTHESIZE总线。playType区分当前是谁在使用播放器（1：文档播报，2：编辑页试听）。
 */
public final class AudioPlayer implements TtsPlaybackCallback {
    private static final String TAG = "SynthesizerController";

    /** Bundle keys handed to the engine with the text. */
    public static final String KEY_ENGINE_TYPE = "enginetype";
    public static final String KEY_ENGINE_NAME = "engine";
    public static final String KEY_VOICE_NAME = "role";
    public static final String KEY_SPEED = "speed";
    public static final String KEY_PITCH = "pitch";
    public static final String KEY_VOLUME = "volume";
    /** Resource files of the offline engine ("purextts"): the common resource and the speaker's voice. */
    public static final String KEY_TTS_RES = "ttsres";
    /** Session id the engine reports back in onBegin/onProgress/onSentence (SynthesizerParams "id"). */
    public static final String KEY_SESSION_ID = "id";

    private static volatile AudioPlayer instance;

    public static AudioPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer(context);
                }
            }
        }
        return instance;
    }

    private final Context context;
    private final SynthesizerHandler handler;
    private volatile int state = PlaybackState.IDLE;
    private volatile int playType;
    private SynthesizeParams params;
    private String currentText;
    /** 预合成的后续文本，当前段播完后接着播 */
    private final LinkedList<String> pendingTexts = new LinkedList<>();
    private final TextPositionHelper positionHelper = new TextPositionHelper();
    private String finishCode = "0";
    /**
     * Engine session of the segment last started. Callbacks reach the main thread tagged with their
     * session and are dropped there once another segment was started, queued or late ones alike.
     */
    private volatile long lastSession;
    /** Whether the current segment has reported begin; its finish or error reports it first. */
    private boolean begun;
    /** Params of the last start or play: a start handled after a later one hands nothing to the engine. */
    private volatile SynthesizeParams requested;

    private AudioPlayer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        this.handler = new SynthesizerHandler(this, Looper.getMainLooper());
    }

    public final int getState() {
        return state;
    }

    public final int getPlayType() {
        return playType;
    }

    public final SynthesizeParams getParams() {
        return params;
    }

    public final String getCurrentText() {
        return currentText;
    }

    /** 开始合成播报，playType标记使用者 */
    public final void start(SynthesizeParams params, int playType) {
        this.playType = playType;
        // Callbacks of the segment playing so far, even those already queued, are stale from here.
        lastSession++;
        requested = params;
        SynthesizeMessage message = new SynthesizeMessage(this);
        message.params = params;
        handler.obtainMessage(3, message).sendToTarget();
    }

    public final void play(SynthesizeParams params, int playType) {
        this.playType = playType;
        lastSession++;
        requested = params;
        handler.obtainMessage(4, params).sendToTarget();
    }

    public final void pause() {
        handler.sendEmptyMessage(5);
    }

    public final void resume() {
        handler.sendEmptyMessage(6);
    }

    public final void stop() {
        synchronized (pendingTexts) {
            pendingTexts.clear();
        }
        lastSession++;
        handler.sendEmptyMessage(7);
        handler.post(new Runnable() {
            @Override
            public void run() {
                state = PlaybackState.IDLE;
            }
        });
    }

    /** 预合成：文本排在当前段之后，当前段播完后直接续播 */
    public final void preSynthesize(String text) {
        synchronized (pendingTexts) {
            pendingTexts.add(text);
        }
    }

    public final void release() {
        stop();
    }

    private void synthesize(String text) {
        currentText = text;
        begun = false;
        long session = ++lastSession;
        positionHelper.setText(text);
        TtsEngineManager engine = SynthesizerHolder.getInstance();
        if (engine == null) {
            Logger.debug(TAG, "synthesize() engine not ready");
            finish(session, "-1");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SESSION_ID, session);
        if (params != null) {
            bundle.putString(KEY_ENGINE_TYPE, params.getEngineType());
            bundle.putString(KEY_ENGINE_NAME, params.getEngine());
            bundle.putString(KEY_VOICE_NAME, params.getRole());
            bundle.putInt(KEY_SPEED, params.getSpeed());
            bundle.putInt(KEY_PITCH, params.getPitch());
            bundle.putInt(KEY_VOLUME, params.getVolume());
            if ("purextts".equals(params.getEngineType())) {
                bundle.putString(KEY_TTS_RES, "fo|" + OfflineCommonResUtils.getCommonResourcePath()
                        + ";fo|" + ResPathUtils.getVoiceResPath(params.getRole()));
            }
        }
        handler.obtainMessage(105).sendToTarget();
        // The engine's own start stops only a stretch it is running: one it has queued (behind a
        // stopped one still winding down) would be read through before this one.
        engine.stopTask(this);
        engine.startSynthesis(text, bundle, this);
    }

    private static void post(BroadcastAction action, String code, SynthesizeProgress progress) {
        EventBusManager.getBus(EventBusKeys.SYNTHESIZE).post(new SynthesizeEvent(action, code, progress));
    }

    // ---- engine callbacks (engine threads) -> handler ----

    @Override
    public void onBegin(long sessionID) {
        deliver(sessionID, handler.obtainMessage(101));
    }

    @Override
    public void onSentence(long sessionID, String sentence) {
        deliver(sessionID, handler.obtainMessage(109, sentence));
    }

    @Override
    public void onProgress(String sentence, long sessionID, int progress) {
        deliver(sessionID, handler.obtainMessage(107, progress, 0, sentence));
    }

    @Override
    public void onError(String error) {
        onError(lastSession, error);
    }

    @Override
    public void onError(long sessionID, String error) {
        // The finish event carries a numeric code (ParallelSynthesizer parses it).
        finish(sessionID, error != null && error.matches("-?\\d+") && !"0".equals(error) ? error : "-1");
    }

    @Override
    public void onStop() {
        handler.obtainMessage(103).sendToTarget();
    }

    @Override
    public void onPause() {
        handler.obtainMessage(104).sendToTarget();
    }

    @Override
    public void onResume() {
        handler.obtainMessage(102).sendToTarget();
    }

    @Override
    public void onComplete() {
        onComplete(lastSession);
    }

    @Override
    public void onComplete(long sessionID) {
        finish(sessionID, "0");
    }

    /** Hands a callback of the session to the handler, unless another segment was started since. */
    private void deliver(final long session, final Message msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session == lastSession) {
                    handler.handleMessage(msg);
                }
            }
        });
    }

    /**
     * Ends the session's segment (code "0" when it completed): the next pre-synthesized text is
     * played, or the finish is reported, after a begin if the segment never had one (an error or
     * a stop before its first audio).
     */
    private void finish(final long session, final String code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session != lastSession) {
                    return;
                }
                String next = null;
                if ("0".equals(code)) {
                    synchronized (pendingTexts) {
                        next = pendingTexts.poll();
                    }
                }
                finishCode = code;
                if (next == null && !begun) {
                    handler.handleMessage(handler.obtainMessage(101));
                }
                handler.handleMessage(next != null ? handler.obtainMessage(100, next) : handler.obtainMessage(106));
            }
        });
    }

    // ---- handler side (main thread) ----

    static void setState(AudioPlayer c, int state) {
        c.state = state;
    }

    static void setCurrentText(AudioPlayer c, String text) {
        c.currentText = text;
    }

    static void startSynthesize(AudioPlayer c, SynthesizeParams params) {
        if (params != c.requested) {
            // A later start or play came before this one ran. Handed over too, this stretch would be
            // taken up by the engine at once, where a stop does not reach it, and read through first.
            return;
        }
        c.params = params;
        synchronized (c.pendingTexts) {
            c.pendingTexts.clear();
        }
        c.synthesize(params == null ? null : params.getContent());
    }

    static void play(AudioPlayer c, SynthesizeParams params) {
        startSynthesize(c, params);
    }

    static void synthesizeText(AudioPlayer c, String text) {
        c.preSynthesize(text);
    }

    static void playNextSegment(AudioPlayer c, SynthesizeMessage message) {
        c.synthesize(message.text);
    }

    static void onPlayBegin(AudioPlayer c) {
        c.begun = true;
        post(BroadcastAction.begin, null, null);
    }

    static void onPlayResume(AudioPlayer c) {
        post(BroadcastAction.resume, null, null);
    }

    static void onPlayInterrupt(AudioPlayer c) {
        post(BroadcastAction.interrupt, null, null);
    }

    static void onPlayPause(AudioPlayer c) {
        post(BroadcastAction.pause, null, null);
    }

    static void onPlayPrepare(AudioPlayer c) {
        post(BroadcastAction.prepare, null, null);
    }

    static void onPlayFinish(AudioPlayer c) {
        post(BroadcastAction.finish, c.finishCode, null);
    }

    static void onTextFinished(AudioPlayer c, String text) {
        Logger.debug(TAG, "onTextFinished() text = " + text);
    }

    /**
     * @param bytePos 引擎给出的已播位置（按encoding编码的字节数）
     * @param encoding 位置所用的编码
     */
    static void onPlayProgress(AudioPlayer c, int bytePos, String encoding) {
        SynthesizeProgress progress = new SynthesizeProgress();
        progress.setOriginalPos(bytePos);
        progress.setCharset(encoding);
        TextPosition position = c.positionHelper.calculatePos(bytePos, encoding);
        if (position != null) {
            progress.setLastTxtPos(position.lastTextPos);
            progress.setCurrentTxtPos(position.currTextPos);
            progress.setPrevContent(position.prevContent);
            progress.setCurrentContent(position.currentContent);
            progress.setProgressResolved(true);
        }
        post(BroadcastAction.progress, null, progress);
    }

    static void onInitLocal(AudioPlayer c, int errorCode) {
        Logger.debug(TAG, "onInitLocal() errorCode = " + errorCode);
    }

    static void onSessionEnd(AudioPlayer c, String code) {
        post(BroadcastAction.audio_data_end, code, null);
    }

    static void onAudioProgress(AudioPlayer c, int percent) {
        Logger.debug(TAG, "onAudioProgress() percent = " + percent);
    }
}

/*
 * Plays text as speech and reports progress, pauses, stops and errors to a TtsPlaybackCallback.
 * Public calls change a status held under this object's monitor, and new speak requests are queued
 * as TtsMessage items for a TtsMessageThread started in the constructor. startMscSpeak either
 * replays a cached WAV stream or runs the engine sentence by sentence, with AudioCallback and an
 * MscPlayerThread around each sentence. It then takes any next sentence that notifyProgress has
 * left under textLock. Audio reaches the AudioPlayer through onOutputData, which blocks on the
 * lock's condition while paused until resumeTask or stopTts signals it.
 */
package com.iflytek.ys.common.synthlog;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.ys.common.audio.AudioPlayer;
import com.iflytek.ys.common.bluetooth.BluetoothHelper;
import com.iflytek.ys.common.synthesis.SynthesizeConfig;
import com.iflytek.ys.common.synthesis.VolumeRaiseManager;
import com.iflytek.ys.common.tts.callback.TtsEngineManager;
import com.iflytek.ys.common.tts.callback.TtsPlaybackCallback;
import com.iflytek.ys.common.drip.DripResultListener;
import com.iflytek.ys.common.synthlog.msc.MscTtsEngine;
import com.iflytek.ys.common.synthlog.msc.SynthesizerParams;
import com.iflytek.ys.common.synthlog.msc.TtsParamBuilder;
import com.iflytek.ys.common.synthlog.msc.WebTtsWavWriter;
import com.iflytek.ys.common.tts.webwav.engine.WebTtsSource;
import com.iflytek.ys.common.util.ElapsedLogger;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class MscSynthesizerImpl implements TtsEngineManager
{
    /**
     * Created by initEngine; it is null before that and after uninit, and startMscSpeak
     * dereferences it without a check.
     */
    WebTtsSource engine;
    /**
     * Next sentence handed over by notifyProgress, read and written only under textLock; the speak
     * loop takes and clears the text, and stopTts drops it.
     */
    private long preSynthesizeId;
    private String preSynthesizeText;
    //audio player
    AudioPlayer player = null;
    //applicaton context
    Context context = null;
    //tts msg thread
    private TtsMessageThread worker = null;
    //audio data thread
    MscPlayerThread speakThread = null;
    //callback
    TtsPlaybackCallback listener = null;
    //tts configuration
    SynthesizerParams params = new SynthesizerParams();
    //tts status
    private SynthState status = SynthState.UNINIT;
    //wait flag
    private volatile boolean waitFlag = false;
    private volatile boolean interrupted = false;
    /**
     * onOutputData waits on condition while the status is PAUSE; signalWaiters wakes it, and
     * waitFlag records that a waiter exists.
     */
    final ReentrantLock lock = new ReentrantLock();
    final Condition condition = lock.newCondition();
    private final Object textLock = new Object();
    //tts mointoring
    TtsLogHelper dataSink = new TtsLogHelper();
    //tts config
    SynthesizeConfig config;

    /**
     * Does nothing unless progress is positive and the status is RUNNING; listener exceptions are
     * logged so the caller's path goes on.
     */
    void sendProcessCallback(long speakId, TtsPlaybackCallback tmpListener, int progress)
    {
        if(progress > 0)
        {
            if(getStatus() != SynthState.RUNNING)
            {
                Logger.warn("SPEECH_MSCSynthesizerImpl", "sendProcessCallback current state is not running");
            } else
            {
                Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("sendProcessCallback | progress= ")).append(progress).toString());
                if(null != tmpListener)
                    try
                    {
                        tmpListener.onProgress("GB2312", speakId, progress);
                    } catch(Exception e)
                    {
                        Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
                    }
            }
        }
    }

    /**
     * Needs config; without it the status stays UNINIT. TtsParamBuilder is set up with the server
     * URL first because the engine constructor reads TtsParamBuilder.loadConfigFile(). The new
     * engine is cancelled, and then the status becomes IDLE.
     */
    void initEngine()
    {
        if(config != null)
        {
            TtsParamBuilder.initInstance(context, config.getMscServerUrl());
            engine = new MscTtsEngine(config.getMscAppId(), context, config.getTimeout(), TtsParamBuilder.loadConfigFile(),
                    config.getMscServerUrl(), config.getDownloadFrom());
            engine.cancel();
            setStatus(SynthState.IDLE);
        }
    }

    /**
     * Starts the message worker at once but does not call initEngine, so initEngine must run
     * before any speech reaches startMscSpeak.
     */
    public MscSynthesizerImpl(Context context,final SynthesizeConfig config)
    {
        this.context = context.getApplicationContext();
        this.config = config;
        if(worker == null)
        {
            worker = new TtsMessageThread(this);
            worker.setPriority(5);
            worker.start();
        }
    }

    /**
     * Status and waitFlag accessors lock this object, the same monitor that startSynthesis and
     * stopTask hold.
     */
    final synchronized SynthState getStatus()
    {
        return status;
    }

    synchronized void setWaitFlag(boolean flag)
    {
        waitFlag = flag;
    }

    private synchronized boolean isWaitFlag()
    {
        return waitFlag;
    }

    @Override
    public final void release()
    {
    }

    /**
     * Releases any earlier player so only one AudioPlayer exists, then builds a new one for the
     * given sample rate.
     */
    private void initPlayer(int sampleRate)
    {
        if(player != null)
        {
            player.release();
            player = null;
        }
        player = new AudioPlayer(sampleRate);
    }

    /**
     * The status is set to IDLE before the listener is told, so the listener already sees an idle
     * synthesizer. An error of 0 calls onComplete; any other value calls onError with the
     * formatted code.
     */
    private void sendCompletedCallback(TtsPlaybackCallback tmpListener, int error)
    {
        setStatus(SynthState.IDLE);
        if(null != tmpListener)
            try
            {
                Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("sendCompletedCallback | error = ")).append(error).toString());
                if(error == 0)
                    tmpListener.onComplete(getSpeakId());
                else
                    tmpListener.onError(getSpeakId(), formatErrorCode(error));
            } catch(Exception e)
            {
                Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
            }
    }

    static void sendPlayBeginCallback(TtsPlaybackCallback tmpListener, long speakId)
    {
        if(null != tmpListener)
        {
            Logger.debug("SPEECH_MSCSynthesizerImpl", "onPlayBeginCallBack ___1___");
            try
            {
                tmpListener.onBegin(speakId);
            } catch(Exception e)
            {
                Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
            }
        }
    }

    /**
     * Records the sentence end in dataSink on every call, then passes the result to onSentence as
     * a string.
     */
    private void sendSpeakEndCallback(long speakId, int error, TtsPlaybackCallback tmpListener)
    {
        dataSink.handleSynthesizeEnd(error);
        if(null != tmpListener)
            try
            {
                tmpListener.onSentence(speakId, formatErrorCode(error));
            } catch(Exception e)
            {
                Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
            }
    }

    @NonNull
    private static String formatErrorCode(int error)
    {
        // Success becomes the fixed string "000000"; any other value is printed as is, for example
        // 10114 gives "10114".
        return error != 0 ? String.valueOf(error) : "000000";
    }

    /**
     * Status goes to STOPPING first, so the speak and cache loops see the stop. Then the player
     * stops, the queued next text and the worker queue are cleared, the player thread is reset and
     * the engine is paused. Always returns 0.
     */
    private int stopTts(TtsPlaybackCallback tmpListener)
    {
        Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("tts status = ")).append(getStatus()).toString());
        // Read before the status changes, so the PAUSE test sees the state the stop interrupted.
        SynthState tmpStatus = getStatus();
        try
        {
            Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("ttsStop current time = ")).append(System.currentTimeMillis()).toString());
            // A writer blocked in onOutputData while paused is released after the state changes. The
            // lock is taken only when one waits: the caller holds this monitor, which lock's holder needs.
            setStatus(SynthState.STOPPING);
            if(tmpStatus == SynthState.PAUSE && isWaitFlag())
                signalWaiters();
            stopPlayer();
            preSynthesizeText = null;
            if(this.worker != null)
                this.worker.clearQueue();
            if(speakThread != null)
                speakThread.reset();
            if(engine != null)
                engine.pause();
            // With no listener given, onStop goes to the listener of the current speech.
            if(null == tmpListener)
                tmpListener = listener;
            if(null != tmpListener)
                try
                {
                    tmpListener.onStop();
                } catch(Exception e)
                {
                    Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
                }
        } catch(Exception e1)
        {
            Logger.error("SPEECH_MSCSynthesizerImpl", "", e1);
        }
        return 0;
    }

    final long getSpeakId()
    {
        // params is set at construction, so -1 only shows up if it was later set to null.
        return params == null ? -1L : params.getId();
    }

    /**
     * Stops first so callbacks end, then resumes and drops the engine and releases the player.
     * Afterwards initEngine is needed again; errors are logged and 0 is returned.
     */
    final int uninit()
    {
        try
        {
            stopTts(listener);
            if(null != engine)
            {
                engine.resume();
                engine = null;
            }
            if(player != null)
            {
                player.release();
                player = null;
            }
            setStatus(SynthState.UNINIT);
        } catch(Exception e)
        {
            Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
        }
        return 0;
    }

    /**
     * Returns -1 for missing network or params; otherwise it returns 800024, or the last engine
     * result when the speech was stopped or the player thread's errorCode differs from 800024. A
     * cached stream returns startCacheFileSpeak's result. Otherwise a fresh player thread and
     * AudioPlayer are set up, the first sentence is synthesized, and queued next sentences follow
     * while the player thread runs. The finally block closes the cache file, sends completion and
     * restores IDLE.
     */
    int startMscSpeak(String text, TtsPlaybackCallback tmpListener)
    {
        int ret = 0;
        int errorCode = 800024;
        boolean flag = NetworkUtils.isNetworkAvailable();
        boolean flag1;
        // The "purextts" engine type may run without a network connection.
        if(params != null && "purextts".equals(params.getEngineType()))
            flag1 = true;
        else
            flag1 = false;
        if(flag || flag1)
        {
            if(params != null)
            {
                TtsParamBuilder.setConfig(params);
                if(null != params)
                {
                    // Cache lookup is keyed by text, voice name and speed; a hit skips the engine
                    // completely.
                    InputStream isTmp = WebTtsWavWriter.openCachedStream(text, params.getVoiceName(), params.getSpeed());
                    if(null != isTmp)
                    {
                        listener = tmpListener;
                        return startCacheFileSpeak(isTmp);
                    }
                }
                ElapsedLogger.markStart();
                ElapsedLogger.logInfo("SPEECH_MSCSynthesizerImpl", (new StringBuilder("startMscSpeak begin:")).append(text).toString());
                // The previous player thread is reset before it is replaced, so two threads do not
                // both hold audio.
                if(speakThread != null)
                    speakThread.reset();
                speakThread = new MscPlayerThread(this);
                speakThread.start();
                try
                {
                    listener = tmpListener;
                    initPlayer(params.getSampleRate());
                    // The WAV written here is closed in finally and deleted if synthesis failed or
                    // was stopped.
                    if(params.isCacheEnabled())
                        WebTtsWavWriter.createWav(text, params.getVoiceName(), params.getSpeed());
                    setStatus(SynthState.RUNNING);
                    dataSink.handleSynthesizeBegin(text.getBytes(), params.getEngineType(), params.getVoiceName(), params.getSpeed());
                    // AudioCallback is tagged with the current speak id; the return value is
                    // treated as the finished sentence's result.
                    ret = engine.startSynthesis(text, new AudioCallback(this, getSpeakId()));
                    Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("startMscSpeak speak finish ret= ")).append(ret).toString());
                    sendSpeakEndCallback(getSpeakId(), ret, listener);
                    // Marks the end of this sentence's data; the player thread keeps running, and
                    // the loop below watches it.
                    speakThread.endAudioData();
                    do
                    {
                        // Keeps going while the player thread still runs and the speech is neither
                        // stopped nor idle; paused speech counts as active.
                        if(speakThread.isRunning() && (getStatus() == SynthState.RUNNING || getStatus() == SynthState.PAUSE))
                        {
                            String text1 = null;
                            // Take and clear under textLock, so text from notifyProgress is
                            // synthesized only once even if notifyProgress runs at the same time.
                            synchronized(textLock)
                            {
                                if(!TextUtils.isEmpty(preSynthesizeText))
                                {
                                    text1 = preSynthesizeText;
                                    preSynthesizeText = null;
                                }
                            }
                            if(!TextUtils.isEmpty(text1))
                            {
                                // Cleared before the next sentence's data arrives; endAudioData is
                                // called again once that sentence is done.
                                speakThread.audioEnded = false;
                                Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("startMscSpeak() mPreSynthesizeText = ")).append(text1).toString());
                                dataSink.handleSynthesizeBegin(text1.getBytes(), params.getEngineType(), params.getVoiceName(), params.getSpeed());
                                ret = engine.startSynthesis(text1, new AudioCallback(this, preSynthesizeId));
                                Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("startMscSpeak speak finish ret= ")).append(ret).toString());
                                sendSpeakEndCallback(preSynthesizeId, ret, listener);
                                speakThread.endAudioData();
                            } else
                            {
                                // Nothing queued yet: poll again after 10 ms.
                                Thread.sleep(10L);
                            }
                        } else
                        {
                            // The wait only happens if the speech ended on its own; after a stop
                            // the method finishes at once.
                            if(getStatus() == SynthState.RUNNING || getStatus() == SynthState.PAUSE)
                            {
                                long delay = 200L;
                                // 800 ms instead of 200 ms while Bluetooth is both enabled and
                                // connected.
                                if(BluetoothHelper.getInstance(context).isEnabled() && BluetoothHelper.getInstance(context).isConnected())
                                {
                                    delay = 800L;
                                    Logger.debug("SPEECH_MSCSynthesizerImpl", "speak end but bluetooth connect, sleep = 800");
                                }
                                Thread.sleep(delay);
                            }
                            break;
                        }
                    } while(true);
                } catch(Exception e2)
                {
                    Logger.error("SPEECH_MSCSynthesizerImpl", "", e2);
                } finally
                {
                    Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("startMscSpeak end status = ")).append(getStatus()).toString());
                    // Runs on every path, including exceptions, so the player thread never
                    // outlives this call.
                    speakThread.interruptThread();
                    if(params.isCacheEnabled())
                    {
                        WebTtsWavWriter.finishWav();
                        if(ret != 0 || getStatus() == SynthState.STOPPING)
                        {
                            Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("msc speak error or tts stop = ")).append(ret).toString());
                            WebTtsWavWriter.deleteFile();
                        }
                    }
                    // A stopped speech already got onStop from stopTts, so no completion callback
                    // is sent. If speakThread.errorCode is 800024, that code is reported instead
                    // of ret.
                    if(getStatus() != SynthState.STOPPING)
                    {
                        if(speakThread.errorCode != 800024)
                            errorCode = ret;
                        sendCompletedCallback(listener, errorCode);
                    } else
                    {
                        errorCode = ret;
                    }
                    // IDLE is forced here because a stop leaves the status at STOPPING.
                    if(getStatus() != SynthState.IDLE)
                        setStatus(SynthState.IDLE);
                    stopPlayer();
                }
            } else
            {
                // params is null: onError without a speak id, and -1 returned.
                if(tmpListener != null)
                    try
                    {
                        Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("startMscSpeak | error = ")).append("800043").toString());
                        tmpListener.onError("800043");
                    } catch(Exception e)
                    {
                        Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
                    }
                errorCode = -1;
            }
        } else
        {
            // No network and no offline engine type: -1 is returned and onError carries the speak
            // id.
            errorCode = -1;
            if(tmpListener != null)
                try
                {
                    Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("startMscSpeak | error = ")).append("800008").toString());
                    tmpListener.onError(getSpeakId(), "800008");
                } catch(Exception e)
                {
                    Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
                }
        }
        return errorCode;
    }

    /**
     * Replays a cached WAV by skipping its header and reading 4096-byte chunks through
     * onOutputData, so pause and volume gain apply as for live audio. The last partial chunk is
     * zero-padded because the whole buffer is written. For example, 5000 audio bytes give 4096,
     * then 904 plus 3192 zeros, and the next read of -1 ends the loop. An IO failure yields 32768.
     * The stream is closed in every case.
     */
    private int startCacheFileSpeak(InputStream is)
    {
        int ret = 0;
        setStatus(SynthState.RUNNING);
        sendPlayBeginCallback(listener, getSpeakId());
        initPlayer(params.getSampleRate());
        try
        {
            Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("startCacheFileSpeak---2-- begin len= ")).append(is.available()).toString());
            byte buf[] = new byte[4096];
            is.skip(WebTtsWavWriter.headerSize);
            do
            {
                int len = is.read(buf);
                if(len <= 0)
                    break;
                // Any status other than RUNNING or PAUSE, such as STOPPING after stopTts, ends
                // playback early.
                if(getStatus() == SynthState.RUNNING || getStatus() == SynthState.PAUSE)
                {
                    if(len < 4096)
                    {
                        for(int i = len; i < 4096; i++)
                            buf[i] = 0;

                    }
                    onOutputData(buf);
                } else
                {
                    Logger.debug("SPEECH_MSCSynthesizerImpl", "startCacheFileSpeak---3-- stoped");
                    break;
                }
            } while(true);
        } catch(FileNotFoundException e)
        {
            Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
            ret = 32768;
        } catch(IOException e)
        {
            Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
            ret = 32768;
        } finally
        {
            try
            {
                is.close();
            } catch(IOException e)
            {
                Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
            }
        }
        // No completion after a stop, the same rule as in startMscSpeak; the 200 ms wait happens
        // only if playback was not stopped.
        if(getStatus() != SynthState.STOPPING)
            sendCompletedCallback(listener, ret);
        if(getStatus() == SynthState.RUNNING || getStatus() == SynthState.PAUSE)
            SystemClock.sleep(200L);
        if(getStatus() != SynthState.IDLE)
            setStatus(SynthState.IDLE);
        stopPlayer();
        Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("startCacheFileSpeak---4-- end ret=")).append(ret).toString());
        return ret;
    }

    private synchronized void setStatus(SynthState status)
    {
        this.status = status;
    }

    @Override
	public final synchronized void startSynthesis(String text, Bundle bundle, TtsPlaybackCallback listener)
    {
        Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("ISpeechSynthesizer | speak")).toString());
        // Empty or null text is ignored with no callback.
        if(TextUtils.isEmpty(text))
        {
            Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("ISpeechSynthesizer | speak")).append(" text length=0").toString());
            return;
        }
        Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("speak ttsListener = ")).append(listener).toString());
        try
        {
            TtsMessage msg = new TtsMessage(this);
            msg.type = MessageType.SPEAK;
            msg.text = text;
            msg.params = bundle;
            TtsMessageThread worker = this.worker;
            // a running or paused speech is stopped before the new one is queued
            if(worker.synthesizer.getStatus() == SynthState.RUNNING || worker.synthesizer.getStatus() == SynthState.PAUSE)
            {
                // The old listener gets onStop before the new listener takes over the current
                // speech.
                worker.synthesizer.stopTts(worker.synthesizer.listener);
                worker.synthesizer.listener = listener;
            }
            // The worker's callback is replaced before the message is queued.
            worker.engineCallback = listener;
            worker.messageQueue.add(msg);
        } catch(Exception e)
        {
            Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
        }
    }

    @Override
	public final void notifyProgress(long id, String next)
    {
        Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("preSynthesize() id = ")).append(id).append(", text = ").append(next).toString());
        synchronized(textLock)
        {
            preSynthesizeId = id;
            preSynthesizeText = next;
        }
    }

    @Override
	public final void setLogRecorder(DripResultListener listener)
    {
        // Forwards the recorder to dataSink, which receives the begin and end events of each
        // synthesis.
        dataSink.setMonitorListener(listener);
    }

    @Override
	public final void setCallback(Callback callback)
    {
    }

    @Override
	public final boolean isRunning(TtsPlaybackCallback listener)
    {
        Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("ISpeechSynthesizer | isSpeaking")).toString());
        boolean flag = false;
        if(SynthState.RUNNING == getStatus())
        {
            Logger.debug("SPEECH_MSCSynthesizerImpl", "isTtsSpeaking | true");
            flag = true;
        } else
        {
            Logger.debug("SPEECH_MSCSynthesizerImpl", "isTtsSpeaking | false");
        }
        return flag;
    }

    @Override
	public final int pauseTask(TtsPlaybackCallback listener)
    {
        int ret = -1;
        Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("---->> pauseSpeak() currentStatus = ")).append(getStatus()).toString());
        if(-1 != checkListener(listener))
        {
            if(getStatus() == SynthState.RUNNING)
            {
                Logger.debug("SPEECH_MSCSynthesizerImpl", "tts paused");
                setStatus(SynthState.PAUSE);
                if(listener != null)
                    try
                    {
                        listener.onPause();
                    } catch(Exception e)
                    {
                        Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
                    }
            }
            ret = 0;
        }
        return ret;
    }

    @Override
	public final int resumeTask(TtsPlaybackCallback listener)
    {
        int ret = -1;
        Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("---->> resumeSpeak() currentStatus = ")).append(getStatus()).toString());
        if(-1 != checkListener(listener))
        {
            if(getStatus() == SynthState.PAUSE)
            {
                Logger.debug("SPEECH_MSCSynthesizerImpl", "tts resume");
                setStatus(SynthState.RUNNING);
                if(listener != null)
                    try
                    {
                        listener.onResume();
                    } catch(Exception e)
                    {
                        Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
                    }
                signalWaiters();
            }
            ret = 0;
        }
        return ret;
    }

    /**
     * Signals only when a writer has set waitFlag, then clears it, so a call with no waiter has no
     * effect.
     */
    private void signalWaiters()
    {
        Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("signal waitFlag = "))
                .append(isWaitFlag()).toString());
        lock.lock();
        try
        {
            if(isWaitFlag())
            {
                condition.signalAll();
                setWaitFlag(false);
            }
        } catch(Exception e)
        {
            Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
        } finally
        {
            lock.unlock();
        }
    }

    /**
     * Returns -1 only when both listeners are non-null and different objects; a null on either
     * side or the same object gives 0.
     */
    private int checkListener(TtsPlaybackCallback tmpListener)
    {
        int ret = 0;
        if(null == listener || null == tmpListener || listener == tmpListener)
        {

        } else
        {
            Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder(String.valueOf(listener))).append(" != ").append(tmpListener).toString());
            ret = -1;
        }
        return ret;
    }

    @Override
	public final synchronized int stopTask(TtsPlaybackCallback listener)
    {
        Logger.debug("SPEECH_MSCSynthesizerImpl", (new StringBuilder("ISpeechSynthesizer | stop speak tts listener = ")).append(listener).toString());
        int ret = 0;
        if(null == listener)
        {
            Logger.warn("SPEECH_MSCSynthesizerImpl", "stopSpeak listener is null, stop all speak");
        } else
        {
            ret = checkListener(listener);
            if(-1 == ret)
                return ret;
        }
        ret = stopTts(listener);
        return ret;
    }

    /**
     * Only runs when playback is enabled and a player exists. The lock is held across the pause
     * wait and the write; condition.await releases it while waiting. The loop checks the status
     * again after each wake-up, and a chunk is written only if the status is then RUNNING, so data
     * arriving during STOPPING is dropped.
     */
    void onOutputData(byte data[])
    {
        if(params.isPlayEnabled() && player != null)
        {
            lock.lock();
            try
            {
            	while(getStatus() == SynthState.PAUSE)
            	{
            		Logger.debug("SPEECH_MSCSynthesizerImpl", "onOutPutCallBack() blocked");
            		try
            		{
            			player.pause();
            			setWaitFlag(true);
            			condition.await();
            		} catch(Exception e)
            		{
            			Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
            		}
            	}
            	if(getStatus() == SynthState.RUNNING)
            	{
            		// Volume gain is applied to each chunk just before it is written.
            		byte data2[] = VolumeRaiseManager.getInstance(context).applyVolumeGain(data);
            		player.write(data2);
            	}
            } finally
            {
            	lock.unlock();
            }
        }
    }

    /**
     * Exceptions from stop are logged, so cleanup paths that call this go on.
     */
    private void stopPlayer()
    {
        try
        {
            if(player != null)
                player.stop();
        } catch(Exception e)
        {
            Logger.error("SPEECH_MSCSynthesizerImpl", "stopPlayer ", e);
        }
    }

}

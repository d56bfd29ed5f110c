/*
 * Acts as a front TtsEngineManager that picks a concrete engine on every startSynthesis and
 * forwards work to it. Each start stops the previous task if it is still running, parses the
 * bundle into SynthesizerParams, chooses MSC or DRIP, fetches the cached engine from
 * SynthesizerFactory, hands it the stored log recorder and starts the text. Pause, resume, stop,
 * progress and callback calls go to the engine chosen by the latest start, and return -1, false or
 * do nothing before any start. setLogRecorder must come before startSynthesis to reach an engine.
 */
package com.iflytek.ys.common.synthesis;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.ys.common.tts.callback.TtsEngineManager;
import com.iflytek.ys.common.tts.callback.TtsPlaybackCallback;
import com.iflytek.ys.common.drip.DripResultListener;
import com.iflytek.ys.common.tts.engine.TtsEngineType;
import com.iflytek.ys.common.synthlog.msc.SynthesizerParams;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

final class SynthesizerWrapper implements TtsEngineManager {

    private static final String TAG = "SPEECH_SynthesizerImplWrapper";

    private Context mContext;
    private final SynthesizeConfig mConfig;
    private DripResultListener mListener;

    private TtsEngineManager mDelegate;

    /**
     * Callback of the most recently started task, kept so the next start can stop that task on
     * whichever engine ran it.
     */
    private TtsPlaybackCallback mCurrentCallback = null;

    SynthesizerWrapper(Context context, SynthesizeConfig config) {
        this.mContext = context;
        this.mConfig = config;
    }

    /**
     * Does nothing; the engines stay cached in SynthesizerFactory.
     */
    @Override
    public final void release() {
        return;
    }

    @Override
    public final void startSynthesis(String text, Bundle params,
                                      TtsPlaybackCallback callback) {
        // stop the task still running on the previous engine
        if (mDelegate != null
                && mDelegate.isRunning(mCurrentCallback)) {
            mDelegate.stopTask(mCurrentCallback);
        }

        mCurrentCallback = callback;

        SynthesizerParams param = new SynthesizerParams();
        param.parse(params);

        // Engine type "purextts" or engine name "aisound" keeps MSC; otherwise DRIP is used only
        // when the switch enables it. For example, engine name "aisound" with DRIP enabled still
        // gives MSC.
        boolean force = "purextts".equals(param.getEngineType());
        TtsEngineType engineType = TtsEngineType.MSC;
        if (force) {
            engineType = TtsEngineType.MSC;
        } else if ("aisound".equals(param.getEngineName())) {
            engineType = TtsEngineType.MSC;
        } else if (TtsEngineSwitch.getInstance().isDripEnabled()) {
            engineType = TtsEngineType.DRIP;
        }

        Logger.log(TAG, "createSynthesizer()| use engine: " + engineType);

        // The returned instance is not used; the same cached object is read back through
        // getSynthesizer.
        SynthesizerFactory.createSynthesizer(
                mContext, engineType, mConfig);
        TtsEngineManager delegate = SynthesizerFactory.getSynthesizer(engineType);
        if (delegate != null) {
            delegate.setLogRecorder(mListener);
        }
        // Replaced on every start, so later pause, resume and stop calls act only on the engine
        // picked for the latest text.
        mDelegate = delegate;

        mDelegate.startSynthesis(text, params, callback);
    }

    @Override
    public final boolean isRunning(TtsPlaybackCallback callback) {
        return mDelegate != null
                && mDelegate.isRunning(callback);
    }

    @Override
    public final int pauseTask(TtsPlaybackCallback callback) {
        // -1 means no engine has been chosen yet; the same holds for resumeTask and stopTask.
        return mDelegate == null ? -1 : mDelegate.pauseTask(callback);
    }

    @Override
    public final int resumeTask(TtsPlaybackCallback callback) {
        return mDelegate == null ? -1 : mDelegate.resumeTask(callback);
    }

    @Override
    public final int stopTask(TtsPlaybackCallback callback) {
        return mDelegate == null ? -1 : mDelegate.stopTask(callback);
    }

    @Override
    public final void notifyProgress(long position, String info) {
        if (mDelegate != null) {
            mDelegate.notifyProgress(position, info);
        }
    }

    @Override
    public final void setLogRecorder(DripResultListener l) {
        // Only stored; it reaches an engine at the next startSynthesis, not the engine already
        // running.
        this.mListener = l;
    }

    @Override
    public final void setCallback(Callback callback) {
        // Forwarded to the current engine only and not kept, so an engine chosen later does not
        // receive it.
        if (mDelegate != null) {
            mDelegate.setCallback(callback);
        }
    }
}

/*
 * Runs synthesis commands and engine callbacks for one AudioPlayer on the thread of the given
 * Looper, so that player's state changes happen on one thread in message order. Codes 2 to 8 are
 * commands. Start, play and synthesize go to AudioPlayer static methods, while pause, resume and
 * stop go to the shared SynthesizerHolder task only when the player's current PlaybackState allows
 * it. Codes 100 to 110 are callbacks, and most of them set the player's state first and then
 * notify it. Play-complete chains the next text segment, and any other code is ignored.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.common.synthesis.SynthesizerHolder;
import com.iflytek.ys.core.util.log.Logger;

final class SynthesizerHandler extends Handler {

    /**
     * 播放控制器
     */
    final AudioPlayer controller;

    /**
     * The looper decides which thread handleMessage runs on, and every AudioPlayer call below
     * happens on that thread.
     */
    public SynthesizerHandler(AudioPlayer controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    /**
     * 处理消息
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 2: {
                Logger.debug("SynthesizerController", "MSG_INIT");
                break;
            }
            case 3: {
                Logger.debug("SynthesizerController", "MSG_START");
                // Start expects a SynthesizeMessage in obj, while play expects a bare
                // SynthesizeParams. Any other object, or null, is dropped without a log.
                if (msg.obj != null && msg.obj instanceof SynthesizeMessage) {
                    SynthesizeMessage message = (SynthesizeMessage) msg.obj;
                    AudioPlayer.startSynthesize(this.controller, message.params);
                }
                break;
            }
            case 4: {
                Logger.debug("SynthesizerController", "MSG_PLAY");
                if (msg.obj != null && msg.obj instanceof SynthesizeParams) {
                    AudioPlayer.play(this.controller, (SynthesizeParams) msg.obj);
                }
                break;
            }
            case 5: {
                Logger.debug("SynthesizerController", "MSG_PAUSE");
                // Pause is forwarded only from PLAYING. The state is not changed here; it becomes
                // PAUSED only when callback 104 arrives.
                if (this.controller.getState() == PlaybackState.PLAYING
                        && SynthesizerHolder.getInstance() != null) {
                    SynthesizerHolder.getInstance().pauseTask(this.controller);
                }
                break;
            }
            case 6: {
                Logger.debug("SynthesizerController", "MSG_RESUME");
                // Resume is forwarded only from PAUSED. The switch back to PLAYING waits for
                // callback 102.
                if (this.controller.getState() == PlaybackState.PAUSED
                        && SynthesizerHolder.getInstance() != null) {
                    SynthesizerHolder.getInstance().resumeTask(this.controller);
                }
                break;
            }
            case 7: {
                Logger.debug("SynthesizerController", "MSG_STOP");
                // Stop is forwarded while PLAYING, PAUSED or PREPARING.
                int stopState = this.controller.getState();
                if ((stopState == PlaybackState.PLAYING
                        || stopState == PlaybackState.PAUSED
                        || stopState == PlaybackState.PREPARING)
                        && SynthesizerHolder.getInstance() != null) {
                    // The state is not touched here. It moves to IDLE through the finish or
                    // complete callbacks.
                    SynthesizerHolder.getInstance().stopTask(this.controller);
                }
                break;
            }
            case 8: {
                // obj is cast to String without a type check, so a null obj reaches synthesizeText
                // as null text.
                String text = (String) msg.obj;
                AudioPlayer.synthesizeText(this.controller, text);
                break;
            }

            case 100: {
                Logger.debug("SynthesizerController", "MSG_PLAYCOMPLETE_CB");
                // If getParams() is null, the else branch runs. Both branches behave the same: the
                // state is set to IDLE, and when obj is a String it becomes the current text and
                // is passed to playNextSegment in a new SynthesizeMessage. For example, obj "next"
                // gives setCurrentText("next") and then playNextSegment with text "next".
                if (this.controller.getParams() != null && "purextts".equals(
                        this.controller.getParams()
                                .getEngineType())) {
                    String poeTag = null;
                    if (msg != null && (msg.obj instanceof String)) {
                        poeTag = (String) msg.obj;
                    }
                    // IDLE is set before the next segment starts, so state checks made during
                    // playNextSegment see the player as idle. With a non-String obj, no segment
                    // follows and the player stays IDLE.
                    AudioPlayer.setState(this.controller, PlaybackState.IDLE);
                    if (poeTag != null) {
                        AudioPlayer.setCurrentText(this.controller, poeTag);
                        SynthesizeMessage message = new SynthesizeMessage(this.controller);
                        message.text = poeTag;
                        AudioPlayer.playNextSegment(this.controller, message);
                    }
                    break;
                }
                else {
                    AudioPlayer.setState(this.controller, PlaybackState.IDLE);
                    if (msg != null && msg.obj instanceof String) {
                        String text = (String) msg.obj;
                        AudioPlayer.setCurrentText(this.controller, text);
                        SynthesizeMessage message = new SynthesizeMessage(this.controller);
                        message.text = text;
                        AudioPlayer.playNextSegment(this.controller, message);
                    }
                    break;
                }
            }
            case 101: {
                Logger.debug("SynthesizerController", "MSG_PLAYBEGIN_CB");
                // Play-begin sets PLAYING with no check on the previous state.
                AudioPlayer.setState(this.controller, PlaybackState.PLAYING);
                AudioPlayer.onPlayBegin(this.controller);
                break;
            }
            case 102: {
                Logger.debug("SynthesizerController", "MSG_PLAYRESUME_CB");
                // A resume callback that arrives when the player is not PAUSED is ignored, so a
                // late resume after a stop cannot turn an IDLE player back to PLAYING.
                if (this.controller.getState() == PlaybackState.PAUSED) {
                    AudioPlayer.setState(this.controller, PlaybackState.PLAYING);
                    AudioPlayer.onPlayResume(this.controller);
                }
                break;
            }
            case 103: {
                Logger.debug("SynthesizerController", "MSG_PLAYINTERRUPT_CB");
                // An interrupt only notifies the player and leaves the state as it is.
                AudioPlayer.onPlayInterrupt(this.controller);
                break;
            }
            case 104: {
                Logger.debug("SynthesizerController", "MSG_PLAYPAUSE_CB");
                AudioPlayer.setState(this.controller, PlaybackState.PAUSED);
                AudioPlayer.onPlayPause(this.controller);
                break;
            }
            case 105: {
                Logger.debug("SynthesizerController", "MSG_PLAYPREPARE_CB");
                AudioPlayer.setState(this.controller, PlaybackState.PREPARING);
                AudioPlayer.onPlayPrepare(this.controller);
                break;
            }
            case 106: {
                Logger.debug("SynthesizerController", "MSG_PLAYFIN_CB");
                // The state goes to IDLE and listeners are notified before the task is stopped.
                // stopTask runs only if SynthesizerHolder still reports this player's task as
                // running.
                AudioPlayer.setState(this.controller, PlaybackState.IDLE);
                AudioPlayer.onPlayFinish(this.controller);
                if (SynthesizerHolder.getInstance() != null // 避免合成接口未初始化完成
                        && SynthesizerHolder.getInstance().isRunning(this.controller)) {
                    SynthesizerHolder.getInstance().stopTask(this.controller);
                }
                // onTextFinished gets the finished text only when obj is a SynthesizeMessage.
                // Otherwise the finish is reported without it.
                if (msg.obj != null && msg.obj instanceof SynthesizeMessage) {
                    SynthesizeMessage message = (SynthesizeMessage) msg.obj;
                    AudioPlayer.onTextFinished(this.controller, message.text);
                }
                break;
            }
            case 107: {
                Logger.debug("SynthesizerController", "MSG_PLAYPROGRESS_CB");
                // arg1 holds the percent, and obj is cast to String without a check.
                int percent = msg.arg1;
                AudioPlayer.onPlayProgress(this.controller, percent, (String) msg.obj);
                break;
            }
            case 108: {
                // arg1 carries the error code of the local engine init, which is passed through
                // unchanged.
                int errorCode = msg.arg1;
                Logger.debug("SynthesizerController", "MSG_INITLOCAL_CB");
                AudioPlayer.onInitLocal(this.controller, errorCode);
                break;
            }
            case 109: {
                Logger.debug("SynthesizerController", "MSG_SESSION_END_CB");
                String text = (String) msg.obj;
                AudioPlayer.onSessionEnd(this.controller, text);
                break;
            }
            case 110: {
                // arg1 carries the audio progress percent, for example 40 for forty percent.
                int percent = msg.arg1;
                Logger.debug("SynthesizerController", "MSG_AUDIO_GET_PROGRESS_CB");
                AudioPlayer.onAudioProgress(this.controller, percent);
                break;
            }
            // Unknown codes fall through here and are ignored.
            default:
                break;
        }
    }
}

/*
 * Requests and abandons full audio focus for the music stream through AudioManager, and forwards
 * focus changes to an AudioFocusListener. focusHeld records whether a grant is in force. Repeated
 * requestFocus or abandonFocus calls therefore do nothing until the other one has run or focus is
 * fully lost. Changes arrive through onAudioFocusChange and go to the listener given to
 * setListener, or to an empty default listener when none is set.
 */
package com.iflytek.ys.common.audio;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 音频焦点控制，通过回调通知焦点变化
 */
public final class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Set true only when a request is granted, and set false by abandonFocus or by
     * AUDIOFOCUS_LOSS. A transient loss keeps it true, so a requestFocus made after one does
     * nothing.
     */
    private volatile boolean focusHeld;
    private AudioManager audioManager;
    private AudioFocusListener listener;

    /**
     * Without a context, audioManager stays null, and both requestFocus and abandonFocus then
     * return without calling the system.
     */
    public AudioFocusController(Context context) {
        if (context != null && audioManager == null) {
            this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Logger.debug("FocusController", "onAudioFocusChange | focusChange = " + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                Logger.debug("FocusController", "AUDIOFOCUS_GAIN");
                AudioFocusListener mediaCallback = getListener();
                mediaCallback.onGain();
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                Logger.debug("FocusController", "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                mediaCallback = getListener();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Logger.debug("FocusController", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                mediaCallback = getListener();
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                Logger.debug("FocusController", "AUDIOFOCUS_GAIN_TRANSIENT");
                mediaCallback = getListener();
                mediaCallback.onGainTransient();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Logger.debug("FocusController", "AUDIOFOCUS_LOSS_TRANSIENT");
                mediaCallback = getListener();
                mediaCallback.onLossTransient();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                Logger.debug("FocusController", "AUDIOFOCUS_LOSS");
                getListener().onLoss();
                // Cleared only after the listener has run, so the next requestFocus asks the
                // system again.
                focusHeld = false;
                break;
            default:
                break;
        }
    }

    /**
     * 获取音频焦点
     */
    public final void requestFocus() {
        Logger.debug("FocusController", "requestFocus");
        if (audioManager != null && !focusHeld) {
            // focusHeld becomes true only when requestAudioFocus grants the request.
            focusHeld = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    /**
     * 放弃音频焦点
     */
    public final void abandonFocus() {
        Logger.debug("FocusController", "abandonFocus");
        if (audioManager != null && focusHeld) {
            audioManager.abandonAudioFocus(this);
            focusHeld = false;
        }
    }

    /**
     * With no listener set, a new AudioFocusListener with empty methods is returned, so focus
     * events are dropped rather than calling through null.
     */
    private AudioFocusListener getListener() {
        return listener != null ? listener : new AudioFocusListener();
    }

    public final void setListener(AudioFocusListener listener) {
        this.listener = listener;
    }
}

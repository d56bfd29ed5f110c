/*
 * Pauses and resumes playback as audio focus changes, and remembers whether a pause was its own so
 * it only resumes what it paused. The AudioFocusController reports focus changes to the four on*
 * callbacks. Gains route to resumeIfAutoPaused and losses route to pauseForFocusLoss, and each
 * callback also updates focusHeld. All player queries and commands go through target(), which
 * returns the control given to setControl, or a DefaultPlaybackControl built around this helper
 * when none is set.
 */
package com.iflytek.ys.common.audio;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 播放器自动暂停恢复器
 */
public final class AutoResumeHelper extends AudioFocusListener {
	/**
	 * True only between a pause made by pauseForFocusLoss and the next resume or requestFocus; a
	 * user pause never sets it.
	 */
	private boolean autoPaused;
	private boolean focusHeld;
	private AudioFocusController focusHelper;
	private PlaybackControl control;
	private Context context;

	/**
	 * @param context 上下文
	 */
	public AutoResumeHelper(Context context) {
		this.focusHelper = new AudioFocusController(context);
		// Registering this helper means focus changes seen by the controller arrive at onGain,
		// onGainTransient, onLoss and onLossTransient.
		this.focusHelper.setListener(this);
		this.context = context;
	}

	/**
	 * 如果播放器是用户暂停的状态，不会自动恢复
	 */
	private void resumeIfAutoPaused() {
		Logger.debug("PlayerAutoResumeHelper", "autoResume()");
		if (autoPaused) {
			autoPaused = false;
			target().resume();
			Logger.debug("PlayerAutoResumeHelper", "autoResume() auto resumed");
		} else {
			Logger.debug("PlayerAutoResumeHelper", "autoResume() not auto paused, ignore");
		}
	}

	private void pauseForFocusLoss() {
		Logger.debug("PlayerAutoResumeHelper", "autoPause()");
		// Pauses only a playing player that the user has not paused. For example, if the user
		// paused and focus is then lost, autoPaused stays false, so regaining focus does not start
		// playback.
		if (!target().isUserPaused() && target().isPlaying()) {
			autoPaused = true;
			target().pause();
			Logger.debug("PlayerAutoResumeHelper", "autoPause() auto paused");
		} else {
			Logger.debug("PlayerAutoResumeHelper", "autoPause() player is paused by user, ignore");
		}
	}

	@Override
	public final void onGain() {
		Logger.debug("PlayerAutoResumeHelper", "onFocusGain()");
		resumeIfAutoPaused();
		focusHeld = true;
	}

	@Override
	public final void onGainTransient() {
		Logger.debug("PlayerAutoResumeHelper", "onFocusGainTransient()");
		resumeIfAutoPaused();
		focusHeld = true;
	}

	@Override
	public final void onLoss() {
		Logger.debug("PlayerAutoResumeHelper", "onFocusLoss()");
		pauseForFocusLoss();
		focusHeld = false;
	}

	@Override
	public final void onLossTransient() {
		Logger.debug("PlayerAutoResumeHelper", "onFocusLossTransient()");
		pauseForFocusLoss();
		focusHeld = false;
	}

	/**
	 * 请求音频焦点
	 */
	public final void requestFocus() {
		Logger.debug("PlayerAutoResumeHelper", "requestFocus()");
		this.focusHelper.requestFocus();
		// Clearing the flag means a pause left over from an earlier focus loss is not undone by a
		// later onGain.
		this.autoPaused = false;
		this.focusHeld = true;
	}

	/**
	 * 取消音频焦点
	 */
	public final void cancelFocus() {
		Logger.debug("PlayerAutoResumeHelper", "cancelFocus()");
		this.focusHelper.abandonFocus();
		this.focusHeld = false;
	}

	/**
	 * 是否有音频焦点
	 * @return true=有焦点
	 */
	public final boolean isFocusHeld() {
		return focusHeld;
	}

	private PlaybackControl target() {
		// When no control is set, each call builds a fresh DefaultPlaybackControl.
		return control != null ? control : new DefaultPlaybackControl(this);
	}

	/**
	 * 设置播放器状态控制器，未设置时使用默认控制器
	 */
	public final void setControl(PlaybackControl control) {
		this.control = control;
	}

}

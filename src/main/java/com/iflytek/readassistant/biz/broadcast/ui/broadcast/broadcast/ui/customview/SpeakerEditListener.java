/*
 * Play-state listener for the offline page's article controller. Every start, stop or state change
 * triggers a full rebind, so each row's play overlay follows the controller.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.biz.contentgenerate.ui.edit.PlayStateListener;

final class SpeakerEditListener implements PlayStateListener{
	final OfflineSpeakerChoosePageView view;
	
	private SpeakerEditListener(OfflineSpeakerChoosePageView offlineSpeakerChoosePageView) {
		view = offlineSpeakerChoosePageView;
	}

	SpeakerEditListener(OfflineSpeakerChoosePageView offlineSpeakerChoosePageView, byte ignored) {
		this(offlineSpeakerChoosePageView);
	}

	@Override
	public void onPlayStateChanged() {
		view.refreshAdapter();
	}

	@Override
	public void onStopped() {
		view.refreshAdapter();
	}

	@Override
	public void onStarted() {
		view.refreshAdapter();
	}
}

/*
 * Forwards a row button tap, with the speaker bound at that time, to the adapter's listener, read
 * at click time so a later setSpeakerClickListener still applies.
 */
package com.iflytek.readassistant.biz.offline.ui;

import android.view.View;

import com.iflytek.readassistant.route.content.SpeakerInfo;

final class SpeakerItemClickListener implements View.OnClickListener {
	
	final OfflineSpeakerAdapter adapter;
	final SpeakerInfo speaker;
	
	SpeakerItemClickListener(OfflineSpeakerAdapter adapter, SpeakerInfo speaker) {
		this.adapter = adapter;
		this.speaker = speaker;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.speakerClickListener != null) {
			adapter.speakerClickListener.onSpeakerClick(speaker);
		}
	}
	
}

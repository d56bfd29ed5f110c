/*
 * Shows the user's voices in a three-column grid and tracks which speaker is selected. The list is
 * copied from UserVoiceManager on construction and on every playback pause. Each reload or
 * selection change rebinds the adapter, which reads speakerList and selectedSpeaker directly. An
 * audition presenter, reporting back through AuditionListener, drives the per-row play animation.
 * It is released when playback starts and destroyed when playback ends.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.biz.broadcast.model.uservoice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastPlayCallback;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionPresenter;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerSelectListener;
import com.iflytek.readassistant.biz.data.model.UserVoice;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.voicereader.R;

import java.util.ArrayList;
import java.util.List;

public final class SpeakerChooseView extends FrameLayout
		implements BroadcastPlayCallback {
	/** The user select speaker. */
	SpeakerInfo selectedSpeaker;
	/** Speaker select callback. */
	SpeakerSelectListener callback;

	/** The speaker list. */
	ArrayList<UserVoice> speakerList = new ArrayList<>();

	SpeakerAuditionPresenter speakerManager = new SpeakerAuditionPresenter();

	private SpeakerChooseAdapter adapter;

	private RecyclerView recyclerView;

	public SpeakerChooseView(Context context) {
		super(context);

		speakerManager.setView(new AuditionListener(this, (byte) 0));

		LayoutInflater.from(context).inflate(R.layout.ra_view_recyclerview, this);

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
		adapter = new SpeakerChooseAdapter(this, (byte) 0);
		recyclerView.setAdapter(adapter);

		loadSpeakers();
	}

	/**
	 * Clears the list before copying, so repeated loads replace entries instead of appending them.
	 */
	private void loadSpeakers() {
		speakerList.clear();

		List<UserVoice> voiceList = UserVoiceManager.getInstance().getVoices();
		speakerList.addAll(voiceList);

		refreshAdapter();
	}

	/**
	 * select speaker.
	 *
	 * @param speaker
	 *             the speaker needs selected
	 */
	public void selectSpeaker(SpeakerInfo speaker) {
		// A speaker missing from the list is replaced by the first entry and reported to the
		// callback, so the list must not be empty. A speaker found in the list is selected without
		// a callback.
		if (speaker == null || OfflineResourceHelper.isPureTts(speaker)) {
			// pure tts speaker is not allowed select
			return;
		}
		boolean hasSpeaker = false;
		for (UserVoice voice : speakerList) {
			if (speaker.equals(voice.getSpeakerInfo())) {
				hasSpeaker = true;
				break;
			}
		}
		if (!hasSpeaker) {
			speaker = speakerList.get(0).getSpeakerInfo();
			if (callback != null) {
				callback.onSpeakerSelected(speaker);
			}
		}
		selectedSpeaker = speaker;
		refreshAdapter();
	}

	public void setCallback(SpeakerSelectListener callback) {
		this.callback = callback;
	}

	@Override
	public void onPlayStart() {
		selectedSpeaker = null;
		speakerManager.release();
		refreshAdapter();
	}

	void refreshAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPlayPause() {
		// After a pause the selection is checked against the manager's current voices. If it is
		// gone, the first voice becomes selected and the callback is told, which needs a non-empty
		// voice list. The list reload follows in either case.
		if(selectedSpeaker != null){
			List<UserVoice> list = UserVoiceManager.getInstance().getVoices();
			boolean hasSpeaker = false;
			for(UserVoice voice : list){
				if(selectedSpeaker.equals(voice.getSpeakerInfo())){
					hasSpeaker = true;
				}
			}
			if(!hasSpeaker){
				selectedSpeaker = list.get(0).getSpeakerInfo();
				if(callback != null){
					callback.onSpeakerSelected(selectedSpeaker);
				}
			}
		}
		loadSpeakers();
	}

	@Override
	public void onPlayEnd() {
		speakerManager.destroy();

	}
}

/*
 * Backs the offline speaker list: row 0 is always an inflated tip layout, and each later row is an
 * OfflineSpeakerItemView bound to speakers.get(position - 1). The list, state provider and click
 * listener are set from outside and only read while rows are built. Each bound row's action button
 * gets a SpeakerItemClickListener that forwards its speaker to the listener held here.
 */
package com.iflytek.readassistant.biz.offline.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.offline.ui.provider.SpeakerStateProvider;
import com.iflytek.readassistant.biz.offline.ui.view.OfflineSpeakerItemView;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

import java.util.List;

/**
 * 离线播音员列表Adapter
 */
public final class OfflineSpeakerAdapter extends BaseAdapter {

	private List<SpeakerInfo> speakers;
	private SpeakerStateProvider statusProvider;
	
	/**
	 * Package-visible so SpeakerItemClickListener reads it at click time; while null, taps are
	 * dropped.
	 */
	OnSpeakerClickListener speakerClickListener;

	
	public final void setSpeakers(List<SpeakerInfo> speakers) {
		this.speakers = speakers;
	}

	
	public final void setStatusProvider(SpeakerStateProvider statusProvider) {
		this.statusProvider = statusProvider;
	}


	@Override
	public final int getCount() {
		// One extra slot for the tip row: three speakers give a count of 4, and a null list still
		// shows the tip alone.
		return speakers == null ? 1 : (speakers.size() + 1);
	}


	@Override
	public final Object getItem(int pos) {
		return pos;
	}


	@Override
	public final long getItemId(int position) {
		return position;
	}


	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			if (getItemViewType(position) == 0) {
				// 提示语		
				view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.ra_view_offline_list_tip, parent, false);
			} else {
				// 播音员
				view = new OfflineSpeakerItemView(parent.getContext());
			}
		}
		// Tested by view type rather than position, since the tip row never binds a speaker.
		if (view instanceof OfflineSpeakerItemView) {
			OfflineSpeakerItemView itemView = (OfflineSpeakerItemView) view;
			itemView.setStateProvider(statusProvider);
			SpeakerInfo speaker = null;
			if (speakers != null) {
				// Position 1 maps to index 0 because row 0 is the tip; with a null list the row is
				// bound to a null speaker.
				speaker = speakers.get(position - 1);
			}
			itemView.setSpeaker(speaker);
			// A new listener on every bind, so a recycled row's button reports the speaker it now
			// shows.
			itemView.findViewById(R.id.btn_offline_speaker_action)
					.setOnClickListener(new SpeakerItemClickListener(this, speaker));
		}
		SkinViewFactory.wrapView(view).apply(true);
		return view;
	}


	@Override
	public final int getViewTypeCount() {
		return 2;
	}


	@Override
	public final int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}


	public final void setSpeakerClickListener(OnSpeakerClickListener speakerClickListener) {
		this.speakerClickListener = speakerClickListener;
	}

	
}

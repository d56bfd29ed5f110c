/*
 * Binds the user voice grid. Each row reads a UserVoice by position from SpeakerChooseView's
 * shared list, loads its avatar from a bundled resource or an image URL, marks the selected
 * speaker, and animates the row whose speaker the audition presenter reports as auditioning. State
 * lives in the view, so the view rebinds through notifyDataSetChanged after any change.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.data.model.UserVoice;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

final class SpeakerChooseAdapter extends RecyclerView.Adapter {
	final SpeakerChooseView view;

	private SpeakerChooseAdapter(SpeakerChooseView speakerChooseView2) {
		view = speakerChooseView2;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	SpeakerChooseAdapter(SpeakerChooseView speakerChooseView, byte ignored) {
		this(speakerChooseView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		VoiceViewHolder viewHolder = (VoiceViewHolder) holder;

		UserVoice voice = view.speakerList.get(position);
		SpeakerInfo speakerInfo = voice.getSpeakerInfo();
		// A status of -1024 takes the resource-id avatar path with no caching options. Any other
		// status loads the speaker's image URL with full disk caching, center crop, and a
		// placeholder while loading.
		boolean isLocalVoice = voice.getStatus() == -1024;
		if (isLocalVoice) {
			GlideLoader.of(Glide.with(view.getContext()))
					.load(Integer.valueOf(speakerInfo.getSpeakerResId()))
					.dontAnimate()
					.error(R.drawable.ra_ic_state_portrait_choice_nor)
					.into(viewHolder.avatarImage);
		} else {
			GlideLoader.of(Glide.with(view.getContext()))
					.load(speakerInfo.getImgUrl())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.centerCrop()
					.placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
					.error(R.drawable.ra_ic_state_portrait_choice_nor)
					.into(viewHolder.avatarImage);
		}

		// Selection uses SpeakerInfo.equals against the view's selectedSpeaker. INVISIBLE keeps
		// the mark's space in the cell.
		if (speakerInfo.equals(view.selectedSpeaker)) {
			viewHolder.selectedHintImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.selectedHintImage.setVisibility(View.INVISIBLE);
		}

		viewHolder.nameText.setText(speakerInfo.getNickName());

		viewHolder.rootView.setContentDescription(speakerInfo.getNickName());
		// Rebuilt on every bind, so a click on a recycled holder targets the speaker it now shows.
		viewHolder.rootView.setOnClickListener(new VoiceClickListener(this, speakerInfo));

		// The overlay and animation follow the presenter's audition state for this speaker alone,
		// and they update only when the view rebinds.
		if (view.speakerManager.isAuditioning(speakerInfo)) {
			viewHolder.shadowImage.setVisibility(View.VISIBLE);
			viewHolder.playStateImage.setVisibility(View.VISIBLE);
			SkinViewFactory.wrapView(viewHolder.playStateImage)
					.addAttr("src", R.drawable.ra_animation_broadcast_portrait)
					.apply(false);
			Drawable drawable = viewHolder.playStateImage.getDrawable();
			if (drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).start();
			}
		} else {
			viewHolder.shadowImage.setVisibility(View.GONE);
			viewHolder.playStateImage.setVisibility(View.GONE);
			viewHolder.shadowImage.setVisibility(View.GONE);
			viewHolder.offlineHint.setVisibility(View.GONE);
		}
		// The unlock icon is never shown in this grid.
		viewHolder.unlockImage.setVisibility(View.GONE);

		SkinManagerImpl.getInstance().applySkinTo(viewHolder.itemView, true);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Uses the same item layout as the offline speaker grid.
		return new VoiceViewHolder(view, LayoutInflater.from(view.getContext()).inflate(R.layout.ra_view_speaker_choose_item, null));
	}

	@Override
	public int getItemCount() {
		return view.speakerList.size();
	}
}

/*
 * Binds the offline speaker grid. Each row reads its speaker by position from the page view's
 * shared list and shows an avatar, a name, a selection mark, a play overlay tied to the view's
 * article controller, and download progress, which it hands back to the view. The adapter holds no
 * data of its own, so the view must call notifyDataSetChanged after it changes the list, the
 * selection or the play state.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

final class OfflineSpeakerAdapter extends RecyclerView.Adapter {
	final OfflineSpeakerChoosePageView view;

	private OfflineSpeakerAdapter(OfflineSpeakerChoosePageView offlineSpeakerChoosePageView2) {
		view = offlineSpeakerChoosePageView2;
	}

	/**
	 * The byte argument is ignored; this package-visible constructor only forwards to the private
	 * one.
	 */
	OfflineSpeakerAdapter(OfflineSpeakerChoosePageView offlineSpeakerChoosePageView, byte ignored) {
		this(offlineSpeakerChoosePageView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SpeakerViewHolder viewHolder = (SpeakerViewHolder) holder;
		SpeakerInfo speakerInfo = view.speakerList.get(position);
		GlideLoader.of(Glide.with(view.getContext()))
				.load(Integer.valueOf(speakerInfo.getSpeakerResId()))
				.dontAnimate()
				.error(R.drawable.ra_ic_state_portrait_choice_nor)
				.into(viewHolder.avatarImage);

		viewHolder.nameText.setText(speakerInfo.getNickName());

		// Selection is decided by SpeakerInfo.equals against the page's selectedSpeaker. INVISIBLE
		// rather than GONE keeps the mark's space in the cell.
		if (speakerInfo.equals(view.selectedSpeaker)) {
			viewHolder.selectedHintImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.selectedHintImage.setVisibility(View.INVISIBLE);
		}

		viewHolder.rootView.setContentDescription(speakerInfo.getNickName());
		// A new listener is made on every bind, so a click on a recycled holder acts on the
		// speaker it now shows.
		viewHolder.rootView.setOnClickListener(new SpeakerClickListener(this, speakerInfo));
		// The overlay is shown only when the controller cannot start and reports this speaker as
		// its current article's speaker. In every other case the shadow, play icon and offline
		// hint are hidden.
		if (view.editController.canStart() || !view.editController.isCurrentArticle(speakerInfo)) {
			viewHolder.shadowImage.setVisibility(View.GONE);
			viewHolder.playStateImage.setVisibility(View.GONE);
			viewHolder.offlineHint.setVisibility(View.GONE);
		} else {
			viewHolder.shadowImage.setVisibility(View.VISIBLE);
			viewHolder.playStateImage.setVisibility(View.VISIBLE);
			if (!view.editController.isPlaying()) {
				SkinViewFactory.wrapView(viewHolder.playStateImage)
						.addAttr("src",
								R.drawable.ra_ic_animation_portrait_broadcast_00).apply(
						false);
			} else {
				SkinViewFactory.wrapView(viewHolder.playStateImage)
						.addAttr("src",
								R.drawable.ra_animation_broadcast_portrait).apply(
						false);
				// The animation is started only if the applied source really is an
				// AnimationDrawable.
				Drawable drawable = viewHolder.playStateImage.getDrawable();
				if (drawable instanceof AnimationDrawable) {
					((AnimationDrawable) drawable).start();
				}
			}
		}

		view.refreshDownloadStatus(viewHolder, speakerInfo);

		// The skin is applied after all bindings, so it covers the views just updated.
		SkinManagerImpl.getInstance().applySkinTo(viewHolder.itemView, true);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SpeakerViewHolder(view, LayoutInflater.from(view.getContext()).inflate(R.layout.ra_view_speaker_choose_item, null));
	}

	@Override
	public int getItemCount() {
		return view.speakerList.size();
	}
}

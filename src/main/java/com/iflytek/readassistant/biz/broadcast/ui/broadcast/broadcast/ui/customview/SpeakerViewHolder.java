/*
 * Holds the child views of one offline speaker grid cell, found once, so binding does not repeat
 * id lookups. The adapter and the page view's refreshDownloadStatus set their visibility and
 * content.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

final class SpeakerViewHolder extends RecyclerView.ViewHolder {
	final OfflineSpeakerChoosePageView view;
	/** Holder root view */
	public View rootView;
	/** Speaker avatar. */
	public ImageView avatarImage;
	/** Play status animation. */
	public ImageView playStateImage;
	/** Selected hint. */
	public ImageView selectedHintImage;
	/** Unlock icon. */
	public ImageView unlockImage;
	/** Speaker name. */
	public TextView nameText;
	/** The layer above speaker image. */
	public ImageView shadowImage;
	/** Offline resource indication icon. */
	public View offlineHint;
	/** Circle progress bar */
	public RoundProgressBar progressBar;
	/** The download image */
	public ImageView downloadPicImage;

	/**
	 * Each lookup runs once here. The item layout must contain these ids, and the progress view
	 * must be a RoundProgressBar or the cast fails.
	 */
	public SpeakerViewHolder(final OfflineSpeakerChoosePageView view, View itemView) {
		super(itemView);
		this.view = view;
		// The root view is the item view itself; binding sets its click listener and content
		// description.
		rootView = itemView;
		avatarImage = (ImageView) itemView.findViewById(R.id.speaker_img);
		playStateImage = (ImageView) itemView.findViewById(R.id.speaker_play_state_animation);
		selectedHintImage = (ImageView) itemView.findViewById(R.id.speaker_selected_hint);
		unlockImage = (ImageView) itemView.findViewById(R.id.speaker_img_unlock);
		nameText = (TextView) itemView.findViewById(R.id.speaker_name);
		shadowImage = (ImageView) itemView.findViewById(R.id.speaker_img_shadow);
		offlineHint = itemView.findViewById(R.id.offline_hint);
		progressBar = (RoundProgressBar) itemView.findViewById(R.id.offline_speaker_round_progress_bar);
		downloadPicImage = (ImageView) itemView.findViewById(R.id.offline_speaker_download_pic);
	}
}

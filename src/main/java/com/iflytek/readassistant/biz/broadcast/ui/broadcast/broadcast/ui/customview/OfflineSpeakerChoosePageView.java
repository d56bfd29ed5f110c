/*
 * Shows offline voice speakers in a three-column grid and keeps each cell's download state and
 * selection in sync. Construction wires an offline resource presenter, with this view as its
 * callback view, and an article play controller, then copies the speakers from the offline speaker
 * manager and attaches the adapter. A presenter callback about one speaker redraws only that row
 * through refreshItem and refreshDownloadStatus. Changes to the list, the selection or the play
 * state rebind the whole grid. The page stops listening in onPlayEnd.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.readassistant.biz.broadcast.model.offlineres.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastPlayCallback;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerSelectListener;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticlePlayController;
import com.iflytek.readassistant.biz.offline.model.DownloadState;
import com.iflytek.readassistant.biz.offline.presenter.OfflineResourcePresenter;
import com.iflytek.readassistant.biz.offline.resinstall.OfflineInstallerImpl;
import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceView;
import com.iflytek.readassistant.biz.offline.util.OfflineResHelper;
import com.iflytek.readassistant.biz.offline.presenter.OfflinePresenterView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class OfflineSpeakerChoosePageView extends FrameLayout implements
		BroadcastPlayCallback, OfflineVoiceView {
	/** The user select speaker. */
	SpeakerInfo selectedSpeaker;
	/** Speaker select callback. */
	SpeakerSelectListener callback;

	/** The speaker list. */
	ArrayList<SpeakerInfo> speakerList = new ArrayList<>();

	/**
	 * Package-visible so the adapter and the click listener can query it. Its listener rebinds the
	 * grid on every play-state change.
	 */
	final ArticlePlayController editController;
	/**
	 * Shared with the click listener and DownloadStartCallback, which query download state and
	 * start installs through it.
	 */
	OfflineResourcePresenter downloadManager = new OfflineResourcePresenter();

	private OfflineSpeakerAdapter adapter;

	private RecyclerView recyclerView;

	public OfflineSpeakerChoosePageView(Context context) {
		super(context);

		// Wired before the adapter is attached, because every row bind queries download state
		// through it.
		downloadManager.setView(this);
		downloadManager.setModel(new OfflineInstallerImpl());
		// The list is filled only here; onSpeakerListChanged rebinds this same list without
		// reloading it.
		speakerList.addAll(OfflineSpeakerManager.getInstance().getSpeakers());

		editController = new ArticlePlayController();
		editController.setListener(new SpeakerEditListener(this, (byte) 0));

		// Inflated into this FrameLayout, so the findViewById below searches the inflated layout.
		LayoutInflater.from(context).inflate(R.layout.ra_view_offline_speaker, this);

		recyclerView = (RecyclerView) findViewById(R.id.offline_speaker_recycler_view);
		recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
		adapter = new OfflineSpeakerAdapter(this, (byte) 0);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Sets a row's progress ring and download icon from the speaker's state. A local resource
	 * hides both, a queued or active download shows the ring, and a missing or any other state
	 * shows the placeholder. A null holder or speaker is ignored.
	 */
	void refreshDownloadStatus(SpeakerViewHolder viewHolder, SpeakerInfo speakerInfo) {
		Logger.d("OfflineSpeakerChoosePageView", "refreshDownloadStatus()");
		if (viewHolder == null || speakerInfo == null) {
			return;
		}
		if (OfflineResHelper.hasLocalResource(speakerInfo)) {
			viewHolder.progressBar.setVisibility(GONE);
			viewHolder.downloadPicImage.setVisibility(GONE);
			return;
		}

		DownloadState downloadState = downloadManager.queryDownloadingState(speakerInfo);
		if (downloadState == null) {
			showDownloadPlaceholder(viewHolder);
			return;
		}

		final DownloadInfo downloadInfo = downloadState.getDownloadInfo();
		if (downloadInfo == null) {
			showDownloadPlaceholder(viewHolder);
			return;
		}

		switch (downloadInfo.getStatus()) {
			case waiting:
			case pending:
			// Queued or just-started downloads show an empty ring instead of the download icon.
			case started:
				viewHolder.progressBar.setProgress(0);
				viewHolder.progressBar.setVisibility(VISIBLE);
				viewHolder.downloadPicImage.setVisibility(GONE);
				break;

			case running:
			case success:
				// Progress is scaled to a percent and truncated. For example, 0.456 gives 45.6 and
				// a ring value of 45.
				double progress = downloadState.getProgress() * 100.0;
				int value = (int) progress;
				DecimalFormat.getPercentInstance().format(value);
				viewHolder.progressBar.setProgress(value);
				viewHolder.progressBar.setVisibility(VISIBLE);
				viewHolder.downloadPicImage.setVisibility(GONE);
				break;

			// Any other status shows the placeholder, which matches SpeakerClickListener: it
			// prompts a new download for these statuses.
			default:
				showDownloadPlaceholder(viewHolder);
		}
	}

	/**
	 * The placeholder is an empty ring plus the download icon. A null holder is ignored.
	 */
	private static void showDownloadPlaceholder(SpeakerViewHolder itemHolder) {
		if (itemHolder != null) {
			itemHolder.progressBar.setProgress(0);
			itemHolder.progressBar.setVisibility(VISIBLE);
			itemHolder.downloadPicImage.setVisibility(VISIBLE);
		}
	}

	@Override
	public void setPresenter(OfflinePresenterView presenter) {

	}

	@Override
	public void setData(Void data) {

	}

	/**
	 * This callback and every per-speaker callback below only log and then redraw that speaker's
	 * row via refreshItem. None of them changes the page's state.
	 */
	@Override
	public void onSpeakerAdded(SpeakerInfo speakerInfo) {
		Logger.d("OfflineSpeakerChoosePageView", "showStartDownload()");
		refreshItem(speakerInfo);
	}

	/**
	 * Called when the speaker download task is successfully added to wait
	 */
	@Override
	public void onSpeakerDownloadStarted(SpeakerInfo speakerInfo) {
		Logger.d("OfflineSpeakerChoosePageView", "showDownloadWaiting()| speakerInfo= " + speakerInfo);
		refreshItem(speakerInfo);
	}

	@Override
	public void onSpeakerDownloadPaused(SpeakerInfo speakerInfo) {
		Logger.d("OfflineSpeakerChoosePageView", "showDownloadPending()| speakerInfo= " + speakerInfo);
		refreshItem(speakerInfo);
	}

	@Override
	public void onSpeakerDownloadFinished(SpeakerInfo speakerInfo) {
		Logger.d("OfflineSpeakerChoosePageView", "showDownloadStarted()| speakerInfo= " + speakerInfo);
		refreshItem(speakerInfo);
	}

	/**
	 * Loading speaker progress
	 */
	@Override
	public void onSpeakerDownloadProgress(SpeakerInfo speakerInfo) {
		Logger.d("OfflineSpeakerChoosePageView", "showDownloadRunning()| speakerInfo= " + speakerInfo);
		refreshItem(speakerInfo);
	}

	@Override
	public void onSpeakerDownloadCancelled(SpeakerInfo speakerInfo) {
		Logger.d("OfflineSpeakerChoosePageView", "showDownloadStopped()| speakerInfo= " + speakerInfo);
		refreshItem(speakerInfo);
	}

	/**
	 * Called when a speaker is deleted
	 */
	@Override
	public void onSpeakerRemoved(SpeakerInfo speakerInfo) {
		Logger.d("OfflineSpeakerChoosePageView", "showDownloadRemoved()| speakerInfo= " + speakerInfo);
		refreshItem(speakerInfo);
	}

	@Override
	public void onSpeakerUsed(SpeakerInfo speakerInfo) {
		Logger.d("OfflineSpeakerChoosePageView", "showDownloadSuccess()| speakerInfo= " + speakerInfo);
		refreshItem(speakerInfo);
	}

	/**
	 * Called when the speaker download fails
	 */
	@Override
	public void onSpeakerFailed(SpeakerInfo speakerInfo, String errCode) {
		// The error code is only logged; the row is redrawn from whatever state the presenter
		// reports.
		Logger.d("OfflineSpeakerChoosePageView", "showDownloadError() | speakInfo = " + speakerInfo
				+ " errorCode = " + errCode);
		refreshItem(speakerInfo);
	}

	@Override
	public void onSpeakerListChanged() {
		Logger.d("OfflineSpeakerChoosePageView", "refreshUI()");
		refreshAdapter();
	}

	/**
	 * The null check matters because the controller's listener is installed in the constructor
	 * before the adapter is created.
	 */
	void refreshAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Redraws a single row without a full rebind. A speaker that is not in the list (by equals),
	 * or whose row is not currently laid out, is skipped; that row picks up its state on its next
	 * bind.
	 */
	private void refreshItem(SpeakerInfo speakerInfo) {
		if (speakerInfo == null) {
			return;
		}

		int position = speakerList.indexOf(speakerInfo);
		if (position == -1) {
			return;
		}

		SpeakerViewHolder viewHolder = null;
		RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
		if (holder instanceof SpeakerViewHolder) {
			viewHolder = (SpeakerViewHolder) holder;
		}

		if (viewHolder != null) {
			refreshDownloadStatus(viewHolder, speakerInfo);
		}
	}

	@Override
	public void setSpeakerName(String speakerName) {
		ToastUtils.show(getContext(), speakerName);
	}

	@Override
	public void refreshView() {
		Logger.d("OfflineSpeakerChoosePageView", "showDownloadWaiting()");
	}

	@Override
	public void onDownloadsLoaded() {
		Logger.d("OfflineSpeakerChoosePageView", "showDownloadWaiting()");
	}

	/**
	 * Only a non-null speaker that OfflineResHelper treats as pure TTS is accepted. Anything else
	 * leaves the current selection unchanged.
	 */
	public void setSelectedSpeaker(SpeakerInfo selectedSpeaker) {
		if (selectedSpeaker == null || !OfflineResHelper.isPureTtsSpeaker(selectedSpeaker)) {
			return;
		}

		this.selectedSpeaker = selectedSpeaker;
		refreshAdapter();
	}

	/**
	 * The callback is notified by SpeakerClickListener when a speaker with a local resource is
	 * tapped.
	 */
	public void setCallback(SpeakerSelectListener speakerSelectListener) {
		this.callback = speakerSelectListener;
	}

	/**
	 * Broadcast start clears the selection and stops the audition controller, then rebinds so the
	 * selection mark disappears.
	 */
	@Override
	public void onPlayStart() {
		selectedSpeaker = null;
		if (editController != null) {
			editController.stop();
		}

		refreshAdapter();
	}

	@Override
	public void onPlayPause() {

	}

	@Override
	public void onPlayEnd() {
		// Clears the presenter's view, then stops the controller and unregisters it from
		// PLAY_STATE events. Nothing here reattaches them.
		if (downloadManager != null) {
			downloadManager.setView((OfflineVoiceView) null);
		}
		if (editController != null) {
			editController.stop();
			EventBusManager.unregister(editController,
					EventBusKeys.PLAY_STATE);
		}
	}
}

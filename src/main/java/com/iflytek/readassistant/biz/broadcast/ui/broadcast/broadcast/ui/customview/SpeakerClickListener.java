/*
 * Handles a tap on an offline speaker row. If the speaker's resource is already local, it selects
 * the speaker, auditions its audition text through the page's controller, rebinds and notifies the
 * select callback. Otherwise it checks the presenter's download state and offers a Wi-Fi-checked
 * download; confirming it installs the resource through DownloadStartCallback.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.biz.offline.model.DownloadState;
import com.iflytek.readassistant.biz.offline.util.OfflineResHelper;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.core.util.log.Logger;

final class SpeakerClickListener implements View.OnClickListener {
	final OfflineSpeakerAdapter adapter;
	final SpeakerInfo speaker;

	SpeakerClickListener(OfflineSpeakerAdapter offlineSpeakerAdapter,
			             SpeakerInfo speakerInfo) {
		adapter = offlineSpeakerAdapter;
		speaker = speakerInfo;
	}

	@Override
	public void onClick(View v) {
		Logger.d("OfflineSpeakerChoosePageView", "onFunctionItemClick() click speaker = " + this.speaker);
		if (OfflineResHelper.hasLocalResource(speaker)) {
			adapter.view.selectedSpeaker = this.speaker;
			adapter.view.editController.play(speaker.getAuditionText(), this.speaker);
			adapter.view.refreshAdapter();
			if (adapter.view.callback != null) {
				adapter.view.callback.onSpeakerSelected(this.speaker);
			}
		} else {
			DownloadState downloadState = adapter.view.downloadManager.queryDownloadingState(speaker);
			if (downloadState == null) {
				// The page's context is cast to Activity, so the page must live in an Activity.
				OfflineResHelper
						.checkWifiAndDownload((Activity) adapter.view.getContext(), new
								DownloadStartCallback(adapter.view, this.speaker));
				return;
			}

			final DownloadInfo downloadInfo = downloadState.getDownloadInfo();
			if (downloadInfo == null) {
				OfflineResHelper
						.checkWifiAndDownload((Activity) adapter.view.getContext(), new
								DownloadStartCallback(adapter.view, this.speaker));
				return;
			}

			// A queued, active or finished download ignores the tap, so a second download is not
			// started. Any other status prompts again.
			switch (downloadInfo.getStatus()) {
				case waiting:
				case pending:
				case started:
				case running:
				case success:
					break;

				default:
					OfflineResHelper.checkWifiAndDownload((Activity) adapter.view.getContext(),
							new DownloadStartCallback(adapter.view, speaker));
			}
		}
	}
}

/*
 * Defers a speaker resource install until the user confirms a download prompt. Once confirmed, it
 * hands the captured speaker to the page view's offline presenter for installing.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.biz.offline.util.OnConfirmListener;
import com.iflytek.readassistant.route.content.SpeakerInfo;

final class DownloadStartCallback implements OnConfirmListener {
	final OfflineSpeakerChoosePageView view;
	final SpeakerInfo speaker;

	DownloadStartCallback(OfflineSpeakerChoosePageView offlineSpeakerChoosePageView,
			              SpeakerInfo speakerInfo) {
		view = offlineSpeakerChoosePageView;
		speaker = speakerInfo;
	}

	@Override
	public void onConfirmed() {
		view.downloadManager.installResource(speaker);
	}
}

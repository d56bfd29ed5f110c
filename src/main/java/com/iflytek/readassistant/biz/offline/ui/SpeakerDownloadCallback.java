/*
 * Deferred download action: holds the activity and speaker until the confirmation helper calls
 * onConfirmed, which asks the activity's presenter to install that speaker's resource.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.biz.offline.util.OnConfirmListener;
import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 下载确认回调
 */
final class SpeakerDownloadCallback implements OnConfirmListener {

	final OfflineVoiceListActivity activity;
	final SpeakerInfo speaker;
	
	SpeakerDownloadCallback(OfflineVoiceListActivity activity, SpeakerInfo speaker) {
		this.activity = activity;
		this.speaker = speaker;
	}

	@Override
	public final void onConfirmed() {
		activity.offlineManager.installResource(speaker);
	}

	
}

/*
 * Callbacks a presenter uses to report offline speaker list and download events to its screen,
 * mostly naming the speaker concerned; the MvpView parameters tie it to OfflinePresenterView with
 * no data type.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.biz.offline.presenter.OfflinePresenterView;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 离线列表的视图
 */
public interface OfflineVoiceView extends MvpView<OfflinePresenterView, Void> {
	
	/**
	 * Reported with no speaker, for changes to the list as a whole.
	 */
	void onSpeakerListChanged();

	void onSpeakerAdded(SpeakerInfo speakerInfo);
	
	void onSpeakerFailed(SpeakerInfo speakerInfo, String errorMsg);
	
	void onSpeakerDownloadStarted(SpeakerInfo speakerInfo);
	
	void onSpeakerDownloadProgress(SpeakerInfo speakerInfo);

	void onSpeakerDownloadPaused(SpeakerInfo speakerInfo);

	void onSpeakerDownloadCancelled(SpeakerInfo speakerInfo);

	void onSpeakerDownloadFinished(SpeakerInfo speakerInfo);

	void onDownloadsLoaded();
	
	void onSpeakerRemoved(SpeakerInfo speakerInfo);
	
	void onSpeakerUsed(SpeakerInfo speakerInfo);
	
}

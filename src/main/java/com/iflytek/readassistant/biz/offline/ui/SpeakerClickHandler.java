/*
 * Decides what a tap on a speaker's action button does, from the state SpeakerStatusProvider
 * reports: idle hands off to OfflineResHelper.checkWifiAndDownload with a SpeakerDownloadCallback,
 * usable makes the speaker current, and waitDownload, downloading or using only log.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.biz.broadcast.resource.state.EmptyEvent;
import com.iflytek.readassistant.biz.broadcast.resource.state.ResourceState;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.offline.util.OfflineResHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 播音员点击事件处理类
 */
final class SpeakerClickHandler implements OnSpeakerClickListener {
	
	final OfflineVoiceListActivity activity;

	SpeakerClickHandler(OfflineVoiceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSpeakerClick(SpeakerInfo speaker) {
		Logger.debug("HeadsetSettingActivity", "onBtnClick()| speakerInfo= " + speaker);
		
		// A null speaker comes from a row bound while the list was null; there is nothing to act
		// on.
		if (speaker == null) {
			return;
		}
		
		ResourceState status = activity.statusProvider.getSpeakerState(speaker);
		switch (status) {
		case idle:
			// 下载按钮
			OfflineResHelper.checkWifiAndDownload(activity,
					new SpeakerDownloadCallback(activity, speaker));
			break;
		case waitDownload:
		case downloading:
			// 正在下载
			Logger.debug("HeadsetSettingActivity", "handleBtnClick()| downloading, do nothing");
			break;
		case usable:
			// 使用按钮
			useSpeaker(speaker);
			break;
		case using:
			// 使用中
			Logger.debug("HeadsetSettingActivity", "handleBtnClick()| using, do nothing");
			break;
		}
	}

	
	private void useSpeaker(SpeakerInfo speaker) {
		Logger.debug("HeadsetSettingActivity", "useSpeaker()| speakerInfo= " + speaker);
		if (speaker != null) {
			// Saved before the refresh below, because rows derive using or usable from the current
			// speaker each time they are bound.
			SpeakerManager.saveSpeaker(speaker);
			
			// 发出切换当前播音员消息
			EventBusManager.getBus(EventBusKeys.SPEAKER_CHANGED).post(new EmptyEvent());
			
			// 界面更新
			activity.adapter.notifyDataSetChanged();
		}
	}
}

/*
 * Maps a speaker to the ResourceState shown on its row and used by SpeakerClickHandler. With a
 * local resource the speaker is using if its id matches SpeakerManager's current speaker,
 * otherwise usable; without one the state comes from the presenter's download record, falling back
 * to idle when there is no record or no download info.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.biz.broadcast.resource.state.ResourceState;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.offline.model.DownloadState;
import com.iflytek.readassistant.biz.offline.ui.provider.SpeakerStateProvider;
import com.iflytek.readassistant.biz.offline.util.OfflineResHelper;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 播音员状态获取类
 */
final class SpeakerStatusProvider implements SpeakerStateProvider {
	
	final OfflineVoiceListActivity activity;
	
	SpeakerStatusProvider(OfflineVoiceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final DownloadState getDownloadTask(SpeakerInfo speaker) {
		return activity.offlineManager.queryDownloadingState(speaker);
	}

	
	@Override
	public final ResourceState getSpeakerState(SpeakerInfo speaker) {
		ResourceState status = ResourceState.idle;
		if (!OfflineResHelper.hasLocalResource(speaker)) {
			// 资源不存在
			DownloadState ds = getDownloadTask(speaker);
			if (ds == null) {
				// 没有下载任务记录
				status = ResourceState.idle;
			} else {
				DownloadInfo downloadInfo = ds.getDownloadInfo();
				if (downloadInfo == null) {
					// 下载信息为空
					status = ResourceState.idle;
				} else {
					// Queued statuses (waiting, pending, started) show as waitDownload; running
					// and success both show as downloading, so a finished download whose resource
					// is not yet local still counts as in progress. Any other status falls back to
					// idle, so the button offers download again.
					switch (downloadInfo.getStatus()) {
					// 等待下载中
					case waiting:
					case pending:
					case started:
						status = ResourceState.waitDownload;
						break;
					// 正在下载或应用中
					case running:
					case success:
						status = ResourceState.downloading;
						break;
					default:
						status = ResourceState.idle;
					}
				}
			}
		} else {
			// 资源已存在	
			SpeakerManager speakerManager = SpeakerManager.getInstance();
			SpeakerInfo currentSpeaker = speakerManager.getCurrentSpeaker();
			// Compared by id rather than by object, so a different SpeakerInfo instance for the
			// current speaker still shows as using.
			if (StringUtils.equalsNullSafe(speaker.getSpeakerId(),
					currentSpeaker.getSpeakerId())) {
				// 正在使用
				status = ResourceState.using;
			} else {
				// 可使用
				status = ResourceState.usable;
			}
		}
		return status;
	}
}

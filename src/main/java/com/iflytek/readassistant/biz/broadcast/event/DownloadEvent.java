/*
 * Resource event for download state changes of an offline resource, carrying the DownloadInfo
 * along with the speaker and action.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;

/**
 * 离线资源状态变更事件承载类。
 *
 */
public final class DownloadEvent extends ResourceEvent {
    private DownloadInfo downloadTask;

    public DownloadEvent(SpeakerInfo resource, DownloadInfo downloadTask, int action) {
        super(resource, action);
        this.downloadTask = downloadTask;
    }
}

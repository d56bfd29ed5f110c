/*
 * A ResourceEvent that also holds the DownloadInfo of an install task, alongside the speaker and
 * the event type.
 */
package com.iflytek.readassistant.biz.offline.event;

import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;

public final class InstallTaskEvent extends ResourceEvent {

    private DownloadInfo task;

    public InstallTaskEvent(SpeakerInfo speaker, DownloadInfo task, int type) {
        super(speaker, type);
        this.task = task;
    }

}

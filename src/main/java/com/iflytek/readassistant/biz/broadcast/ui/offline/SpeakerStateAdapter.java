/*
 * Adapts a ResourceQuery that may be null to the provider interface that offline speaker rows
 * read. State lookups pass straight through. Download lookups are repackaged into a new
 * DownloadState on every call, so no caller shares an instance with another.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import com.iflytek.readassistant.biz.broadcast.listener.ResourceQuery;
import com.iflytek.readassistant.biz.broadcast.resource.state.ResourceState;
import com.iflytek.readassistant.biz.offline.model.DownloadState;
import com.iflytek.readassistant.biz.offline.ui.provider.SpeakerStateProvider;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;

/**
 * Lets an offline speaker row read this list's ResourceQuery: the install state as it is, and the
 * download task as a DownloadState whose progress is the downloaded fraction.
 */
final class SpeakerStateAdapter implements SpeakerStateProvider {
    /**
     * Can be null; both methods then fall back to an idle state and an empty DownloadState.
     */
    final ResourceQuery query;

    SpeakerStateAdapter(ResourceQuery query) {
        this.query = query;
    }

    @Override
    public final ResourceState getSpeakerState(SpeakerInfo speakerInfo) {
        return query == null ? ResourceState.idle : query.getState(speakerInfo);
    }

    @Override
    public final DownloadState getDownloadTask(SpeakerInfo speakerInfo) {
        DownloadInfo info = query == null ? null : query.getDownloadTask(speakerInfo);
        DownloadState state = new DownloadState();
        if (info != null) {
            state.setDownloadInfo(info);
            state.setRunning(info.getStatus() == DownloadStatus.running);
            // Progress is a fraction from 0 to 1, e.g. 250 of 1000 bytes gives 0.25; a total of 0
            // gives 0 instead of dividing by zero.
            state.setProgress(info.getTotalBytes() > 0 ? (double) info.getCurrentBytes() / info.getTotalBytes() : 0);
        }
        return state;
    }
}

/*
 * Derives a speaker's offline resource state from whether its files are already downloaded and, if
 * they are not, from the status of its download task held by the activity's presenter. A
 * downloaded speaker is in use when its id matches the current speaker's id, and usable otherwise.
 * When the files are not downloaded, the task status maps the speaker to waiting, downloading or
 * idle.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import com.iflytek.readassistant.biz.broadcast.resource.state.ResourceState;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.listener.ResourceQuery;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.core.util.StringUtils;

final class SpeakerStatusProvider implements ResourceQuery {
    final OfflineVoiceListActivity activity;

    SpeakerStatusProvider(OfflineVoiceListActivity activity) {
        this.activity=activity;
    }

    @Override
    public final ResourceState getState(SpeakerInfo speaker) {
        ResourceState state;
        if (OfflineResourceHelper.isDownloaded(speaker)) {
            SpeakerInfo speakerInfo = SpeakerManager.getInstance().getCurrentSpeaker();
            // A downloaded speaker is matched against the current one by speaker id alone.
            if (StringUtils.equalsNullSafe(speaker.getSpeakerId(), speakerInfo.getSpeakerId())) {
                state = ResourceState.using;
            } else {
                state = ResourceState.usable;
            }
        } else {
            DownloadInfo task = getDownloadTask(speaker);
            if (task == null) {
                state = ResourceState.idle;
            } else {
                // Queued states count as waiting. A task already at success whose files are not
                // yet reported as downloaded still shows as downloading. Any other status falls
                // back to idle, which makes SpeakerActionHandler offer the download again.
                switch (task.getStatus()) {
                    case waiting:
                    case pending:
                    case started:
                        state = ResourceState.waitDownload;
                        break;
                    case running:
                    case success:
                        state = ResourceState.downloading;
                        break;
                    default:
                        state = ResourceState.idle;
                        break;
                }
            }
        }
        return state;
    }

    @Override
    public final DownloadInfo getDownloadTask(SpeakerInfo speaker) {
        // Delegates to the presenter, which exists only after the activity's onCreate.
        return this.activity.presenter.getDownloadTask(speaker);
    }
}

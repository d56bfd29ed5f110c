package com.iflytek.readassistant.biz.broadcast.listener;

import com.iflytek.readassistant.biz.broadcast.resource.state.ResourceState;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;

/**
 * A query for resource state
 *
 */
public interface ResourceQuery {

    /**
     * query for resource install state
     */
    ResourceState getState(SpeakerInfo resource);

    /**
     * query for resource download task
     */
    DownloadInfo getDownloadTask(SpeakerInfo resource);
}

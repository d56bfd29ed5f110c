package com.iflytek.readassistant.biz.offline.ui.provider;

import com.iflytek.readassistant.biz.broadcast.resource.state.ResourceState;
import com.iflytek.readassistant.biz.offline.model.DownloadState;
import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 发音人状态提供
 *
 */
public interface SpeakerStateProvider {
    /**
     * 根据发音人信息，返回发音人状态
     *
     * @param speakerInfo 发音人信息
     */
    public ResourceState getSpeakerState(SpeakerInfo speakerInfo);

    /**
     * 根据发音人信息，获取下载状态
     */
    public DownloadState getDownloadTask(SpeakerInfo speakerInfo);
}

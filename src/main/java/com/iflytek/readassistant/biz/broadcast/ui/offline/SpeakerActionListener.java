package com.iflytek.readassistant.biz.broadcast.ui.offline;

import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 离线资源操作事件监听器
 */
public interface SpeakerActionListener {
    // 触发对某一主播资源的操作（下载或启用）
    void onSpeakerAction(SpeakerInfo speakerInfo);
}

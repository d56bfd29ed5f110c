package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 选择播音员的回调
 */
public interface SpeakerSelectListener {
    /**
     * 选择某个播音员回调
     */
    void onSpeakerSelected(SpeakerInfo speakerInfo);
}

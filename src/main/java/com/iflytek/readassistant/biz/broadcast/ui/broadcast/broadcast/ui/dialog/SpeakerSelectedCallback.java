package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 确认弹窗后的事件
 */
public interface SpeakerSelectedCallback {

    /**
     * 发声人选择窗口点击确定后的事件
     */
    void onSpeakerChanged(SpeakerInfo speakerInfo);

}

/*
 * Carries one synthesis request to the handler: its parameters, the text of the next segment, and
 * the player it belongs to.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/**
 * 合成的消息体
 */
final class SynthesizeMessage {

    /**
     * 合成参数
     */
    public SynthesizeParams params;

    /**
     * 待合成文本
     */
    public String text;

    /**
     * 播放控制器
     */
    final AudioPlayer controller;

    SynthesizeMessage(AudioPlayer controller) {
        this.controller = controller;
    }
}

/*
 * Eight constants name the stages a synthesis event reports, prepare to finish.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/**
 * 合成播报过程中的动作，随SynthesizeEvent发出
 */
public enum BroadcastAction {
    prepare,

    begin,

    pause,

    resume,

    progress,

    interrupt,

    audio_data_end,

    finish
}

package com.iflytek.ys.common.drip;

/**
 * What a SpeakRequest asks DripSynthesizeWorker to do.
 */
enum SpeakAction {
    /** initialize the engine */
    TTS_INIT,
    /** synthesize and play a text */
    TTS_ADD,
    /** release the engine */
    UNINIT
}

/*
 * Callback contract that hands a finished TtsEngine result object to a registered receiver.
 */
package com.iflytek.ys.common.drip;

import com.iflytek.ys.common.tts.engine.TtsEngine;

/**
 * 结果回调
 */
public interface DripResultListener {
    void onResult(TtsEngine data);
}

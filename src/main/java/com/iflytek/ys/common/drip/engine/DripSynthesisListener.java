package com.iflytek.ys.common.drip.engine;

/**
 * 合成监听接口
 * 音频回调
 *
 */
public interface DripSynthesisListener {

    /**
     * 音频数据监听回调
     *
     * @param dataBuffer 数据流
     * @param pos        起始位置
     * @param offset    结束位置
     * @param result     最终数据
     */
    public void onAudioData(String engine, String error,
                            byte[] dataBuffer, int pos, int offset,
                            boolean result);
    /**
     * 日志监听回调
     */
    public void onLog(DripTtsLogInfo log);
}

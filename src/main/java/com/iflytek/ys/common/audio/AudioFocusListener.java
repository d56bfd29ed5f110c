/*
 * Base listener with empty focus callbacks; subclasses override only the events they need.
 */
package com.iflytek.ys.common.audio;

public class AudioFocusListener {
    /**
     * 获取到焦点
     */
    public void onGain() {
    }

    /**
     * 获取到瞬间焦点
     */
    public void onGainTransient() {
    }

    /**
     * 短暂失去焦点
     */
    public void onLossTransient() {
    }

    /**
     * 失去焦点
     */
    public void onLoss() {
    }

}

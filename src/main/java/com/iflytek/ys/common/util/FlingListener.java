/*
 * Callbacks from FlingDetector.onMove once vertical speed passes the minimum fling velocity;
 * forward means y is increasing.
 */
package com.iflytek.ys.common.util;

public interface FlingListener {
    /**
     * 前进的速度达到最小滑动速度
     */
    public void onFlingForward();

    /**
     * 后退的速度达到最小滑动速度
     */
    public void onFlingBackward();
}

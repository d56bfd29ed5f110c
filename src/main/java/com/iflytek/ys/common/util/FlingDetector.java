/*
 * Detects vertical flings from a stream of y positions. onTouchEvent records the down time and the
 * last action, and onMove feeds synthetic move events into a VelocityTracker. When the speed
 * passes the system's minimum fling velocity, the listener is called. onMove reports nothing until
 * onTouchEvent has seen ACTION_DOWN, and reset releases the tracker.
 */
package com.iflytek.ys.common.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public final class FlingDetector {
    private VelocityTracker velocityTracker;
    private long downTime;
    private int lastY;
    private int lastAction;

    private float minFlingVelocity;
    private FlingListener listener;

    public FlingDetector(Context context) {
        // This minimum is in pixels per second, scaled for the screen, which is why
        // computeCurrentVelocity below uses 1000.
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * Ignores a repeated position, any move before an ACTION_DOWN, and calls made while the last
     * touch action was not a move.
     */
    public final void onMove(int y) {
        if (lastY == y)
            return;
        if (downTime <= 0)
            return;

        if (lastAction != MotionEvent.ACTION_MOVE)
            return;

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Only y carries data; x is fixed at 0, so only the y velocity is read.
        MotionEvent motionEvent = MotionEvent.obtain(downTime,
                System.currentTimeMillis(), MotionEvent.ACTION_MOVE, 0, y, 0);
        velocityTracker.addMovement(motionEvent);

        // 计算前进速度
        velocityTracker.computeCurrentVelocity(1000);
        float vy = velocityTracker.getYVelocity();
        // A positive velocity means y is growing and counts as forward. For example, with a
        // minimum of 150 px/s, vy 200 calls onFlingForward, vy -200 calls onFlingBackward, and vy
        // 100 calls neither.
        if (vy >= minFlingVelocity) {
            if (null != listener) {
                listener.onFlingForward();
            }
        } else if (vy <= -minFlingVelocity) {
            if (null != listener) {
                listener.onFlingBackward();
            }
        }

        lastY = y;
    }

    public final void onTouchEvent(MotionEvent event) {
        if (null != event) {
            if (MotionEvent.ACTION_DOWN == event.getAction()) {
                downTime = event.getDownTime();
            }

            lastAction = event.getAction();
        }
    }

    /**
     * Only the tracker is released; downTime, lastY and lastAction persist, so samples start again
     * with a new tracker on the next qualifying onMove.
     */
    public final void reset() {
        if (null != velocityTracker) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public final void setListener(FlingListener listener) {
        this.listener = listener;
    }
}

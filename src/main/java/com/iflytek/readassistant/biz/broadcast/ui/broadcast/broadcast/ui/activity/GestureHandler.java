package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A downward fling on the info page closes the broadcast page (it slides down, as it slid up when
 * opened). The text page scrolls vertically, so flings there are left to it.
 */
final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    final BroadcastActivity activity;

    GestureHandler(BroadcastActivity broadcastActivity) {
        this.activity = broadcastActivity;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null || this.activity.contentViewPager.getCurrentItem() != 0) {
            return false;
        }
        float dy = e2.getY() - e1.getY();
        float dx = Math.abs(e2.getX() - e1.getX());
        if (dy > BroadcastActivity.screenSixthWidth && dx < BroadcastActivity.halfScreenSixthWidth) {
            this.activity.finish();
            return true;
        }
        return false;
    }
}

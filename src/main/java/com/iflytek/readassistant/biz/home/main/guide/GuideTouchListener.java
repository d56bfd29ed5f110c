/*
 * Moves the guide view with the finger: a press stores the raw x in the helper, and a move goes to
 * moveViewWithFinger. A release with flippedOut set either calls flipToHome when flipping or lays
 * the view back at left 0, then calls finishDrag.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.view.MotionEvent;
import android.view.View;

final class GuideTouchListener implements View.OnTouchListener{
    final HomeUserGuideHelper guide;

    GuideTouchListener(HomeUserGuideHelper guide) {
        this.guide = guide;
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                guide.lastRawX = event.getRawX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (guide.flippedOut) {
                    if (guide.flipping) {
                        guide.flipToHome();
                    } else {
                        guide.guideView.layout(0, guide.guideView.getTop(), guide.guideView.getWidth(), guide.guideView.getBottom());
                    }
                    guide.finishDrag();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                guide.moveViewWithFinger(guide.guideView, event.getRawX(), event.getRawY());
                break;
            }
            default:
                break;
        }

        // Read after the action is handled, so the touch is consumed only while flippedOut is
        // true.
        return guide.flippedOut;
    }
}

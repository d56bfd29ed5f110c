package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.animation.Animation;

/**
 * Starts the next tip switch each time the slide-out animation ends, so the tips keep looping;
 * the 1 s throttle in LooperTextView drops ends that come too soon.
 */
final class TipAnimationListener implements Animation.AnimationListener {

    final LooperTextView view;

    TipAnimationListener(LooperTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LooperTextView.updateTipAndPlayAnimationWithCheck(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

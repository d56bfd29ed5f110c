/*
 * Animation listener that runs BroadcastBar's reset step and then its finish step whether the
 * animation ends or is cancelled, so the bar is restored either way; unlike the fade listener it
 * fades no guide views back in.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class BroadcastBarResetListener extends AnimatorListenerAdapter {
    final BroadcastBar bar;

    BroadcastBarResetListener(BroadcastBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        BroadcastBar.resetBarState(bar);
        BroadcastBar.finishBarAnimation(bar);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        BroadcastBar.resetBarState(bar);
        BroadcastBar.finishBarAnimation(bar);
    }
}

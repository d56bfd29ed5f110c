/*
 * Animation listener that returns a BroadcastBar to its resting state when its animation stops. A
 * cancel only resets the bar and finishes the animation, while a normal end also fades the bar's
 * guide views back to full opacity over 500 ms.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class BroadcastBarFadeListener extends AnimatorListenerAdapter {
    final BroadcastBar bar;

    BroadcastBarFadeListener(BroadcastBar bar) {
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
        bar.broadcastBarGuide.animate().alpha(1).setDuration(500);
        // The offline speaker guide is optional, so it is faded in only when present.
        if (bar.offlineSpeakerGuide != null)
            bar.offlineSpeakerGuide.animate().alpha(1).setDuration(500);
    }
}

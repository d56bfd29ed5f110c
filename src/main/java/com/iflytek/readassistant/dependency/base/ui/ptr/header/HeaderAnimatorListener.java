/*
 * Listener on the header's endlessly repeating rotation animator. Start, end and cancel only write
 * a debug line under the tag NewsCommonHeader when logging is enabled. On each repeat, it checks
 * whether the header is still in a window and ends the animator if not. This keeps the rotation
 * from running forever for a header that has left the screen.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.header;

import android.animation.Animator;
import android.view.View;

import com.iflytek.ys.core.util.log.Logger;

final class HeaderAnimatorListener implements Animator.AnimatorListener {

    final RefreshHeaderView header;

    HeaderAnimatorListener(RefreshHeaderView header) {
        this.header = header;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (Logger.isLoggable()) {
            Logger.d("NewsCommonHeader", "onAnimationStart()");
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (Logger.isLoggable()) {
            Logger.d("NewsCommonHeader", "onAnimationEnd()");
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (Logger.isLoggable()) {
            Logger.d("NewsCommonHeader", "onAnimationCancel()");
        }

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // View.getWindowVisibility returns GONE when the view is not attached to a window, so any
        // other value counts as attached.
        boolean viewAttached = (header.getWindowVisibility() != View.GONE);
        if (!viewAttached) {
            // Ending it here stops further repeats and fires onAnimationEnd.
            animation.end();
        }
        if (Logger.isLoggable()) {
            Logger.d("NewsCommonHeader", "onAnimationRepeat() viewAttached = "
                    + viewAttached + ", stop animation");
        }
    }

}

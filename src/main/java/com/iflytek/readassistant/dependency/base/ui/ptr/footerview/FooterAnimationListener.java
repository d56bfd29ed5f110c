/*
 * Animation listener for the footer's loading-spinner animation. Each callback writes a debug line
 * under the tag NewsDefaultFooter, and only when logging is enabled.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.footerview;

import android.view.animation.Animation;

import com.iflytek.ys.core.util.log.Logger;

final class FooterAnimationListener implements Animation.AnimationListener {

    final LoadMoreFooterView footer;

    FooterAnimationListener(LoadMoreFooterView footer) {

        this.footer = footer;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The isLoggable check keeps the log call from running when logging is turned off.
        if (Logger.isLoggable()) {
            Logger.d("NewsDefaultFooter", "onAnimationStart()");
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

        if (Logger.isLoggable()) {
            Logger.d("NewsDefaultFooter", "onAnimationEnd()");
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

        if (Logger.isLoggable()) {
            Logger.d("NewsDefaultFooter", "onAnimationRepeat()");
        }
    }

}

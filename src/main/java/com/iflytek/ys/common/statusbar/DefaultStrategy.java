/*
 * Fallback for API levels below KitKat: it draws nothing itself and only hides any tint view it is
 * given, so the system status bar is left as it is.
 */
package com.iflytek.ys.common.statusbar;

import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;

final class DefaultStrategy implements StatusBarStrategy {
    @Override
    public final void applyColor(Window window, View statusBarTintView, @ColorInt int color, boolean fitsSystem) {
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void applyStyle(Window window, View statusBarTintView, boolean statusBarDark,
                                 boolean grayStyle, boolean fitsSystem) {

    }
}

/*
 * Contract for one way of coloring a window's status bar. ImmersiveStatusBar calls applyColor,
 * then applyStyle, on the same instance.
 */
package com.iflytek.ys.common.statusbar;

import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;

interface StatusBarStrategy {
    public void applyColor(Window window, View statusBarTintView, @ColorInt int color, boolean fitsSystem);

    public void applyStyle(Window window, View statusBarTintView, boolean statusBarDark, boolean grayStyle, boolean fitsSystem);
}

/*
 * Colors the status bar on API 19 by making it translucent and painting a view behind it: either
 * the caller's tint view or one this class adds to the decor view. applyStyle never changes icon
 * color; it can only repaint those views gray.
 */
package com.iflytek.ys.common.statusbar;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

final class KitKatStrategy implements StatusBarStrategy {
    /**
     * Set when applyColor creates its own view, so applyStyle on the same instance repaints that
     * view instead of adding another one.
     */
    private View statusView;

    @TargetApi(19)
    @Override
    public final void applyColor(Window window, View statusBarTintView, @ColorInt int color, boolean fitsSystem) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(View.VISIBLE);
            statusBarTintView.setBackgroundColor(color);
        } else if (!fitsSystem) {
            statusView = ImmersiveTools.createStatusBarView(window, color);
        }
    }

    @Override
    public final void applyStyle(Window window, View statusBarTintView, boolean statusBarDark,
                                 boolean grayStyle, boolean fitsSystem) {
        // Only dark together with gray changes anything; every other combination keeps the colors
        // from applyColor.
        if (statusBarDark) {
            if (grayStyle) {
                if (statusBarTintView != null) {
                    statusBarTintView.setBackgroundColor(Color.parseColor("#E6E6E6"));
                }
                if (!fitsSystem) {
                    if (statusView != null) {
                        statusView.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    } else {
                        ImmersiveTools.createStatusBarView(window, Color.parseColor("#E6E6E6"));
                    }

                }
            }
        }
    }
}

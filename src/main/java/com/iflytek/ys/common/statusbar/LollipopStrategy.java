/*
 * Colors the status bar with the API 21 window calls and sets icon darkness from API 23 on. With
 * fitsSystem true the content extends under a transparent bar and the caller's tint view shows the
 * color; otherwise the bar itself is colored. applyColor records the color so that applyStyle can
 * restore it below API 23 when gray style is off.
 */
package com.iflytek.ys.common.statusbar;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

final class LollipopStrategy implements StatusBarStrategy {
    /**
     * Holds the color from the last applyColor on this instance, and stays transparent if
     * applyStyle runs on an instance whose applyColor never ran.
     */
    private int currentColor = Color.TRANSPARENT;

    @TargetApi(21)
    @Override
    public final void applyColor(Window window, View statusBarTintView, @ColorInt int color, boolean fitsSystem) {
        if (window != null) {
            if (fitsSystem) {
                // Translucency is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added because
                // setStatusBarColor only takes effect under those flags.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets content draw under the bar, so a tint view placed there
                // shows through the transparent bar.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.setStatusBarColor(Color.TRANSPARENT);

                if (statusBarTintView != null) {
                    statusBarTintView.setVisibility(View.VISIBLE);
                }
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                View decorView = window.getDecorView();
                // With only LAYOUT_STABLE the content stays below the bar, and the window's own
                // bar color fills that space.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.setStatusBarColor(color);
            }
            currentColor = color;
        }
    }

    @TargetApi(21)
    @Override
    public final void applyStyle(Window window, View statusBarTintView, boolean statusBarDark,
                                 boolean grayStyle, boolean fitsSystem) {
        if (null != window) {
            if (fitsSystem) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setSystemUiVisibility replaces the whole flag set, so the layout flags from
                    // applyColor are passed again with LIGHT_STATUS_BAR; leaving them out would
                    // drop the fullscreen layout.
                    if (statusBarDark) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    // Below API 23 icon color can't be switched, so gray style repaints the tint
                    // view #E6E6E6 instead, and the recorded color is restored otherwise;
                    // statusBarDark is not consulted here.
                    if (statusBarTintView != null) {
                        if (grayStyle) {
                            statusBarTintView.setBackgroundColor(Color.parseColor("#E6E6E6"));
                        } else {
                            statusBarTintView.setBackgroundColor(currentColor);
                        }
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (statusBarDark) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                } else {
                    // The same gray fallback, applied to the window's bar color because no tint
                    // view is used in this mode.
                    if (grayStyle) {
                        window.setStatusBarColor(Color.parseColor("#E6E6E6"));
                    } else {
                        window.setStatusBarColor(currentColor);
                    }
                }
            }
        }
    }
}

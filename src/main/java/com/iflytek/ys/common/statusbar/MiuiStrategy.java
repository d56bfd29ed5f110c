/*
 * Status bar handling for the ROM flagged by ImmersiveTools.isMiui. Color goes to the Lollipop,
 * KitKat or default strategy, chosen by API level, and is kept in lastColor. applyStyle first sets
 * icon darkness through a vendor window method found by reflection. From API 23 it also applies
 * LollipopStrategy's style; on API 19 to 22 it adds a status bar view in lastColor when fitsSystem
 * is false.
 */
package com.iflytek.ys.common.statusbar;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;

import com.iflytek.ys.core.util.log.Logger;

import java.lang.reflect.Method;

public final class MiuiStrategy implements StatusBarStrategy {
    /**
     * Stays -1 until applyColor runs, so applyColor must come first for applyStyle to use the
     * caller's color.
     */
    private int lastColor = -1;

    @Override
    public final void applyColor(Window window, View statusBarTintView, @ColorInt int color, boolean fitsSystem) {
        StatusBarStrategy strategy;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            strategy = new LollipopStrategy();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            strategy = new KitKatStrategy();
        } else {
            strategy = new DefaultStrategy();
        }
        strategy.applyColor(window, statusBarTintView, color, fitsSystem);
        lastColor = color;
    }

    @Override
    public final void applyStyle(Window window, View statusBarTintView, boolean statusBarDark,
                                 boolean grayStyle, boolean fitsSystem) {
        // The vendor call runs on every API level and its result is ignored, so a failure there
        // just falls through to the steps below.
        setMiuiDarkIcon(window, statusBarDark);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the standard light-status-bar flag is also set, which darkens icons even
            // when the vendor method is absent.
            StatusBarStrategy strategy = new LollipopStrategy();
            strategy.applyStyle(window, statusBarTintView, statusBarDark, grayStyle, fitsSystem);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!fitsSystem) {
                // Covers API 19 to 22: a view painted in lastColor is added to the decor view
                // through createStatusBarView.
                ImmersiveTools.createStatusBarView(window, lastColor);
            }

        }
    }

    /**
     * 操作字体和图标颜色
     *
     * @param dark false表示字体图标白色 true为字体图标黑色
     */
    @SuppressLint("PrivateApi")
    private static boolean setMiuiDarkIcon(Window window, boolean dark) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager" + "$LayoutParams");
                // The flag value is read with getField from a public static field on the vendor
                // LayoutParams class.
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // The flag is always passed as the second argument; the first argument is the
                    // flag itself to turn dark icons on, or 0 to turn them off.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                return true;
            } catch (Exception e) {
                Logger.debug("ImmersiveMiui", "set MIUI Status Bar Mode failed, e=" + e.getMessage());
            }
        }
        return false;
    }
}

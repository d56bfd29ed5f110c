/*
 * Public entry point that picks one StatusBarStrategy for the device, then applies color and icon
 * style to a window. ROM detection runs once, when the class loads, and is cached in the three
 * static flags.
 */
package com.iflytek.ys.common.statusbar;

import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

public final class ImmersiveStatusBar {
    static boolean miuiRom = ImmersiveTools.isMiui();
    static boolean flymeRom = ImmersiveTools.isFlyme();
    /**
     * An empty or null manufacturer yields false before toLowerCase is reached.
     */
    static boolean nubiaRom = StringUtils.isNotEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().contains("nubia");

    /**
     * 设置沉浸式状态栏
     */
    public static void setStatusBarStyle(Window window, View statusBarTintView, @ColorInt int color,
                              boolean statusBarDark, boolean grayStyle, boolean fitsSystem) {
        StatusBarStrategy strategy;
        // ROM checks run in order, before the API-level checks, so a device matching both the
        // Flyme and MIUI checks gets FlymeStrategy. The nubiaRom case uses KitKatStrategy whatever
        // the API level.
        if (flymeRom) {
            strategy = new FlymeStrategy();
        } else if (miuiRom) {
            strategy = new MiuiStrategy();
        } else if (nubiaRom) {
            strategy = new KitKatStrategy();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                strategy = new LollipopStrategy();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                strategy = new KitKatStrategy();
            } else {
                strategy = new DefaultStrategy();
            }
        }
        try {
            // applyColor must run before applyStyle on the same instance, because KitKatStrategy,
            // LollipopStrategy and MiuiStrategy store a view or a color in applyColor that
            // applyStyle reads. Any exception is logged rather than thrown.
            strategy.applyColor(window, statusBarTintView, color, fitsSystem);
            strategy.applyStyle(window, statusBarTintView, statusBarDark, grayStyle, fitsSystem);
        } catch (Exception e) {
            Logger.error("ImmersiveStatusBar", "setStatusBarStyle failed", e);
        }

    }
}

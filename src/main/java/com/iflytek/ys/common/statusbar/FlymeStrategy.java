/*
 * Applies status bar color and icon style on the ROM flagged by ImmersiveTools.isFlyme. Color goes
 * to the Lollipop, KitKat or default strategy, chosen by API level. Icon darkness uses the
 * standard light-status-bar path from API 23 on. Below that it uses a vendor bit in
 * WindowManager.LayoutParams, found by reflection.
 */
package com.iflytek.ys.common.statusbar;

import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.iflytek.ys.core.util.log.Logger;

import java.lang.reflect.Field;

final class FlymeStrategy implements StatusBarStrategy {
    @Override
    public final void applyColor(Window window, View statusBarTintView, @ColorInt int color, boolean fitsSystem) {
        // A new delegate is chosen on each call, so this object keeps no state from it.
        StatusBarStrategy strategy;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            strategy = new LollipopStrategy();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            strategy = new KitKatStrategy();
        } else {
            strategy = new DefaultStrategy();
        }

        strategy.applyColor(window, statusBarTintView, color, fitsSystem);
    }

    @Override
    public final void applyStyle(Window window, View statusBarTintView, boolean statusBarDark,
                                 boolean grayStyle, boolean fitsSystem) {
        // From API 23 LollipopStrategy sets the platform light-status-bar flag, so the reflective
        // vendor field is only used below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarStrategy strategy = new LollipopStrategy();
            strategy.applyStyle(window, statusBarTintView, statusBarDark, grayStyle, fitsSystem);
        } else {
            setFlymeDarkIcon(window, statusBarDark);
        }
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    private static boolean setFlymeDarkIcon(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, hence getInt(null); the mask field belongs to
                // each params instance, so it is read from lp.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only that bit changes and all other bits in the mask are kept; for example, mask
                // 0b0101 with bit 0b0100 cleared gives 0b0001.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed params only take effect once they are written back through
                // setAttributes.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                Logger.debug("ImmersiveFlyme", "set Flyme Status Bar Mode failed, e=" + e.getMessage());
            }
        }
        return false;
    }
}

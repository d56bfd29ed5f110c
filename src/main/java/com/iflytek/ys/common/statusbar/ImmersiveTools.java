/*
 * Helpers shared by the status bar strategies: ROM detection and a colored view as tall as the
 * status bar. Detection reads Build.MANUFACTURER and system properties, which are read by
 * reflection on android.os.SystemProperties; a failed read gives null. ImmersiveStatusBar calls
 * the detectors once, at class load. KitKatStrategy and MiuiStrategy call createStatusBarView to
 * paint behind a translucent bar.
 */
package com.iflytek.ys.common.statusbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.lang.reflect.Method;

public final class ImmersiveTools {

    public static boolean isMiui() {
        String KEY_MIUI_VERSION = "ro.miui.ui.version.name";
        boolean isMiui = false;
        try {
            // The property value is only logged; the result depends on Build.MANUFACTURER alone.
            String property = getSystemProperty(KEY_MIUI_VERSION);

            // The lowercase comparison accepts the manufacturer name in any casing.
            if (StringUtils.isNotEmpty(Build.MANUFACTURER) && ("xiaomi".equals(Build.MANUFACTURER) || "xiaomi".equals(Build.MANUFACTURER.toLowerCase()))) {
                isMiui = true;
            }

            if (isMiui) {
                Logger.debug("ImmersiveTools", "Build.MANUFACTURER = " + Build.MANUFACTURER + "miuiVersion = " + property);
            } else {
                Logger.debug("ImmersiveTools", "Build.MANUFACTURER = " + Build.MANUFACTURER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMiui;
    }

    static boolean isFlyme() {
        boolean isFlyme = false;
        try {
            final String property = getSystemProperty("ro.build.display.id");

            // A null property from a failed lookup fails isNotEmpty and gives false; otherwise the
            // check matches the substring in any casing.
            if (StringUtils.isNotEmpty(property) && (property.contains("flyme") || property.toLowerCase().contains("flyme"))) {
                isFlyme = true;
            }
            Logger.debug("ImmersiveTools", "Build.MANUFACTURER = " + Build.MANUFACTURER + "property = " + property);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFlyme;
    }

    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String propName) {
        String line;
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method getMethod = clz.getDeclaredMethod("get", String.class);
            // get is a static method, so the receiver passed to invoke is not used; the cast
            // assumes it returns a String.
            line = (String) getMethod.invoke(clz, propName);
        } catch (Exception e) {
            Logger.debug("ImmersiveTools", "get System Properties failed, key = " + propName);
            e.printStackTrace();
            line = null;
        }
        return line;
    }

    /**
     * 为4.4版本手机生成一个虚拟的状态栏View
     *
     * @param window 需设置virtual status bar的Window
     * @param color  status bar的颜色
     */
    static View createStatusBarView(Window window, int color) {
        // Returns null below KitKat, so callers must accept a null view.
        View statusBarView = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 绘制一个和状态栏一样高的矩形

            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // Setting fitsSystemWindows on the first child of the content frame pads that layout
            // below the status bar, so it is not drawn under the view added next.
            ViewGroup viewGroup = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
            View contentView = viewGroup.getChildAt(0);
            if (contentView != null) {
                ViewCompat.setFitsSystemWindows(contentView, true);
            }

            statusBarView = new View(decorView.getContext());
            int statusBarHeight = getStatusBarHeight(decorView.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setBackgroundColor(color);

            // The view goes into the decor view rather than the content, so it covers the top
            // strip; each call adds another view.
            decorView.addView(statusBarView, layoutParams);
            statusBarView.setVisibility(View.VISIBLE);
        }
        return statusBarView;
    }

    private static int getStatusBarHeight(Context context) {
        int result = 0;
        // If the framework dimension is not found the id is 0, the height stays 0 and the view
        // takes no space.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);

        }
        return result;
    }
}

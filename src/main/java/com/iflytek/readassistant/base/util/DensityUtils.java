/*
 * Static helpers for Android views: convert dp to pixels with rounding, show or hide the soft
 * keyboard for a view, and set a TextView's text cut off at a character limit.
 */
package com.iflytek.readassistant.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 尺寸换算与输入法、文本显示的小工具
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, double dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 1.5 gives
        // 15.5, which becomes 15, and 3dp gives 5.0, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int dip2px(Context context, double dip) {
        return dp2px(context, dip);
    }

    /**
     * 按系统屏幕密度换算，无需Context
     */
    public static int dp(double dp) {
        // Uses the system Resources, so any density a particular Context overrides is ignored.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static void showSoftInput(Context context, View view) {
        // Focus is requested first because the input method is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token comes from the view, so the view must be attached to a window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示文本，超过maxLength个字符时截断并以"..."结尾
     */
    public static void setText(TextView textView, String text, int maxLength) {
        // Example: abcdef with maxLength 4 shows abcd... and null text is passed on unchanged.
        if (text != null && text.length() > maxLength) {
            text = text.substring(0, maxLength) + "...";
        }
        textView.setText(text);
    }
}

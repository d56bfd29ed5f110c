/*
 * FrameLayout whose content reaches under the status bar. Every constructor ends in the
 * three-argument one, which on KitKat and later adds the status bar height to the top padding and
 * keeps the other three sides.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 沉浸式布局：内容延展到状态栏下方，顶部留出状态栏高度的内边距
 */
public class ImmerseExpandFrameLayout extends FrameLayout {

    public ImmerseExpandFrameLayout(Context context) {
        this(context, null);
    }

    public ImmerseExpandFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmerseExpandFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setPadding(getPaddingLeft(), getPaddingTop() + getStatusBarHeight(context),
                    getPaddingRight(), getPaddingBottom());
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. If it is missing the id is
        // 0, the height is 0 and no padding is added.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}

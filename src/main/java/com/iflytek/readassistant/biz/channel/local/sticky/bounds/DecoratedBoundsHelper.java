package com.iflytek.readassistant.biz.channel.local.sticky.bounds;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reads the margins around a header view, which the sticky header code treats as its decorated
 * bounds.
 */
public final class DecoratedBoundsHelper {

    /**
     * Fills the rect with the view's margins; a view without margin layout params gets zeros.
     *
     * @param margins the rect to fill
     * @param view    the view
     */
    public static void getDecoratedBounds(Rect margins, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
            margins.set(mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
        } else {
            margins.set(0, 0, 0, 0);
        }
    }
}

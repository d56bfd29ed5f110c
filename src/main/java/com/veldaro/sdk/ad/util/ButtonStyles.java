/*
 * Builds a StateListDrawable of three rounded colour shapes for button backgrounds.
 */
package com.veldaro.sdk.ad.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Background of the debug screens' buttons: rounded blue, darker while pressed, grey when
 * disabled.
 */
public final class ButtonStyles {

    private static GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is in pixels, not dp.
        drawable.setCornerRadius(8f);
        return drawable;
    }

    public static Drawable getBackgroundDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        // Order matters because the first matching state set wins: disabled is checked before
        // pressed, and the empty set, which matches everything, must come last.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, shape(Color.parseColor("#BDBDBD")));
        drawable.addState(new int[]{android.R.attr.state_pressed}, shape(Color.parseColor("#1565C0")));
        drawable.addState(new int[]{}, shape(Color.parseColor("#2196F3")));
        return drawable;
    }
}

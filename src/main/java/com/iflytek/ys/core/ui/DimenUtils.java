/*
 * Converts dp to whole pixels: every public method ends in dip2px, which multiplies by the display
 * density and rounds. A null context uses the system resources' density.
 */
package com.iflytek.ys.core.ui;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts dp values to pixels.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    private static float density(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().density;
    }

    public static int dip2px(Context context, double dp) {
        // Adding 0.5 and then truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28. Negative values truncate toward zero: -1 dp
        // gives -2.25, so -2.
        return (int) (dp * density(context) + 0.5f);
    }

    public static int dp2px(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, double dp) {
        return dip2px(context, dp);
    }

    /** Converts with the system display density. */
    public static int dpToPx(double dp) {
        return dip2px(null, dp);
    }

    public static int dp(double dp) {
        return dip2px(null, dp);
    }
}

package com.iflytek.ys.core.util.system;

import android.graphics.Rect;
import android.view.Window;

/**
 * Window measurements.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    /**
     * The top of the window's visible frame; before layout this is 0, so the platform status bar
     * dimension is used then.
     */
    public static int getStatusBarHeight(Window window) {
        if (window == null) {
            return 0;
        }
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        if (frame.top > 0) {
            return frame.top;
        }
        int id = window.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? window.getContext().getResources().getDimensionPixelSize(id) : 0;
    }
}

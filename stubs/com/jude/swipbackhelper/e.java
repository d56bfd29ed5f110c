// Stand-in for SwipeBackHelper (com.jude.swipbackhelper, not on Maven Central):
// obfuscated name of SwipeBackPage: one activity's swipe-back settings. a(int) limits the swipe to
// that many pixels from the left edge; b() turns swiping on.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class e {
    final Activity activity;
    final SwipeBackLayout layout;

    e(Activity activity) {
        this.activity = activity;
        this.layout = new SwipeBackLayout(activity);
    }

    /** setSwipeEdge */
    public e a(int edgePx) {
        layout.setEdgeSize(edgePx);
        return this;
    }

    /** setSwipeBackEnable(true) */
    public e b() {
        layout.setSwipeEnabled(true);
        return this;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return layout;
    }

    /** Puts the layout between the decor view and its content. */
    void attach() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (layout.getParent() != null || decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout.addView(content);
        decor.addView(layout);
        layout.attach(activity);
    }
}

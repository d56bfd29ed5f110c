/*
 * Linear layout manager for the detail page. It declines to scroll when a child asks to be brought
 * on screen.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class NoScrollLayoutManager extends RaLinearLayoutManager {
    NoScrollLayoutManager(BrowserActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Reports the request as handled without scrolling, so focus changes in a child do not
        // move the list.
        return true;
    }

    final BrowserActivity activity;
}

package com.iflytek.readassistant.biz.channel.local.sticky.draw;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.channel.local.sticky.bounds.DecoratedBoundsHelper;
import com.iflytek.readassistant.biz.channel.local.sticky.orientation.LayoutOrientation;

/**
 * Draws a header view onto the list's canvas at the bounds the helper computed.
 */
public final class StickyHeaderDrawer {

    private final LayoutOrientation orientationProvider;
    private final Rect tempRect = new Rect();

    public StickyHeaderDrawer(LayoutOrientation orientationProvider) {
        this.orientationProvider = orientationProvider;
    }

    /**
     * Draws the header, clipped so that it does not spill over the list's padding.
     *
     * @param recyclerView the list
     * @param canvas       the canvas to draw on
     * @param header       the header view
     * @param offset       where the header goes
     */
    public void drawHeader(RecyclerView recyclerView, Canvas canvas, View header, Rect offset) {
        canvas.save();

        if (recyclerView.getLayoutManager().getClipToPadding()) {
            initClipRectForHeader(tempRect, recyclerView, header);
            canvas.clipRect(tempRect);
        }

        canvas.translate(offset.left, offset.top);

        header.draw(canvas);
        canvas.restore();
    }

    private void initClipRectForHeader(Rect clipRect, RecyclerView recyclerView, View header) {
        DecoratedBoundsHelper.getDecoratedBounds(clipRect, header);
        if (orientationProvider.getOrientation(recyclerView) == LinearLayout.VERTICAL) {
            clipRect.set(
                    recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    recyclerView.getWidth() - recyclerView.getPaddingRight() - clipRect.right,
                    recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            clipRect.set(
                    recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    recyclerView.getWidth() - recyclerView.getPaddingRight(),
                    recyclerView.getHeight() - recyclerView.getPaddingBottom() - clipRect.bottom);
        }
    }
}

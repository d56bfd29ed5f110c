/*
 * RecyclerView divider. getItemOffsets reserves dividerHeight pixels below every item, and onDraw
 * fills that space with a rectangle in the configured color spanning the list's width inside its
 * padding. The one-argument constructor uses a height of 1.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的分割线，在每个条目下方画一条指定颜色的线（1像素）
 */
public class ColorItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int dividerHeight;

    public ColorItemDecoration(int color) {
        this(color, 1);
    }

    public ColorItemDecoration(int color, int dividerHeight) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts after the child's bottom margin. For example, a child ending at 200
            // with margin 8 and height 1 gets a rectangle from 208 to 209.
            int top = child.getBottom() + params.bottomMargin;
            canvas.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}

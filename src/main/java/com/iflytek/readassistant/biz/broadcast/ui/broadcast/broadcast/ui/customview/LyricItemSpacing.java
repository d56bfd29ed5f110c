/*
 * Item decoration that puts the given spacing above every row and, for the last row of the adapter
 * only, below it as well, so the list ends with the same gap it starts with.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class LyricItemSpacing extends RecyclerView.ItemDecoration {
    final ChapterView chapterView;

    final int spacing;

    LyricItemSpacing(ChapterView chapterView, int spacing) {
        this.chapterView = chapterView;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = spacing;
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1)
            outRect.bottom = spacing;
    }
}

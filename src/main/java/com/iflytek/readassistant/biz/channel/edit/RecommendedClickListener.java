/*
 * Handles a tap on a recommended channel by moving it to the end of the selected list. If the last
 * selected row (position S) is off screen the move happens at once. Otherwise it works out where
 * the new item will land, relative to the list, and posts a ScrollToPositionRunnable to animate a
 * snapshot there. The layout manager must be a GridLayoutManager.
 */
package com.iflytek.readassistant.biz.channel.edit;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.channel.ui.item.ChannelItemView;

final class RecommendedClickListener implements View.OnClickListener {
    final RecommendedChannelBinder binder;
    final ChannelItemView view;

    RecommendedClickListener(RecommendedChannelBinder binder, ChannelItemView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
            final int position = binder.adapter.recyclerView
                    .getChildAdapterPosition(view);
            RecyclerView.LayoutManager l = binder.adapter.recyclerView.getLayoutManager();
            View targetView = l.findViewByPosition(binder.adapter.selectedChannels.size() - 1 + 1);
            // indexOfChild returns -1 for a null or detached view, so an off-screen last selected
            // row takes this branch.
            if (binder.adapter.recyclerView.indexOfChild(targetView) < 0) {
                //target is not visible
                int toPosition = binder.adapter.moveToSelected(position);
                if (toPosition != -1) {
                    binder.adapter.notifyItemMoved(toPosition, binder.adapter.selectedChannels.size() - 1 + 1);
                }
            } else {
                int left = targetView.getLeft();
                int top = targetView.getTop();

                // rowNum is S+1, the second hint's position; (rowNum-1)%columnNum==0 means the
                // last selected row is full, so the new item starts a new row where the hint now
                // sits. Example: with span 4 and S=8, rowNum is 9 and 8%4==0.
                int rowNum = binder.adapter.selectedChannels.size() - 1 + 2;
                GridLayoutManager lp = (GridLayoutManager) l;
                int columnNum = lp.getSpanCount();
                int _left = 0, _top = 0;
                if ((rowNum - 1) % columnNum == 0) {
                    targetView = l.findViewByPosition(rowNum);
                    _left = targetView.getLeft();
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
                    int topMargin = params.topMargin;
                    _top = targetView.getTop() - topMargin;
                } else if (lp.findLastVisibleItemPosition() == binder.adapter.getItemCount() - 1
                        && (binder.adapter.getItemCount() - 1 - binder.adapter.selectedChannels.size() - 2) % columnNum == 0
                        && binder.adapter.recyclerView.canScrollVertically(-1)) {
                    // Reached when the last recommended item is visible, sits alone at the start
                    // of its row ((R-1)%columnNum==0 with R recommended) and the list is scrolled;
                    // the target moves down one item height less the part of the last row hidden
                    // below the padded bottom.
                    _left = left + targetView.getWidth();
                    int[] location = new int[2];
                    View lastView = lp.findViewByPosition(lp.findLastVisibleItemPosition());
                    lastView.getLocationOnScreen(location);
                    int[] location2 = new int[2];
                    binder.adapter.recyclerView.getLocationInWindow(location2);
                    _top = top + targetView.getHeight() - (lastView.getHeight()
                            - (location2[1] + binder.adapter.recyclerView.getHeight() - location[1] - binder.adapter.recyclerView.getPaddingBottom()));
                } else {
                    // Default: the slot just right of the last selected item.
                    _left = left + targetView.getWidth();
                    _top = top;
                }

                view.showEditState(binder.adapter.editMode);
                view.post(new ScrollToPositionRunnable(this, position, lp, columnNum, rowNum, _left, _top));
            }
    }
}

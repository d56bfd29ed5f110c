/*
 * Lets a RecyclerView reorder channel items by dragging, as an ItemTouchHelper callback. Swiping
 * is off, and so is long-press drag, so a drag starts only when other code calls startDrag on the
 * helper. An adapter that implements DragAdapter picks the allowed drag directions and can refuse
 * a drop target. Other adapters get directions chosen from the layout manager. Selection and
 * release of the dragged item are passed to a DragItemListener, looked for first on the view
 * holder and then on its item view.
 */
package com.iflytek.readassistant.biz.channel.drag;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public final class ChannelTouchCallback extends ItemTouchHelper.Callback {

    @Override
    public final boolean isLongPressDragEnabled() {
        // Returning false means a touch never starts a drag by itself, so the drag has to be
        // started explicitly.
        return false;
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Returns the relative movement flags for the viewHolder.
     * <p>
     * If the adapter implements {@link DragAdapter}, the drag flags come from its
     * getDragFlags() method.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        int dragFlags;

        if (recyclerView.getAdapter() instanceof DragAdapter) {
            // The adapter's flags replace the layout-based defaults entirely, so a holder it
            // returns 0 for cannot be dragged.
            dragFlags = ((DragAdapter) recyclerView.getAdapter()).getDragFlags(viewHolder);
        } else {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            boolean isGrid = layoutManager instanceof GridLayoutManager;
            boolean isStaggered = layoutManager instanceof StaggeredGridLayoutManager;

            // Set movement flags based on the layout manager
            // 根据layoutManager的不同设置不同的拖拽方向
            if (isGrid || isStaggered) {
                // A grid item has neighbours on every side, so all four directions are allowed; a
                // linear list only moves up and down.
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
        }

        // Swipe flags are 0, matching isItemViewSwipeEnabled returning false.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView,
                                RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        // Allow move between the same types
        // 只允许相同类型间的拖动
        if (source.getItemViewType() != target.getItemViewType()) return false;

        if (recyclerView.getAdapter() instanceof DragAdapter) {

            DragAdapter dragAdapter = (DragAdapter) recyclerView.getAdapter();
            // With a DragAdapter, a move between items of the same type still needs its approval,
            // and a refusal falls through to false.
            if (dragAdapter.canMove(source, target)) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // ItemTouchHelper calls this with a null holder when the selection is cleared, and
        // instanceof already rejects null in the first branch, so only the item-view branch needs
        // the explicit check.
        if (viewHolder instanceof DragItemListener) {
            ((DragItemListener) viewHolder).onItemSelected(actionState);
        } else if (viewHolder != null && (viewHolder.itemView instanceof DragItemListener)) {
            ((DragItemListener) viewHolder.itemView).onItemSelected(actionState);
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        if (viewHolder instanceof DragItemListener) {
            ((DragItemListener) viewHolder).onItemClear();
        } else if (viewHolder != null && (viewHolder.itemView instanceof DragItemListener)) {
            ((DragItemListener) viewHolder.itemView).onItemClear();
        }

        super.clearView(recyclerView, viewHolder);
    }
}

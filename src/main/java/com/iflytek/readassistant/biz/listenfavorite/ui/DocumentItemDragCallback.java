/*
 * Lets the user reorder the activity's document items by long-press dragging rows up and down,
 * with swiping turned off. During a drag, onMove swaps entries of activity.items and tells
 * activity.adapter which row moved. onSelectedChanged saves each item's order value when the drag
 * starts and, when the drag ends, hands those values back out by position so the orders follow the
 * new list. If any order changed, it records a stats event and posts a PostEventRunnable on the
 * worker handler. clearView undoes the scaling applied at drag start.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.Collections;

final class DocumentItemDragCallback
        extends ItemTouchHelper.Callback {

    final DocumentItemManagerActivity activity;

    DocumentItemDragCallback(DocumentItemManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Only ItemViewHolder rows get up and down drag flags; other holders get none, and the
        // swipe flags are always zero.
        return makeMovementFlags(holder instanceof ItemViewHolder ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        boolean moved = false;
        // getAdapterPosition can return a negative value when there is no position, so both
        // indexes are clamped to 0 below.
        int fromPos = holder.getAdapterPosition();
        int toPos = target.getAdapterPosition();
        fromPos = fromPos < 0 ? 0 : fromPos;
        toPos = toPos < 0 ? 0 : toPos;
        // Moves the dragged item one step at a time with adjacent swaps, shifting the rows in
        // between by one. For example, moving from 1 to 3 swaps (1,2) and then (2,3), so the item
        // lands at 3 while the old items 2 and 3 move to 1 and 2. Equal positions swap nothing and
        // return false.
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(activity.items, i, i + 1);
                moved = true;
            }
        } else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(activity.items, i, i - 1);
                moved = true;
            }
        }
        if (moved) {
            activity.adapter.notifyItemMoved(fromPos, toPos);
        }
        return moved;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if(viewHolder instanceof ItemViewHolder) {
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                // The row is scaled by content height divided by (shadow height minus 13dp), and
                // the content by the inverse, so the content keeps its size. For example, content
                // 100px and shadow 150px with 13dp = 26px give 100/124 ≈ 0.81 for the row and ≈
                // 1.24 for the content.
                float heightScale = 1.0f * holder.contentView.getHeight() / (holder.dragShadow.getHeight() - DimenUtils.dpToPx(activity, 13.0));
                viewHolder.itemView.setScaleY(heightScale);
                holder.contentView.setScaleY(1/heightScale);
                holder.dragShadow.setScaleX(1.25f);
                holder.dragShadow.setTranslationY(-1);
                holder.contentView.setPressed(false);
            }
        }
        // selectedIds is filled here, before any onMove runs, so entry i is the order value that
        // belonged at position i.
        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            activity.selectedIds.clear();
            for (DocumentItem item : activity.items) {
                activity.selectedIds.add(item.getOrder());
            }
        }
        else if(actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // When the drag ends, the item now at position i takes the order value that was at i
            // when the drag began. For example, orders A5, B7, C9 with C dragged to the top become
            // C5, A7, B9.
            boolean changed = false;
            for(int i = 0; i < activity.items.size(); i++) {
                DocumentItem item = activity.items.get(i);
                if(item.getOrder() != activity.selectedIds.get(i)) {
                    changed = true;
                    item.setOrder(activity.selectedIds.get(i));
                    DocumentListController.getInstance().deleteItem(item);
                }
            }
            if (changed) {
                UMengStatsHelper.getInstance().recordEvent(activity, "batchdelete_drag_sort");
                TaskHandlers.getWorkerHandler().post(new PostEventRunnable(this));
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only ItemViewHolder rows have their scales and translation reset, and super.clearView is
        // called only for them.
        if(viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            viewHolder.itemView.setScaleY(1);
            holder.contentView.setScaleY(1);
            holder.dragShadow.setScaleX(1);
            holder.dragShadow.setTranslationY(0);
            super.clearView(recyclerView, viewHolder);
        }
    }
}

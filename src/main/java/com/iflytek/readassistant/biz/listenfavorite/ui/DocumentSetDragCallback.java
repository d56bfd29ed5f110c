/*
 * Lets the user reorder document sets by long-press dragging, mirroring each move in
 * activity.documentSets and skipping the placeholder row at adapter position 0. When a drag
 * starts, it saves each set's order value by list position. When the drag ends, each set takes the
 * value for its new position. If any value changed, it records a stats event and posts
 * SortChangedRunnable on the worker handler to announce the change. clearView resets the scaling
 * applied at drag start.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.helper.ItemTouchHelper.Callback;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.Collections;

final class DocumentSetDragCallback
        extends Callback {

    final DocumentSetManagerActivity activity;

    DocumentSetDragCallback(DocumentSetManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Category rows drag up and down on a long press; the placeholder row and swipes get no
        // flags.
        return makeMovementFlags(viewHolder instanceof DocumentSetViewHolder ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        boolean moved = false;
        // 列表首项为占位视图，数据下标与适配器位置相差 1
        int fromPos = viewHolder.getAdapterPosition() - 1;
        int toPos = target.getAdapterPosition() - 1;
        // A target on the placeholder row gives -1, which is clamped to data index 0, so the
        // dragged set lands first in the list.
        fromPos = fromPos < 0 ? 0 : fromPos;
        toPos = toPos < 0 ? 0 : toPos;
        // Adjacent swaps move the dragged set step by step; for example, adapter 4 to 2 is data 3
        // to 1, which swaps (3,2) and then (2,1).
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(activity.documentSets, i, i + 1);
                moved = true;
            }
        } else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(activity.documentSets, i, i - 1);
                moved = true;
            }
        }
        if (moved) {
            // Adds the placeholder offset back so the adapter is told adapter positions; for
            // example, data 3 to 1 is notified as 4 to 2.
            activity.adapter.notifyItemMoved(fromPos + 1, toPos + 1);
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
        DocumentSetViewHolder holder = (DocumentSetViewHolder) viewHolder;
        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if(viewHolder instanceof DocumentSetViewHolder) {
                // The row is scaled by content height divided by (shadow height minus 14.5dp), and
                // the content by the inverse, so the content keeps its size. For example, content
                // 120px and shadow 150px with 14.5dp = 29px give 120/121 ≈ 0.99.
                float heightScale = 1.0f * holder.contentView.getHeight() / (holder.shadowView.getHeight() - DimenUtils.dpToPx(14.5));
                viewHolder.itemView.setScaleY(heightScale);
                holder.contentView.setScaleY(1/heightScale);
                holder.shadowView.setScaleX(1.25f);
                holder.contentView.setPressed(false);
            }
        }
        // The values are saved before any onMove runs, so selectedIds entry i is the order value
        // that belonged at position i.
        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            activity.selectedIds.clear();
            for (DocumentSet item : activity.documentSets) {
                activity.selectedIds.add(item.getOrder());
            }
        }
        else if(actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // Reassigns order values by position. For example, sets X1, Y2, Z3 with Z dragged to
            // the top become Z1, X2, Y3, and all three count as changed.
            boolean changed = false;
            for(int i = 0; i < activity.documentSets.size(); i++) {
                DocumentSet item = activity.documentSets.get(i);
                if(item.getOrder() != activity.selectedIds.get(i)) {
                    changed = true;
                    item.setOrder(activity.selectedIds.get(i));
                    DocumentListController.getInstance().deleteCategoryData(item);
                }
            }
            if (changed) {
                UMengStatsHelper.getInstance().recordEvent(activity, "batchdelete_drag_sort");
                TaskHandlers.getWorkerHandler().post(new SortChangedRunnable(this));
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(viewHolder instanceof DocumentSetViewHolder) {
            DocumentSetViewHolder holder = (DocumentSetViewHolder) viewHolder;
            // Undoes the scales set at drag start.
            viewHolder.itemView.setScaleY(1);
            holder.contentView.setScaleY(1);
            holder.shadowView.setScaleY(1);
            holder.shadowView.setScaleX(1);
            super.clearView(recyclerView, viewHolder);
        }
    }
}

/*
 * Starts a drag for the row at a saved adapter position once the posted work runs, after edit mode
 * has rebound the rows, looking the holder up again by position.
 */
package com.iflytek.readassistant.biz.channel.edit;

import android.support.v7.widget.RecyclerView;

final class StartDragRunnable implements Runnable {
    final SelectedLongClickListener parent;
    final int position;

    StartDragRunnable(SelectedLongClickListener listener, int i) {
        parent = listener;
        position = i;
    }

    public final void run() {
        RecyclerView.ViewHolder holder = parent.binder.adapter.recyclerView
                .findViewHolderForAdapterPosition(position);
        parent.binder.adapter.touchHelper.startDrag(holder);
    }
}

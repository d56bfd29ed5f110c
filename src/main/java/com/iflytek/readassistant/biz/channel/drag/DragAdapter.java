package com.iflytek.readassistant.biz.channel.drag;

import android.support.v7.widget.RecyclerView;

/**
 * This adapter should be implemented to retrieve drag flags
 */

public interface DragAdapter {

    /**
     * Called only for items of the same view type; false rejects the move.
     */
    boolean canMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    int getDragFlags(RecyclerView.ViewHolder viewHolder);

}

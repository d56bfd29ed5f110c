package com.iflytek.readassistant.biz.channel.drag;

/**
 * Implemented by a ViewHolder or its itemView; the holder wins.
 */
public interface DragItemListener {

    /**
     * Called when the item's selection changes, with the ItemTouchHelper action state
     */
    void onItemSelected(int actionState);

    /**
     * Called when the item state changes from selected to the regular state
     */
    void onItemClear();
}

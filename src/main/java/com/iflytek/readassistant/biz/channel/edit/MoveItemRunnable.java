/*
 * Reports a delayed move from the given position to the last selected row, position S, with S read
 * when it runs; the data has already moved.
 */
package com.iflytek.readassistant.biz.channel.edit;

final class MoveItemRunnable implements Runnable {
    final ChannelAdapter adapter;
    final int position;

    MoveItemRunnable(ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void run() {
        adapter.notifyItemMoved(position, adapter.selectedChannels.size() - 1 + 1);
    }
}

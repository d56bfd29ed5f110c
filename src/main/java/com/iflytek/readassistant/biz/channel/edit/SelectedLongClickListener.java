/*
 * Starts dragging a selected channel on long press. Outside edit mode it first turns edit mode on
 * and rebinds, then posts the drag so it starts after the rebind; returning true keeps the press
 * from also counting as a click.
 */
package com.iflytek.readassistant.biz.channel.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.readassistant.biz.channel.ui.item.ChannelItemView;

final class SelectedLongClickListener implements View.OnLongClickListener {
	final SelectedChannelBinder binder;
	final ChannelItemView view;

	SelectedLongClickListener(SelectedChannelBinder binder, ChannelItemView view) {
		this.binder = binder;
		this.view = view;
	}

	@Override
	public final boolean onLongClick(View v) {
        if (!binder.adapter.editMode) {
            final int position = binder.adapter.recyclerView.getChildAdapterPosition(view);
            binder.adapter.editMode = true;
            binder.adapter.notifyDataSetChanged();
            binder.adapter.recyclerView.post(new StartDragRunnable(this, position));
        } else {
            RecyclerView.ViewHolder holder = binder.adapter.recyclerView.getChildViewHolder(view);
            binder.adapter.touchHelper.startDrag(holder);
        }
		return true;

	}
}

/*
 * Outside edit mode a tap forwards the channel to the adapter's click listener; in edit mode it
 * moves a non-fixed channel to the front of the recommended list. The move is animated when the
 * first recommended row (S+2) is on screen or there are none, and otherwise happens at once.
 */
package com.iflytek.readassistant.biz.channel.edit;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.readassistant.biz.channel.ui.item.ChannelItemView;
import com.iflytek.readassistant.route.content.Channel;

final class SelectedClickListener implements View.OnClickListener {
	final SelectedChannelBinder binder;
	final ChannelItemView view;

	SelectedClickListener(SelectedChannelBinder binder, ChannelItemView view) {
		this.binder = binder;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		final int position = binder.adapter.recyclerView.getChildAdapterPosition(view);
		if (binder.adapter.editMode) {
			Object data = binder.adapter.items.get(position).getData();
			if (((Channel) data).isFixed()) {
				return;
			}

			final RecyclerView.LayoutManager l = binder.adapter.recyclerView.getLayoutManager();
			View targetView = l.findViewByPosition(binder.adapter.selectedChannels.size() + 2);

			if ((binder.adapter.recyclerView.indexOfChild(targetView) >= 0)
					|| binder.adapter.recommendedChannels.size() == 0) {
				//target is visible or there are no other channels: animate the move
				GridLayoutManager lm = (GridLayoutManager) binder.adapter.recyclerView.getLayoutManager();
				final int countColumn = lm.getSpanCount();
				int left, top;
				// (S-1)%countColumn==0 means the last selected row holds one item, so removing any
				// selected channel drops that row and lifts the second hint; the target is the
				// hint's bottom less one item height. Example: span 4, S=5.
				if ((binder.adapter.selectedChannels.size() - 1) % countColumn == 0) {
					View moreView = binder.adapter.recyclerView.getLayoutManager().findViewByPosition(
							binder.adapter.selectedChannels.size() + 1);
					left = moreView.getLeft();
					top = moreView.getBottom() - view.getHeight();
				} else if (binder.adapter.recommendedChannels.size() == 0) {
					View moreView = binder.adapter.recyclerView.getLayoutManager().findViewByPosition(
							binder.adapter.selectedChannels.size() + 1);
					left = moreView.getLeft();
					top = moreView.getBottom();
				} else {
					left = targetView.getLeft();
					top = targetView.getTop();
				}
				view.showEditState(binder.adapter.editMode);
				view.post(new SelectedMoveRunnable(this, left, top, position));
			} else {
				// Example: position 3 is selected index 2; afterwards the move is reported to the
				// new S plus 2, the first recommended row.
				int toPosition = position - 1;
				if (toPosition <= binder.adapter.selectedChannels.size() - 1) {
					Channel channel = binder.adapter.selectedChannels.get(toPosition);
					binder.adapter.selectedChannels.remove(toPosition);
					binder.adapter.recommendedChannels.add(0, channel);
					binder.adapter.rebuildItems();
					binder.adapter.notifyItemMoved(position,
							binder.adapter.selectedChannels.size() + 2);
				}
			}
		} else {
			if (binder.adapter.clickListener != null) {
				binder.adapter.clickListener.onChannelClick((Channel) binder.adapter.items
						.get(position).getData());
			}
		}
	}
}

/*
 * Backs the channel editing grid as one flat item list that rebuildItems recreates after every
 * data change. The header is at 0, selected channels are at 1..S, a second hint is at S+1 and
 * recommended channels start at S+2, where S is the selected count. Binders and listeners in this
 * package read and change its package-private fields directly, chiefly editMode, both lists,
 * viewsByChannel, recyclerView and touchHelper. Drag reordering is answered through getDragFlags
 * and canMove.
 */
package com.iflytek.readassistant.biz.channel.edit;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.iflytek.readassistant.biz.channel.drag.DragAdapter;
import com.iflytek.readassistant.biz.channel.ui.item.ChannelItemView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.GroupedRecyclerAdapter;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ListItem;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 栏目编辑条目adapter
 *
 */
public final class ChannelAdapter extends GroupedRecyclerAdapter implements DragAdapter {

	/**
	 * Row types 1 and 2; the header uses 0 and recommended rows use 3, and rebuildItems must use
	 * the same ids the constructor registers.
	 */
	private final int typeSelected = 1;
	private final int typeOtherHint = 2;

	/**
	 * 已经选择的栏目，可以拖动
	 */
	List<Channel> selectedChannels;

	/**
	 * 备选栏目
	 */
	List<Channel> recommendedChannels;

	/**
	 * 当前选中的栏目
	 */
	Channel selectedChannel;


	/**
	 * 是否编辑模式
	 */
	boolean editMode;

	/**
	 * 上一次触摸的时间，避免误触启动拖动
	 */
	long lastTouchTime;

	ChannelClickListener clickListener;

	/**
	 * 拖动辅助类
	 */
	ItemTouchHelper touchHelper;

	/**
	 * The list this adapter is attached to; the move animations measure and overlay it.
	 */
	RecyclerView recyclerView;

	/**
	 * Kept so listeners can turn views into positions and read the layout manager; they need the
	 * adapter to be attached first.
	 */
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
	}

	/**
	 * Channels whose fly animation is running; the value is null until a binder binds that
	 * channel, then it holds the bound view, which the animation end reveals.
	 */
	Map<Channel, ChannelItemView> viewsByChannel = new HashMap<>();

	/**
	 * Builds items before any list is set, so both hint rows show even when both lists are null.
	 */
	public ChannelAdapter(ItemTouchHelper touchHelper) {
		this.touchHelper = touchHelper;
		rebuildItems();

		// 我的频道提示头
		registerItemView(0, new EditHeaderBinder(this));
		// 其他栏目提示头
		registerItemView(typeOtherHint, new OtherHintBinder(this));
		// 已经选择的频道
		registerItemView(typeSelected, new SelectedChannelBinder(this));
		// 备选频道
		registerItemView(3, new RecommendedChannelBinder(this));
	}

	/**
	 * Keeps the caller's list itself, so later moves change it in place.
	 */
	public final void setSelectedChannels(List<Channel> selectedChannels) {
		this.selectedChannels = selectedChannels;
		rebuildItems();
	}

	public final void setRecommendedChannels(List<Channel> recommendedChannels) {
		this.recommendedChannels = recommendedChannels;
		rebuildItems();
	}

	public final void setSelectedChannel(Channel selectedChannel) {
		this.selectedChannel = selectedChannel;
		notifyDataSetChanged();
	}

	/**
	 * Only a fixed channel, or a stale holder whose position is -1 or past the end, gets 0; every
	 * other row, hint rows included, gets all four directions, and canMove filters the targets.
	 */
	@Override
	public final int getDragFlags(RecyclerView.ViewHolder viewHolder) {
		if (viewHolder == null) {
			return 0;
		}

		int dragFlags;
		final int position = viewHolder.getAdapterPosition();
		if (position < 0 || position > items.size() - 1) {
			return 0;
		}
		ListItem item = items.get(position);
		Object obj = item.getData();

		if (obj instanceof Channel && ((Channel) obj).isFixed()) {
			dragFlags = 0;
		} else {
			dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
		}
		return dragFlags;
	}


	/**
	 * Subtracts the header row to get selected indexes. Example with S=5: dragging position 3 onto
	 * 5 takes out index 2, reinserts it at index 4, rebuilds and reports 3 moved to 5. A target
	 * outside 1..S, a fixed target or a source outside the selected rows returns false with
	 * nothing changed.
	 */
	@Override
	public final boolean canMove(RecyclerView.ViewHolder src, RecyclerView.ViewHolder target) {
		final int position = target.getAdapterPosition();
		final int toPosition = position - 1;
		if (toPosition >= 0 && toPosition <= selectedChannels.size() - 1) {
			if (selectedChannels.get(toPosition).isFixed()) {
				// fix item can`t move
				return false;
			}
		} else  {
			return false;
		}

		final int fromPosition = src.getAdapterPosition();
		final int formPosition2 = fromPosition - 1;
		if (formPosition2 >= 0 && formPosition2 <= selectedChannels.size() - 1) {
			Channel formChannel = selectedChannels.get(formPosition2);
			selectedChannels.remove(formChannel);
			selectedChannels.add(toPosition, formChannel);
			rebuildItems();
			notifyItemMoved(fromPosition, position);
			return true;
		}
		return false;
	}

	final void rebuildItems() {
		List<ListItem> items = new ArrayList<>();
		items.add(new ListItem(0, null));
		if (!CollectionUtils.isEmpty(selectedChannels)) {
			for (Channel channel : selectedChannels) {
				ListItem listItem = new ListItem();
				listItem.setType(typeSelected);
				listItem.setData(channel);
				items.add(listItem);
			}
		}

		items.add(new ListItem(typeOtherHint, null));
		if (!CollectionUtils.isEmpty(recommendedChannels)) {
			for (Channel channel : recommendedChannels) {
				ListItem listItem = new ListItem();
				listItem.setType(3);
				listItem.setData(channel);
				items.add(listItem);
			}
		}
		setItems(items);
	}

	/**
	 * Returns the unchanged position on success so callers can report a move to the new last
	 * selected slot, or -1 otherwise. Example: with S=4, position 7 is recommended index 1;
	 * afterwards S=5 and callers move 7 to 5.
	 */
	final int moveToSelected(int position) {
		int index = position - selectedChannels.size() - 2;
		if (index >= 0 && index <= recommendedChannels.size() - 1) {
			Channel channel = recommendedChannels.get(index);
			recommendedChannels.remove(index);
			selectedChannels.add(channel);
			rebuildItems();
			return position;
		}

		return -1;
	}

	public final void setClickListener(ChannelClickListener l) {
		clickListener = l;
	}
}

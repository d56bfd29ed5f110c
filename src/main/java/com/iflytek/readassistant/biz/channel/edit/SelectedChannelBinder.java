/*
 * Binds a selected channel row, highlighting it when it equals the adapter's current channel, and
 * attaches click, long-click and touch listeners that open or remove it or start a drag.
 */
package com.iflytek.readassistant.biz.channel.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.channel.ui.item.ChannelItemView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemViewAdapter;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.common.skin.manager.SkinBuilder;

/**
 * 里面已经包含的栏目绑定
 * 
 */

final class SelectedChannelBinder extends ItemViewAdapter {

	final ChannelAdapter adapter;

	SelectedChannelBinder(ChannelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final View createView(Context context, ViewGroup parent) {
		return new ChannelItemView(context, true);
	}

	@Override
	public final void bindView(View view, Object data, int position) {
		final ChannelItemView channelItemView = (ChannelItemView) view;
		final Channel channel = (Channel) data;
		channelItemView.bindChannel(channel, adapter.editMode, channel.equals(adapter.selectedChannel));
		// A flying channel's row stays hidden and is recorded for FlyToChannelAnimListener to
		// reveal; otherwise full alpha and visibility undo any hiding left on a recycled view.
		if (adapter.viewsByChannel.containsKey(channel)) {
			channelItemView.applyAlpha(0f);
			channelItemView.setVisibility(View.INVISIBLE);
			adapter.viewsByChannel.put(channel, channelItemView);
		} else {
			channelItemView.applyAlpha(1f);
			channelItemView.setVisibility(View.VISIBLE);
		}


		channelItemView.setOnClickListener(new SelectedClickListener(this, channelItemView));
		channelItemView.setOnLongClickListener(new SelectedLongClickListener(this, channelItemView));
		channelItemView.setOnTouchListener(new SelectedTouchListener(this, channelItemView));
		SkinBuilder.with(channelItemView).apply(true);
	}


}

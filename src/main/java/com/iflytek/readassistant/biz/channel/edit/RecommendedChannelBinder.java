/*
 * Binds a recommended channel row without the current-channel highlight and wires a click listener
 * that moves it into the selected list. While the channel's fly animation runs, the row is hidden
 * and recorded in viewsByChannel so the animation end can reveal it. Otherwise it is fully shown,
 * which also resets recycled views that were left hidden.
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
 * 备选频道
 * 
 */

final class RecommendedChannelBinder extends ItemViewAdapter {

	final ChannelAdapter adapter;

	RecommendedChannelBinder(ChannelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final View createView(Context context, ViewGroup parent) {
		return new ChannelItemView(context, false);
	}

	@Override
	public final void bindView(View view, Object data, int position) {
		final ChannelItemView channelItemView = (ChannelItemView) view;

		Channel channel = (Channel) data;
		channelItemView.bindChannel(channel, adapter.editMode, false);
		if (adapter.viewsByChannel.containsKey(channel)) {
			channelItemView.applyAlpha(0f);
			channelItemView.setVisibility(View.INVISIBLE);
			adapter.viewsByChannel.put(channel, channelItemView);
		} else {
			channelItemView.applyAlpha(1f);
			channelItemView.setVisibility(View.VISIBLE);
		}

        channelItemView.setOnClickListener(new RecommendedClickListener(this, channelItemView));

		SkinBuilder.with(channelItemView).apply(true);
	}

}

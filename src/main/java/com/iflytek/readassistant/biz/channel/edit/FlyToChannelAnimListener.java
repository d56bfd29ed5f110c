/*
 * Finishes a channel fly animation. The snapshot image is shown when the animation starts and
 * removed from its container at the end, the original item is made visible again, and the
 * channel's viewsByChannel entry is cleared.
 */
package com.iflytek.readassistant.biz.channel.edit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iflytek.readassistant.biz.channel.ui.item.ChannelItemView;
import com.iflytek.readassistant.route.content.Channel;

final class FlyToChannelAnimListener extends AnimatorListenerAdapter {
    final ChannelAdapter adapter;
    final ViewGroup container;
    final ImageView image;
    final ChannelItemView channelView;
    final Channel channel;

    FlyToChannelAnimListener(ChannelAdapter channelAdapter, ViewGroup viewGroup, ImageView view,
                             ChannelItemView channelItemView, Channel channel) {
        adapter = channelAdapter;
        container = viewGroup;
        image = view;
        channelView = channelItemView;
        this.channel = channel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        container.removeView(image);
        if (channelView
                .getVisibility() == View.INVISIBLE) {
            channelView.setVisibility(View.VISIBLE);
        }
        // The recorded view may have been recycled for another channel meanwhile, so it is
        // revealed only if it still shows this one; a null entry means no row bound the channel
        // during the flight.
        ChannelItemView targetItemView = adapter.viewsByChannel
                .remove(channel);
        if (targetItemView != null && channel.equals(targetItemView.getChannel())) {
            targetItemView.applyAlpha(1f);
            targetItemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        image.setVisibility(View.VISIBLE);
    }
}

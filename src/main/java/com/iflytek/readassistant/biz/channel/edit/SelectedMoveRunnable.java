/*
 * Animates a selected channel leaving for the recommended list. A bitmap snapshot of the tapped
 * item is placed on the activity's decor view and flown for 500 ms from its screen position to the
 * target that SelectedClickListener computed relative to the list. The data move to recommended
 * index 0 happens right after the animation starts, and FlyToChannelAnimListener removes the
 * snapshot and reveals the views at the end.
 */
package com.iflytek.readassistant.biz.channel.edit;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iflytek.readassistant.biz.channel.ui.item.ChannelItemView;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.ui.BitmapUtils;

final class SelectedMoveRunnable implements Runnable {
	final SelectedClickListener parent;
	final int left;
	final int top;
	final int position;

	SelectedMoveRunnable(SelectedClickListener listener, int left, int top, int position) {
		this.parent = listener;
		this.left = left;
		this.top = top;
		this.position = position;
	}

	public final void run() {
        ChannelAdapter channelAdapter = parent.binder.adapter;
		final RecyclerView recyclerView = channelAdapter.recyclerView;
		final ChannelItemView startView = parent.view;
		ViewGroup parentView = (ViewGroup) ((Activity) recyclerView.getContext())
				.getWindow().getDecorView();
		final ImageView dragView = new ImageView(recyclerView.getContext());
		Bitmap bitmap = BitmapUtils.fromView(startView);
		dragView.setImageBitmap(bitmap);
		parentView.addView(dragView, new FrameLayout.LayoutParams(
				bitmap.getWidth(), bitmap.getHeight()));
		dragView.setVisibility(View.INVISIBLE);
		// The tapped item is hidden while its snapshot flies.
		startView.setVisibility(View.INVISIBLE);
		int startLoc[] = new int[2];
		startView.getLocationOnScreen(startLoc);
		int moreLoc[] = new int[2];
		recyclerView.getLocationOnScreen(moreLoc);
		float from0 = startLoc[0];
		float to0 = moreLoc[0] + left;
		float from1 = startLoc[1];
		float to1 = moreLoc[1] + top;
		Channel channel = startView.getChannel();
		// Recorded before the rebind, so the row that binds this channel at the front of the
		// recommended list stays hidden until the animation ends.
		channelAdapter.viewsByChannel.put(channel,
                null);
		PropertyValuesHolder holder0 = PropertyValuesHolder.ofFloat(
				"translationX", from0, to0);
		PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(
				"translationY", from1, to1);
		ObjectAnimator valueAnimator = ObjectAnimator.ofPropertyValuesHolder(
				dragView, holder0, holder1);
		valueAnimator.setDuration(500);
		valueAnimator.addListener(new FlyToChannelAnimListener(channelAdapter,
				parentView, dragView, startView, channel));
		valueAnimator.start();

        // Position minus the header gives the selected index; the reported target, the new S plus
        // 2, is the first recommended row.
        int toPosition = position - 1;
        if (toPosition <= channelAdapter.selectedChannels.size() - 1) {
            Channel temp = channelAdapter.selectedChannels.get(toPosition);
            channelAdapter.selectedChannels.remove(toPosition);
            channelAdapter.recommendedChannels.add(0,
                    temp);
            channelAdapter.rebuildItems();
            channelAdapter.notifyItemMoved(position,
                    channelAdapter.selectedChannels.size() + 2);
        }
        parent.view.showAddState(channelAdapter.editMode);
    }
}

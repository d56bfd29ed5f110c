/*
 * Runs after a recommended channel is tapped while the destination is visible. It moves the
 * channel into the selected list, then flies a bitmap snapshot of the tapped item from its screen
 * position to the precomputed spot over 500 ms. The snapshot goes on the activity's decor view, so
 * the list's context must be an Activity. FlyToChannelAnimListener removes the snapshot and
 * reveals the views afterwards.
 */
package com.iflytek.readassistant.biz.channel.edit;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iflytek.readassistant.biz.channel.ui.item.ChannelItemView;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.ui.BitmapUtils;

final class ScrollToPositionRunnable implements Runnable {
    final RecommendedClickListener parent;
    final int position;
    final GridLayoutManager manager;
    final int spanCount;
    /**
     * rowNum from the click listener, which was S+1 at click time.
     */
    final int index;
    final int left;
    final int top;

    ScrollToPositionRunnable(RecommendedClickListener listener, int i,
                             GridLayoutManager gridLayoutManager, int columnNum, int rowNum,
                             int toLeft, int toTop) {
        parent = listener;
        position = i;
        manager = gridLayoutManager;
        spanCount = columnNum;
        index = rowNum;
        left = toLeft;
        top = toTop;
    }

    public final void run() {
        ChannelAdapter channelAdapter = parent.binder.adapter;
        // The move is reported at once unless the tapped item is the last visible one, is not at
        // the start of its row, and the last selected row was not full. In that case the data
        // moves now, but the reported move waits 500 ms, the length of the animation.
        if (position != manager
                .findLastVisibleItemPosition()
                || (position - channelAdapter.selectedChannels.size() - 2) % spanCount == 0
                || (index - 1) % spanCount == 0) {
            int toPosition = channelAdapter.moveToSelected(position);
            if (toPosition != -1) {
                channelAdapter.notifyItemMoved(toPosition, channelAdapter.selectedChannels.size() - 1 + 1);
            }
        } else {
            int toPosition = channelAdapter.moveToSelected(position);
            if (toPosition != -1) {
                final int s = toPosition;
                TaskHandlers.getMainHandler().postDelayed(new MoveItemRunnable(channelAdapter, s),
                        500);
            }
        }

        final RecyclerView recyclerView = channelAdapter.recyclerView;
        final ChannelItemView startView = parent.view;
        ViewGroup parentView = (ViewGroup) ((Activity) recyclerView.getContext())
                .getWindow().getDecorView();
        final ImageView dragView = new ImageView(recyclerView.getContext());
        Bitmap bitmap = BitmapUtils.fromView(startView);
        dragView.setImageBitmap(bitmap);
        // The snapshot sits at the decor view's top-left, so its translations equal the start and
        // end screen positions.
        parentView.addView(dragView, new FrameLayout.LayoutParams(
                bitmap.getWidth(), bitmap.getHeight()));
        dragView.setVisibility(View.INVISIBLE);
        // The tapped view stays hidden until the animation end restores it.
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
        // Marks the channel as flying, so any row that binds it meanwhile is hidden and recorded
        // for the reveal.
        channelAdapter.viewsByChannel.put(channel, null);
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

        parent.view.showAddState(channelAdapter.editMode);
    }
}

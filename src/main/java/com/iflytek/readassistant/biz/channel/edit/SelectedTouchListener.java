/*
 * Starts a drag when a finger moves over a selected channel in edit mode more than 100 ms after
 * touching down, so quick taps stay taps; outside edit mode it does nothing.
 */
package com.iflytek.readassistant.biz.channel.edit;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.biz.channel.ui.item.ChannelItemView;

final class SelectedTouchListener implements View.OnTouchListener {
	final SelectedChannelBinder binder;
	final ChannelItemView view;

	SelectedTouchListener(SelectedChannelBinder binder, ChannelItemView view) {
		this.binder = binder;
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        if (!binder.adapter.editMode) {
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Zeroed on release or cancel; the touch time is shared on the adapter across
                    // all rows.
                    binder.adapter.lastTouchTime = 0;
                    break;
                case MotionEvent.ACTION_DOWN:
                    binder.adapter.lastTouchTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // With lastTouchTime at 0 the difference is large, so a move with no recorded
                    // touch-down starts a drag at once.
                    if (System.currentTimeMillis() - binder.adapter.lastTouchTime
                            > 100) {
                        RecyclerView.ViewHolder holder = binder.adapter.recyclerView
                                .getChildViewHolder(view);
                        binder.adapter.touchHelper.startDrag(holder);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    binder.adapter.lastTouchTime = 0;
                    break;
                default:
                    break;
            }
        }
		// Always false, so the view still receives click and long-click events.
		return false;
	}
}

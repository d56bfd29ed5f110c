/*
 * Toggles one guide item's subscription when its cell is tapped, then tells the adapter's
 * actionListener, which receives no arguments; the change lives in the shared SubscribeInfo
 * object.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.view.View;

import com.iflytek.readassistant.route.content.SubscribeInfo;

final class SubscribeGuideItemClickListener implements View.OnClickListener
{
    
    final SubscribeGuideAdapter adapter;
    final ItemHolder holder;
    final SubscribeInfo info;
    
    SubscribeGuideItemClickListener(SubscribeGuideAdapter adapter, ItemHolder holder,
            SubscribeInfo info)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }
    
    @Override
    public void onClick(View v)
    {
        // The view is set from the flag before the flag is flipped, so both agree: a subscribed
        // item ends with its view unselected and its flag false.
        holder.itemView.setSelected(!info.isHasSubed());
        info.setHasSubed(!info.isHasSubed());
        if (adapter.actionListener != null)
        {
            adapter.actionListener.onSelectionChanged();
        }
    }
    
}

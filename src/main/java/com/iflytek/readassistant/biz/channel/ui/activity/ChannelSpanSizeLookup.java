/*
 * Gives each grid position its width in the four-span channel grid, based on the adapter's view
 * type.
 */
package com.iflytek.readassistant.biz.channel.ui.activity;

import android.support.v7.widget.GridLayoutManager;

final class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ChannelEditActivity act;

    ChannelSpanSizeLookup(ChannelEditActivity act) {
        this.act = act;
    }

    @Override
    public int getSpanSize(int position) {
        // Reads the adapter on every call, so it must exist before layout. onCreate assigns it
        // before registering this lookup.
        int viewType = act.adapter.getItemViewType(position);

        // 类型 0 和 2 为标题条目
        if(viewType == 0
                || viewType == 2){
            return 4; // 独占一行
        }else{
            // Every other type takes 1 of the 4 spans, so four channel cells fit in one row.
            return 1;
        }
    }
}

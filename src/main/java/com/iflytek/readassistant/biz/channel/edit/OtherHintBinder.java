/*
 * Creates the static second hint row, placed at S+1 before the recommended channels, from a
 * layout, and skins it once when it is created.
 */
package com.iflytek.readassistant.biz.channel.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemViewAdapter;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;

/**
 * 其他频道header
 *
 */
final class OtherHintBinder extends ItemViewAdapter<View, Object> {

    final ChannelAdapter adapter;

    OtherHintBinder(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        // Passing parent with false gives the row the grid's layout params without adding it;
        // RecyclerView adds it itself.
        final View item = LayoutInflater.from(context).inflate(R.layout.ra_view_other_channel_hint,
                parent, false);
        SkinBuilder.with(item).apply(true);
        return item;
    }
}

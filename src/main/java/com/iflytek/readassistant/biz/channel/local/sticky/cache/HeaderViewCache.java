package com.iflytek.readassistant.biz.channel.local.sticky.cache;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives the header view of an item position, made once per header id.
 */
public interface HeaderViewCache {

    /**
     * @param parent   the list the header belongs to
     * @param position the item's adapter position
     * @return the measured and laid out header view for the item's header id
     */
    View getHeaderView(RecyclerView parent, int position);

    /**
     * Drops every cached header view.
     */
    void invalidate();
}

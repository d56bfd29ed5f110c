package com.iflytek.readassistant.biz.channel.local.sticky.orientation;

import android.support.v7.widget.RecyclerView;

/**
 * Tells the sticky header code the axis and direction of a list's layout.
 */
public interface LayoutOrientation {

    /**
     * @return LinearLayout.VERTICAL or LinearLayout.HORIZONTAL
     */
    int getOrientation(RecyclerView recyclerView);

    /**
     * @return true when the list lays out its items in reverse
     */
    boolean isReversed(RecyclerView recyclerView);
}

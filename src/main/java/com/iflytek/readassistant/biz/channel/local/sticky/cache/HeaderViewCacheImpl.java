/*
 * Builds a header view the first time an item's header id is asked for, then returns the same
 * cached view for every position sharing that id. The adapter creates and binds it, and the list's
 * orientation decides which axis is measured exactly. A cached view is never rebound, so
 * invalidate must be called when header content changes.
 */
package com.iflytek.readassistant.biz.channel.local.sticky.cache;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.channel.local.sticky.StickyHeaderAdapter;
import com.iflytek.readassistant.biz.channel.local.sticky.orientation.LayoutOrientation;

/**
 * Creates, binds and measures one header view per header id and keeps it, so every row of a
 * section gets the same view instance.
 */
public final class HeaderViewCacheImpl implements HeaderViewCache {

    private final StickyHeaderAdapter adapter;
    /**
     * Keyed by header id, not position; the bind uses whichever position first asked for that id.
     */
    private final LongSparseArray<View> headerViews = new LongSparseArray<>();
    private final LayoutOrientation orientationProvider;

    public HeaderViewCacheImpl(StickyHeaderAdapter adapter, LayoutOrientation orientationProvider) {
        this.adapter = adapter;
        this.orientationProvider = orientationProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getHeaderView(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);

        View header = headerViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder viewHolder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(viewHolder, position);
            header = viewHolder.itemView;
            // getChildMeasureSpec below reads width and height from the layout params, so a view
            // without them gets wrap-content.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            int widthSpec;
            int heightSpec;

            // Vertical lists fix the header width to the list's and let the height wrap;
            // horizontal lists do the reverse.
            if (orientationProvider.getOrientation(parent) == LinearLayout.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }

            // List padding is subtracted, e.g. a 1080px-wide list with 16px padding on each side
            // gives a match-parent header an exact width of 1048px.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            // Laid out at the origin because StickyHeaderDrawer translates the canvas to the
            // header's real position.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerViews.put(headerId, header);
        }
        return header;
    }

    @Override
    public void invalidate() {
        headerViews.clear();
    }
}

package com.iflytek.readassistant.biz.channel.local.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.channel.local.sticky.bounds.DecoratedBoundsHelper;
import com.iflytek.readassistant.biz.channel.local.sticky.cache.HeaderViewCache;
import com.iflytek.readassistant.biz.channel.local.sticky.cache.HeaderViewCacheImpl;
import com.iflytek.readassistant.biz.channel.local.sticky.draw.StickyHeaderDrawer;
import com.iflytek.readassistant.biz.channel.local.sticky.orientation.DefaultLayoutOrientation;
import com.iflytek.readassistant.biz.channel.local.sticky.orientation.LayoutOrientation;

/**
 * This decoration caches and binds the Sticky Header views for the visible items
 */
public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;
    private final StickyHeaderDrawer headerDrawer;
    private final LayoutOrientation headerProvider;
    private final DecoratedBoundsHelper dimensionsCache;
    private final HeaderViewCache headerCache;
    private final StickyHeaderHelper stickyHelper;
    /**
     * Assigned null in the only constructor that sets fields.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final StickyHeaderListener listener;

    /**
     * Holds one Rect per adapter position, reused on later draws to avoid allocating in
     * onDrawOver. Entries are never removed here.
     */
    private final SparseArray<Rect> headerRects = new SparseArray<>();
    private final Rect tempRect = new Rect();

    private StickyHeaderDecoration(StickyHeaderAdapter adapter, StickyHeaderDrawer headerDrawer,
                                   LayoutOrientation headerProvider,
                                   DecoratedBoundsHelper dimensionsCache,
                                   HeaderViewCache headerViewCache, StickyHeaderHelper stickyHelper) {

        this.adapter = adapter;
        this.headerCache = headerViewCache;
        this.headerProvider = headerProvider;
        this.headerDrawer = headerDrawer;
        this.dimensionsCache = dimensionsCache;
        this.stickyHelper = stickyHelper;
        this.listener = null;
    }

    /**
     * Builds the Sticky Header item decoration
     *
     * @param adapter The Adapter
     */
    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        // The only public entry point. It builds the default orientation and bounds helper, then
        // chains through the private constructors.
        this(adapter, new DefaultLayoutOrientation(), new DecoratedBoundsHelper());
    }

    /**
     * Builds the  Sticky Header item decoration
     *
     * @param adapter           The Adapter
     * @param headerViewProvider The Header Adapter Provider
     * @param dimensionsCache   The Dimension Cache
     */
    private StickyHeaderDecoration(StickyHeaderAdapter adapter, LayoutOrientation headerViewProvider,
                                   DecoratedBoundsHelper dimensionsCache) {
        // The drawer and the cache share one orientation provider, so both use the same axis and
        // direction.
        this(adapter, headerViewProvider, dimensionsCache,
                new StickyHeaderDrawer(headerViewProvider),
                new HeaderViewCacheImpl(adapter, headerViewProvider));
    }

    /**
     * Builds the  Sticky Header item decoration
     *
     * @param adapter           The Adapter
     * @param headerViewProvider The Header Adapter Provider
     * @param dimensionsCache   The Dimension Cache
     * @param headerDrawer      The drawer
     * @param headerViewCache   The header view cache
     */
    private StickyHeaderDecoration(StickyHeaderAdapter adapter,
                                   LayoutOrientation headerViewProvider,
                                   DecoratedBoundsHelper dimensionsCache,
                                   StickyHeaderDrawer headerDrawer,
                                   HeaderViewCache headerViewCache) {
        // The helper gets the same cache this decoration draws from, so its coverage checks
        // compare against the header Views that are drawn.
        this(adapter, headerDrawer, headerViewProvider, dimensionsCache, headerViewCache,
                new StickyHeaderHelper(adapter, headerViewCache,
                        headerViewProvider, dimensionsCache));
    }

    /**
     * See {@link RecyclerView.ItemDecoration#getItemOffsets(android.graphics.Rect, View, RecyclerView, RecyclerView.State)}
     * <p>
     * In charge of the generation of the parent's padding.
     * Sets the offset bounds of the header views
     * Offset the content by the height or width required
     *
     * @param outRect A Rect that will receive the decorations for the given view.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The state of RecyclerView
     */
    @Override
    public void getItemOffsets(Rect outRect,
                               View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int position = parent.getChildAdapterPosition(view);
        // Only the first row of a section needs the header offset added
        if (position != RecyclerView.NO_POSITION && stickyHelper.hasStickyHeaderAt(position,
                headerProvider.isReversed(parent))) {
            final View header = headerCache.getHeaderView(parent, position);
            //determine size as (header height + padding) or (header width + padding)
            final int orientation = headerProvider.getOrientation(parent);
            DecoratedBoundsHelper.getDecoratedBounds(tempRect, header);
            if (orientation == LinearLayout.VERTICAL) {
                // Size is the header's extent plus its decorated insets. Example: height 40 with
                // top and bottom insets of 4 each gives an offset of 48.
                outRect.top = header.getHeight() + tempRect.top + tempRect.bottom;
            } else {
                outRect.left = header.getWidth() + tempRect.left + tempRect.right;
            }
        }
    }

    /**
     * See {@link RecyclerView.ItemDecoration#onDrawOver(Canvas, RecyclerView, RecyclerView.State)}
     *
     * @param canvas The canvas to draw the header onto
     * @param parent The parent Recycler View
     * @param state  The Recycler View State
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        final int childCount = parent.getChildCount();
        // Nothing is drawn with no attached children or an empty adapter.
        if (childCount <= 0 || adapter.getItemCount() <= 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);

            // Children without an adapter position, for example while their removal is animating,
            // are skipped.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            final int orientation = headerProvider.getOrientation(parent);
            final boolean isHeaderInline =
                    stickyHelper.isHeaderHidden(child, orientation, position);
            // Headers are drawn at section starts and also for children whose header counts as
            // inline, which keeps the header stuck while its section scrolls.
            if (isHeaderInline || stickyHelper.hasStickyHeaderAt(position,
                    headerProvider.isReversed(parent))) {
                View header = headerCache.getHeaderView(parent, position);
                // Checking if current header is overlapping with the next or previous header view.
                Rect headerRect = headerRects.get(position);
                if (headerRect == null) {
                    headerRect = new Rect();
                    headerRects.put(position, headerRect);
                }

                // Bounds are recomputed on every draw before drawing, because they depend on the
                // current scroll position.
                stickyHelper.getHeaderBounds(headerRect, parent, header, child, isHeaderInline);
                headerDrawer.drawHeader(parent, canvas, header, headerRect);
            }
        }
    }
}

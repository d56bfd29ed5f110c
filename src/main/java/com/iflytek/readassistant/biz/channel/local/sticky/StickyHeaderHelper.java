package com.iflytek.readassistant.biz.channel.local.sticky;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.channel.local.sticky.bounds.DecoratedBoundsHelper;
import com.iflytek.readassistant.biz.channel.local.sticky.cache.HeaderViewCache;
import com.iflytek.readassistant.biz.channel.local.sticky.orientation.LayoutOrientation;

/**
 * Convenience methods to Sticky Headers at different points.
 */
public final class StickyHeaderHelper {
    /**
     * Both rects are scratch space shared by every method here. Each call overwrites them, so a
     * value read from them is valid only until the next call.
     */
    private final Rect headerRect = new Rect();
    private final Rect tempRect = new Rect();

    /**
     * Header ids below zero mean "no header" in every check in this class.
     */
    private final StickyHeaderAdapter adapter;
    private final HeaderViewCache headerCache;
    private final LayoutOrientation headerProvider;
    private final DecoratedBoundsHelper dimensionsCache;

    public StickyHeaderHelper(StickyHeaderAdapter adapter, HeaderViewCache headerViewCache,
                              LayoutOrientation headerProvider,
                              DecoratedBoundsHelper dimensionsCache) {
        this.adapter = adapter;
        this.headerCache = headerViewCache;
        this.headerProvider = headerProvider;
        this.dimensionsCache = dimensionsCache;
    }

    /**
     * Determines if the Header is hidden
     *
     * @param view        View
     * @param orientation Layout orientation
     * @param position    position
     * @return true if the header is hidden
     */
    public boolean isHeaderHidden(View view, int orientation, int position) {
        // True when the child's leading edge is at or before the matching edge of its decorated
        // bounds and the item has a header id of zero or more. The decoration passes this on as
        // isHeaderInline.
        boolean isHeaderHidden;
        DecoratedBoundsHelper.getDecoratedBounds(headerRect, view);
        if (orientation == LinearLayout.VERTICAL) {
            isHeaderHidden = view.getTop() <= headerRect.top && adapter.getHeaderId(position) >= 0;
        } else {
            isHeaderHidden = view.getLeft() <= headerRect.left && adapter.getHeaderId(position) >= 0;
        }
        return isHeaderHidden;
    }

    /**
     * Tests if a position has a Sticky Header.
     *
     * @param itemPosition The position
     * @param isReverse    True if list is reversed
     * @return true if there is a sticky header at the position
     */
    public boolean hasStickyHeaderAt(int itemPosition, boolean isReverse) {
        // Positions outside the list, including -1, never have a header.
        if (isInvalidPosition(itemPosition)) {
            return false;
        }
        final long headerId = adapter.getHeaderId(itemPosition);
        if (headerId < 0) {
            return false;
        }
        // Compares with the previous item in layout order: position - 1 normally, position + 1
        // when reversed. A missing neighbour yields -1, which never equals a valid id. Example:
        // ids [65, 65, 66] give headers at positions 0 and 2.
        long nextItemHeaderId = !isInvalidPosition(itemPosition + (isReverse ? 1 : -1))
                ? adapter.getHeaderId(itemPosition + (isReverse ? 1 : -1)) : -1;
        // The first item in layout order always has a header, even if its neighbour check matched.
        return itemPosition == (isReverse ? adapter.getItemCount() - 1 : 0)
                || headerId != nextItemHeaderId;
    }

    private boolean isInvalidPosition(int itemPosition) {
        return itemPosition < 0 || itemPosition >= adapter.getItemCount();
    }

    /**
     * Get the Header offset that is relative to this view's top position (general case).
     * Because the Header is aligned to the top-edge of this view bounds, the translation is negative
     * so the Header is above this view.
     * <p>
     * Keep it visible while scrolling at the top-edge of this view bounds.
     *
     * @param translation  The rect to fill
     * @param parent       The Recycler View
     * @param headerView   The header View
     * @param childInContact Child in contact
     * @param isHeaderInline Whether the header is inline
     */
    public void getHeaderBounds(Rect translation, RecyclerView parent, View headerView, View
            childInContact, boolean isHeaderInline) {
        final int orientation = headerProvider.getOrientation(parent);
        // headerRect holds the current header's bounds only until the overlap checks below
        // overwrite it. The base translation must therefore be computed first.
        DecoratedBoundsHelper.getDecoratedBounds(headerRect, headerView);

        int leftMargin = 0;
        int topMargin = 0;

        ViewGroup.LayoutParams layoutParams = childInContact.getLayoutParams();

        // Margins count only when the child's LayoutParams carry them; otherwise both stay 0.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
            leftMargin = mlp.leftMargin;
            topMargin = mlp.topMargin;
        }

        int left;
        int top;

        if (orientation == LinearLayout.VERTICAL) {
            left = childInContact.getLeft() - leftMargin + headerRect.left;
            // Y coordinate to draw the header.
            top = Math.max(childInContact.getTop() - topMargin - headerView.getHeight() - headerRect.bottom,
                    getListTopPadding(parent) + headerRect.top);
        } else {
            left = Math.max(childInContact.getLeft() - leftMargin - headerView.getWidth() - headerRect.right,
                    getListLeftPadding(parent) + headerRect.left);
            top = childInContact.getTop() - topMargin + headerRect.top;
        }

        translation.set(
                left,
                top,
                left + headerView.getWidth(),
                top + headerView.getHeight());

        // In the inline case the current header is pushed back when the next section's header
        // comes close.
        if (isHeaderInline) {
            View nextSiblingView = findHeaderOverlapView(parent, headerView);
            int nextSiblingPosition = parent.getChildAdapterPosition(nextSiblingView);

            // Position 0 and NO_POSITION are excluded, and the sibling must start a section of its
            // own.
            boolean shouldOverlap = nextSiblingPosition != -1 && nextSiblingPosition > 0
                    && hasStickyHeaderAt(nextSiblingPosition, headerProvider.isReversed(parent))
                    && shouldHeadersOverlap(nextSiblingView, nextSiblingPosition, parent, headerView);

            if (shouldOverlap) {
                // Get the first child that is not covered by this header
                View previousSibling = findHeaderOverlapView(parent, headerView);
                int previousSiblingPosition = parent.getChildAdapterPosition(previousSibling);

                // Get header of that child
                View prevHeaderView = headerCache.getHeaderView(
                        parent, previousSiblingPosition);

                final int orientation2 = headerProvider.getOrientation(parent);
                // headerRect now describes the previous header, and tempRect the current one.
                DecoratedBoundsHelper.getDecoratedBounds(headerRect, prevHeaderView);

                DecoratedBoundsHelper.getDecoratedBounds(tempRect, headerView);
                if (orientation2 == LinearLayout.VERTICAL) {

                    final int itemMargins = tempRect.top + tempRect.bottom;
                    final int topOffset = getListTopPadding(parent) + itemMargins;

                    int translateY2 = previousSibling.getTop() - prevHeaderView.getHeight() - headerRect.bottom -
                            headerRect.top - headerView.getHeight() - (getListTopPadding(parent) + itemMargins);
                    // The shift is applied only when the computed offset is less than topOffset.
                    if (translateY2 < topOffset) {
                        translation.top += translateY2;
                    }
                } else {
                    final int itemMargins2 = tempRect.left + tempRect.right;
                    final int leftOffset = getListLeftPadding(parent) + itemMargins2;

                    int translateX2 = previousSibling.getLeft() - prevHeaderView.getWidth() -
                            headerRect.right - headerRect.left - headerView.getWidth() -
                            (getListLeftPadding(parent) + itemMargins2);
                    if (translateX2 < leftOffset) {
                        translation.left += translateX2;
                    }
                }
            }
        }
    }

    /**
     * Returns the first child view, in layout order, that is not covered by the given header view.
     *
     * @param parent        Recycler view
     * @param currentHeader Current header view
     * @return The first uncovered child, or null if there is none
     */
    private View findHeaderOverlapView(RecyclerView parent, View currentHeader) {
        // Walks children in layout order. It returns null when every child is covered or when
        // there are no children, because the loop bounds then never meet.
        final boolean reverseLayout = headerProvider.isReversed(parent);
        final int start = reverseLayout ? parent.getChildCount() - 1 : 0;
        final int end = reverseLayout ? 0 : parent.getChildCount() - 1;
        final int step = reverseLayout ? -1 : 1;

        View result = null;
        for (int i = start; reverseLayout ? i >= end : i <= end; i += step) {
            View child = parent.getChildAt(i);
            if (!isChildCoveredByHeader(child, parent, currentHeader)) {
                result = child;
                break;
            }
        }
        return result;
    }

    /**
     * Determines if the header of the sibling item pushes against the current header
     *
     * @param siblingView         Sibling view
     * @param siblingItemPosition Sibling item position
     * @param parent              Recycler View
     * @param currentHeader       Current header
     * @return true if the two headers should overlap
     */
    private boolean shouldHeadersOverlap(View siblingView, int siblingItemPosition,
                                         RecyclerView parent, View currentHeader) {
        View siblingHeaderView = headerCache.getHeaderView(parent, siblingItemPosition);
        DecoratedBoundsHelper.getDecoratedBounds(headerRect, siblingHeaderView);
        DecoratedBoundsHelper.getDecoratedBounds(tempRect, currentHeader);

        boolean overlap;

        if (headerProvider.getOrientation(parent) == LinearLayout.VERTICAL) {
            // True when the gap left before the sibling's header is smaller than the current
            // header's far edge plus padding and header insets.
            overlap = siblingView.getTop() - headerRect.bottom - siblingHeaderView.getHeight() - headerRect.top
                    < parent.getPaddingTop() + currentHeader.getBottom() + tempRect.top + tempRect.bottom;
        } else {
            overlap = siblingView.getLeft() - headerRect.right - siblingHeaderView.getWidth() - headerRect.left
                    < parent.getPaddingLeft() + currentHeader.getRight() + tempRect.left + tempRect.right;
        }

        return overlap;
    }

    /**
     * Determines if the given child belongs to the current header and lies under it
     *
     * @param child         Child view
     * @param parent        Recycler View
     * @param currentHeader Current header
     * @return true if the child is covered by the current header
     */
    private boolean isChildCoveredByHeader(View child, RecyclerView parent, View currentHeader) {
        final int orientation = headerProvider.getOrientation(parent);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                .getLayoutParams();
        DecoratedBoundsHelper.getDecoratedBounds(headerRect, currentHeader);
        int childPosition = parent.getChildAdapterPosition(child);
        // Children without a position, or from another section, never count as covered. The
        // section check compares View references, so it only matches when the cache returns the
        // same instance for every row of a section.
        if (childPosition == RecyclerView.NO_POSITION
                || headerCache.getHeaderView(parent, childPosition) != currentHeader) {
            return false;
        }

        boolean covered;

        if (orientation == LinearLayout.VERTICAL) {
            covered = (child.getTop() - layoutParams.topMargin) <
                    (getListTopPadding(parent) + currentHeader.getBottom() + headerRect.bottom +
                            headerRect.top);
        } else {
            covered = (child.getLeft() - layoutParams.leftMargin) <
                    (getListLeftPadding(parent) + currentHeader.getRight() + headerRect.right +
                            headerRect.left);
        }

        return covered;
    }

    /**
     * Ask recycler view for the top padding if clipToPadding == true.
     *
     * @param parent The Recycler View
     * @return The top padding
     */
    private static int getListTopPadding(RecyclerView parent) {
        // Padding counts only with clipToPadding; otherwise content may draw into the padding and
        // the header sticks at 0. The LayoutManager must already be set.
        return parent.getLayoutManager().getClipToPadding() ? parent.getPaddingTop() : 0;
    }

    /**
     * Ask recycler view for the left padding if clipToPadding == true.
     *
     * @param parent The Recycler View
     * @return The left padding
     */
    private static int getListLeftPadding(RecyclerView parent) {
        return parent.getLayoutManager().getClipToPadding() ? parent.getPaddingLeft() : 0;
    }
}

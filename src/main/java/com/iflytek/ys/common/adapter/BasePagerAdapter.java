/*
 * Subclasses supply the page count, the page object, a view type, and view creation and binding.
 * The base records which view and type sit at each live position and parks removed views in
 * per-type pools. Because a pooled view returns with whatever a previous page left on it, bindView
 * must fully reset the view's state.
 */
package com.iflytek.ys.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter over typed page views. Pages are made by createView for their view type and
 * filled by bindView; a destroyed page's view is kept and reused for the next page of the same
 * type. instantiateItem returns getItem(position), which isViewFromObject is matched against.
 */
public abstract class BasePagerAdapter<VIEW extends View> extends PagerAdapter {
    /**
     * One list per view type, used as a stack of detached views ready for reuse.
     */
    private final SparseArray<List<VIEW>> recycledViews = new SparseArray<List<VIEW>>();
    private final SparseArray<VIEW> activeViews = new SparseArray<VIEW>();
    /**
     * Records the type a page was built with, so destroyItem returns the view to the right pool
     * even if getItemViewType later answers differently for that position.
     */
    private final SparseArray<Integer> activeTypes = new SparseArray<Integer>();

    protected abstract int getItemCount();

    protected abstract Object getItem(int position);

    protected abstract int getItemViewType(int position);

    protected abstract VIEW createView(int viewType);

    protected abstract void bindView(VIEW view, int position, int viewType);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        VIEW view = null;
        List<VIEW> recycled = recycledViews.get(viewType);
        if (recycled != null && !recycled.isEmpty()) {
            // Taking from the end avoids shifting the remaining list elements.
            view = recycled.remove(recycled.size() - 1);
        }
        if (view == null) {
            view = createView(viewType);
        }
        // When createView returns null, nothing is added or tracked, and destroyItem for this
        // position returns early.
        if (view == null) {
            return getItem(position);
        }
        bindView(view, position, viewType);
        container.addView(view);
        activeViews.put(position, view);
        activeTypes.put(position, viewType);
        // The object returned as the page key is the data item, not the view. PagerAdapter
        // declares isViewFromObject abstract, so a subclass must relate the item back to its view.
        return getItem(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        VIEW view = activeViews.get(position);
        if (view == null) {
            return;
        }
        // The unboxing cannot hit null, because activeViews and activeTypes are always put and
        // removed together for a position.
        int viewType = activeTypes.get(position);
        activeViews.remove(position);
        activeTypes.remove(position);
        // Detaching before pooling matters because addView throws for a view that still has a
        // parent, which would break reuse in instantiateItem.
        container.removeView(view);
        List<VIEW> recycled = recycledViews.get(viewType);
        if (recycled == null) {
            recycled = new ArrayList<VIEW>();
            recycledViews.put(viewType, recycled);
        }
        recycled.add(view);
    }
}

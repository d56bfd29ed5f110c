package com.iflytek.ys.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter whose pages are plain views: subclasses create the view of a type and bind
 * an item into it. The pages on screen are kept as ViewHolders, so a page's view can be found by
 * its position, and a change of the current page is reported through onItemPositionChange.
 */
public abstract class BaseRecyclerAdapter<VIEW extends View> extends PagerAdapter {

    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();

    private int currentPosition = -1;

    protected abstract VIEW createView(int viewType);

    protected abstract void bindItemView(VIEW view, int position, int viewType);

    protected int getItemType(int position) {
        return 0;
    }

    public abstract Object getItemData(int position);

    public abstract int getItemDataCount();

    @Override
    public int getCount() {
        return getItemDataCount();
    }

    /**
     * The page's key object is its data item.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemType(position);
        VIEW view = createView(viewType);
        bindItemView(view, position, viewType);
        container.addView(view);
        holders.add(new ViewHolder(this, view, position));
        return getItemData(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewHolder holder = findHolder(position);
        if (holder != null) {
            container.removeView(holder.view);
            holders.remove(holder);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        ViewHolder holder = findHolder(view);
        return holder != null && getItemData(holder.position) == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != currentPosition) {
            int fromPosition = currentPosition < 0 ? position : currentPosition;
            currentPosition = position;
            onItemPositionChange(fromPosition, position);
        }
    }

    /**
     * The current page changed from fromPosition to toPosition (equal for the first page shown).
     */
    protected void onItemPositionChange(int fromPosition, int toPosition) {
    }

    /**
     * The view of the page at position, or null when that page is not instantiated.
     */
    public final View getView(int position) {
        ViewHolder holder = findHolder(position);
        return holder == null ? null : holder.view;
    }

    public final List<View> getAllViews() {
        List<View> views = new ArrayList<View>();
        for (ViewHolder holder : holders) {
            views.add(holder.view);
        }
        return views;
    }

    public final int getViewTypeAt(int position) {
        return getItemType(position);
    }

    private ViewHolder findHolder(int position) {
        for (ViewHolder holder : holders) {
            if (holder.position == position) {
                return holder;
            }
        }
        return null;
    }

    private ViewHolder findHolder(View view) {
        for (ViewHolder holder : holders) {
            if (holder.view == view) {
                return holder;
            }
        }
        return null;
    }
}

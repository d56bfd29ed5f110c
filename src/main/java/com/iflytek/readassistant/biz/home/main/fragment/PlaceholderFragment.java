/*
 * Defers building a fragment's real layout until the fragment is shown. While the page is hidden,
 * onCreateView returns a FrameLayout holding a light placeholder. The first visible hint after
 * that inflates the real layout into the same FrameLayout, calls initContent and removes the
 * placeholder. contentCreated makes sure this happens once. userVisible, saved on every hint, lets
 * onCreateView build real content directly when the page is already visible or when lazy loading
 * is off.
 */
package com.iflytek.readassistant.biz.home.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 做了lazy load的fragment，在Fragment显示后再加载真实布局
 */
public abstract class PlaceholderFragment extends Fragment {

    /**
     * fragment是否对用户可见
     */
    private boolean userVisible;

    private boolean lazyLoadEnabled = true;
    private boolean contentCreated;

    private FrameLayout container;
    private View placeholderView;

    /**
     * getLayoutResId returns this to mean "no layout". Android resource ids are never 0, so the
     * subclass then fills the bare FrameLayout through initContent(ViewGroup).
     */
    static final int IGNORE_LAYOUT = 0;

    public PlaceholderFragment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (lazyLoadEnabled) {
            if (isVisibleToUser && getView() != null && !contentCreated) {
                if (getLayoutResId() != IGNORE_LAYOUT) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    // Inflating with a root attaches the layout and returns the root, so
                    // contentView is the FrameLayout itself, typed as View. It is therefore passed
                    // to initContent(View), not to the ViewGroup overload.
                    View contentView = inflater.inflate(getLayoutResId(), container);
                    initContent(contentView);
                } else {
                    initContent(container);
                }
                contentCreated = true;
                if (container != null && placeholderView != null) {
                    container.removeView(placeholderView);
                }
            }
        }

        // This is stored after the work above, so onCreateView sees the latest hint the next time
        // the view is created.
        this.userVisible = isVisibleToUser;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (!lazyLoadEnabled) {
            return createView(container);
        } else if (!userVisible) {
            this.container = new FrameLayout(getContext());
            placeholderView = createContentView(inflater, container);
            if (placeholderView != null) {
                this.container.addView(placeholderView);
            }
            return this.container;
        }
        return createView(container);
    }


    private View createView(@Nullable final ViewGroup container) {
        contentCreated = true;
        View contextView;
        if (getLayoutResId() != IGNORE_LAYOUT) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            contextView = inflater.inflate(getLayoutResId(), container, false);
            initContent(contextView);
        } else {
            this.container = new FrameLayout(getContext());
            contextView = this.container;

            initContent(this.container);
        }
        return contextView;
    }

    /**
     * 加载最简单的placeholder
     */
    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    public void initContent(ViewGroup container) {}

    public abstract void initContent(View contentView);

    public abstract int getLayoutResId();

    /**
     * Takes effect only if called before onCreateView. It returns this so the call can be chained
     * where the fragment is created.
     */
    public final Fragment withoutLazyLoad() {
        this.lazyLoadEnabled = false;
        return this;
    }

    /**
     * 内容布局是否被创建了
     */
    public final boolean isContentCreated() {
        return contentCreated;
    }

}

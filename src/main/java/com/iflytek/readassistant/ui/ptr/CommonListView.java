/*
 * Wraps a ListViewEx in a pull-to-refresh frame and adds a load-more footer below the list.
 * Load-more starts either when scrolling comes within preloadThreshold rows of the end or through
 * autoLoadMore2; both set loadingMore, put the footer in its loading state and call the
 * LoadMoreListener. The owner reports back with setHasMore2 and then stopLoadMore2, which clears
 * loadingMore and picks the normal or no-more footer state and its visibility. Ending a refresh is
 * handed to the view from G() when it implements RefreshCompletable. The flags pullLoadEnabled,
 * hasMore and loadingMore gate every load-more path.
 */
package com.iflytek.readassistant.ui.ptr;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.iflytek.readassistant.ui.common.ListViewEx;
import com.iflytek.readassistant.ui.ptr.base.LoadMoreFooter;
import com.iflytek.readassistant.ui.ptr.base.RefreshCompletable;
import com.iflytek.readassistant.ui.ptr.footer.LoadMoreFooterView;
import com.iflytek.readassistant.ui.ptr.header.RefreshHeader;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.common.skin.manager.SkinRefreshable;
import com.iflytek.ys.core.util.log.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.e;

/**
 * Pull refresh & load more list view
 */
public class CommonListView extends PtrFrameLayout implements SkinRefreshable {

    /**
     * Inner list view
     */
    private ListViewEx listView;

    /**
     * Is refreshing enabled
     */
    boolean pullRefreshEnabled = true;

    /**
     * Is loading more enabled
     */
    boolean pullLoadEnabled = true;

    /**
     * Has more to load
     */
    boolean hasMore = true;

    /**
     * Is loading more
     */
    boolean loadingMore;

    /**
     * Footer view
     */
    LoadMoreFooter footerView;

    /**
     * Whether to show the footer view when load-more done
     */
    private boolean footerVisibleWhenDone = true;


    /**
     * Whether to show the footer view when there is no more to load
     * by default the footer view is shown
     */
    private boolean footerVisibleWhenNoMore = true;

    /**
     * Listener for load-more
     */
    LoadMoreListener loadMoreListener;

    /**
     * Scroll listener
     */
    AbsListView.OnScrollListener scrollListener;

    /**
     * Distance to the end of scroll list when trigger load-more
     */
    int preloadThreshold = 5;

    int lastRefreshState;

    int lastFooterState;

    int scrollPosition = 0;

    public CommonListView(Context context) {
        this(context, null);
    }

    public CommonListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        A();
        B();
        E();
        F();
        C();
        z();
        a(new PtrRefreshHandler(this));
        y();

        // Inflates the inner list into this frame, then attaches the refresh header and the
        // load-more footer.
        LayoutInflater.from(context).inflate(R.layout.ra_view_common_ptr, this);
        listView = (ListViewEx) findViewById(R.id.inner_list_view);
        listView.setOnScrollListener(new ListScrollListener());
        RefreshHeader refreshHeader = new RefreshHeader(context);
        setHeaderView((View) refreshHeader);
        a((e) refreshHeader);

        // Init load more footer
        FrameLayout footerContainer = new FrameLayout(context);
        footerView = new LoadMoreFooterView(context);
        footerView.setListView(this);
        // The footer starts in the normal state (2).
        switchFooterState2(2);
        listView.setFooterDividersEnabled(false);
        footerContainer.addView((View) footerView);
        listView.addFooterView(footerContainer);

        onFinishInflate();
    }

    /**
     * Hide the footer view when load-more done
     */
    public final void disableFooterOnDone(){
        // Read only in stopLoadMore2, so it takes effect at the next completed load.
        footerVisibleWhenDone = false;
    }

    /**
     * Hide the footer view when there is no more to load
     */
    public final void disableFooterOnNoMore(){
        footerVisibleWhenNoMore = false;
    }

    @Override
    public final void refreshSkin() {
        SkinBuilder.with((View) footerView).applySkin(true);
    }

    public final void resetListPosition(){
        listView.resetPosition();
    }

    /**
     * Set refreshing enabled
     */
    public final void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    /**
     * Set loading more enabled
     */
    public final void setPullLoadEnabled(boolean pullLoadEnabled) {
        if(Logger.isDebugEnabled()){
            Logger.debug("CommonListView", "setPullLoadEnable() pullLoadEnable = " + pullLoadEnabled);
        }
        this.pullLoadEnabled = pullLoadEnabled;
        if (this.pullLoadEnabled) {
            // Toggles the footer at once; the same flag also gates autoLoadMore2, stopLoadMore2
            // and scroll-triggered loading.
            showFooterView2();
        } else {
            hideFooterView2();
        }
    }

    public final ListView getListView() {
        return listView;
    }


    public final void hideFooterView2() {
        if (Logger.isDebugEnabled()) {
            Logger.debug("CommonListView", "hideFooterView()");
        }
        View footer = (View) footerView;
        if (footer.getVisibility() != GONE) {
            footer.setVisibility(GONE);
        }
    }

    public final void showFooterView2() {
        if (Logger.isDebugEnabled()) {
            Logger.debug("CommonListView", "showFooterView()");
        }
        View footer = (View) footerView;
        if (footer.getVisibility() != VISIBLE) {
            footer.setVisibility(VISIBLE);
        }
    }

    /**
     * Set list adapter
     */
    public final void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    private void switchFooterState2(int state) {
        if(Logger.isDebugEnabled()){
            Logger.debug("CommonListView", "switchFooterState()");
        }
        // The states are 1 loading, 2 normal, 3 error, 4 no network and 5 no more; any other value
        // leaves the footer unchanged.
        switch (state) {
            case 1:
                footerView.showLoading();
                break;
            case 2:
                footerView.showNormal();
                break;
            case 3:
                footerView.showError();
                break;
            case 4:
                footerView.showNoNetwork();
                break;
            case 5:
                footerView.showNoMore();
                break;
            default:
                break;
        }
    }

    /**
     * Setup has-more
     *
     * @param hasMore Has more contents to load
     */
    public void setHasMore2(boolean hasMore) {
        if(Logger.isDebugEnabled()){
            Logger.debug("CommonListView", "setHasMore() hasMore = " + hasMore);
        }
        // Only stored here. The footer reflects it at the next stopLoadMore2, and false blocks
        // further scroll and auto loads.
        this.hasMore = hasMore;
    }

    /**
     * Start refresh
     */
    @Override
    public final void o() {
        if(Logger.isDebugEnabled()){
            Logger.debug("CommonListView", "autoRefresh()");
        }
        // Skipped when pull refresh is disabled or u() returns true.
        if (!pullRefreshEnabled || u()) {
            if(Logger.isDebugEnabled()){
                Logger.debug("CommonListView", "autoRefresh() ignored.");
            }
            return;
        }
        x();
    }

    /**
     * Stop refresh
     */
    public final void stopRefresh2() {
        if(Logger.isDebugEnabled()){
            Logger.debug("CommonListView", "stopRefresh()");
        }
        if (!pullRefreshEnabled || !u()) {
            if(Logger.isDebugEnabled()){
                Logger.debug("CommonListView", "stopRefresh() ignored.");
            }
            return;
        }
        // The view from G() ends the refresh itself, with a null extra, when it implements
        // RefreshCompletable; otherwise v() is called.
        View page = G();
        if(page instanceof RefreshCompletable){
            ((RefreshCompletable) page).onRefreshComplete(this, null);
        }else{
            v();
        }
    }

    /**
     * Start load more
     */
    public final void autoLoadMore2() {
        if(Logger.isDebugEnabled()){
            Logger.debug("CommonListView", "autoLoadMore()");
        }
        // These are the same guards as the scroll trigger, so no new load is requested while one
        // is in progress or after the list is exhausted.
        if (!pullLoadEnabled || !hasMore || loadingMore) {
            if(Logger.isDebugEnabled()){
                Logger.debug("CommonListView", "autoLoadMore() ignored.");
            }
            return;
        }
        // loadingMore stays true until stopLoadMore2 clears it.
        loadingMore = true;
        showFooterView2();
        switchFooterState2(1);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * setup pull load only
     */
    public final void enablePullLoadOnly(final boolean pullLoadEnabled){
        // Refresh stays disabled afterwards; only setPullRefreshEnabled(true) turns it back on.
        this.pullRefreshEnabled = false;
        this.setPullLoadEnabled(pullLoadEnabled);
    }

    /**
     * Stop load more
     */
    public final void stopLoadMore2() {
        if(Logger.isDebugEnabled()){
            Logger.debug("CommonListView", "stopLoadMore()");
        }

        // With load-more off, loadingMore and the footer state are left as they are.
        if (!pullLoadEnabled) {
            if(Logger.isDebugEnabled()){
                Logger.debug("CommonListView", "stopLoadMore() ignored.");
            }
            return;
        }

        // Switch state
        loadingMore = false;
        // Example: after setHasMore2(false), the footer switches to the no-more state (5) and
        // stays visible unless disableFooterOnNoMore was called.
        if(hasMore){
            switchFooterState2(2);
            // Determine whether to show footer view after load more done
            if (footerVisibleWhenDone) {
                showFooterView2();
            } else {
                hideFooterView2();
            }
        } else {
            switchFooterState2(5);
            if (footerVisibleWhenNoMore) {
                showFooterView2();
            } else {
                hideFooterView2();
            }
        }
    }

    /**
     * Stop refresh with extra
     *
     * @param extra Extra data
     */
    public final void stopRefreshWithExtra2(Bundle extra) {
        if(Logger.isDebugEnabled()){
            Logger.debug("CommonListView", "stopRefreshWithExtra()");
        }
        if (!pullRefreshEnabled || !u()) {
            if(Logger.isDebugEnabled()){
                Logger.debug("CommonListView", "stopRefreshWithExtra() ignored.");
            }
            return;
        }
        // Uses the same hand-off as stopRefresh2, but passes extra to the view.
        View page = G();
        if(page instanceof RefreshCompletable){
            ((RefreshCompletable) page).onRefreshComplete(this, extra);
        }else {
            v();
        }
    }

    /**
     * The load-more half goes through stopLoadMore2, so it changes nothing for load-more while
     * pullLoadEnabled is false.
     */
    public void reset2() {
        if(Logger.isDebugEnabled()){
            Logger.debug("CommonListView", "reset()");
        }
        // Reset status of refresh
        w();
        // Reset status of load-more
        stopLoadMore2();
    }

    /**
     * Setup on-load listener
     */
    public final void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Setup external on-scroll listener
     */
    public final void setScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }


    /**
     * Setup load-more state
     */
    private final class ListScrollListener implements AbsListView.OnScrollListener {

        private ListScrollListener() {
        }

        /**
         * Example with preloadThreshold 5: first 20 with 10 visible and total 35 gives 35 >= 35
         * and triggers a load; a total of 36 does not.
         */
        @Override
        public void onScroll(AbsListView view, int first, int visibles, int total) {
            // Do the load-more job
            if (pullLoadEnabled &&                        // Load more is enabled
                    !loadingMore &&                           // Not current loading
                    hasMore &&                                // Has more to load
                    footerView != null &&
                    first + visibles + preloadThreshold >= total) {   // At the end of content

                // Notify load more
                if (loadMoreListener != null) {
                    // loadingMore is set only when a listener exists. Without one, the footer
                    // keeps its state and later scroll events check again.
                    loadingMore = true;
                    switchFooterState2(1);
                    loadMoreListener.onLoadMore();
                }
            }

            // Do external hook
            if (scrollListener != null) {
                // The external listener gets every scroll event, whether or not a load started.
                scrollListener.onScroll(view, first, visibles, total);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView p1, int p2) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(p1, p2);
            }
        }
    }
}

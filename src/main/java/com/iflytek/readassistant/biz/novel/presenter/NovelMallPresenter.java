/*
 * Runs the novel mall page. attachView wires an adapter and a NovelMallSectionLoader onto the
 * view's list, and the presenter acts as the loader's data source, item-click listener and
 * category listener. onRefreshState requests the top recommendations and the first book page.
 * onLoadFinished requests the next page, offset by the number of books already held. Each request
 * gets a NovelMallRequestCallback that writes results back into the package-private fields
 * topList, bookList, hasMore, requesting and loadingMore. Because of the requesting flag, only one
 * book-list request runs at a time.
 */
package com.iflytek.readassistant.biz.novel.presenter;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.novel.request.AllBookRequestHelper;
import com.iflytek.readassistant.biz.novel.request.RecommendBookRequestHelper;
import com.iflytek.readassistant.biz.novel.ui.novelmall.adapter.NovelMallAdapter;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.adapter.OnItemViewClickListener;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说商城Presenter
 * 负责热门推荐与书籍列表的加载
 */
public final class NovelMallPresenter extends BasePresenter<NovelMallView> implements NovelMallDataSource,
        OnItemViewClickListener, CategoryListener<Object> {

    private Context context;

    /**
     * Created in attachView. The request callback sets the top novel list on it.
     */
    NovelMallAdapter adapter;

    /**
     * 是否还有更多数据未加载
     */
    boolean hasMore = true;

    /**
     * Refilled by the callback after a successful top load. Whether it is empty decides which
     * header sections the loader inserts.
     */
    List<CardsInfo> topList = new ArrayList<>();

    List<CardsInfo> bookList = new ArrayList<>();

    /**
     * Set before a book request is sent and cleared by the callback in onResult or onError. While
     * it is true, any further requestBookList call is dropped.
     */
    boolean requesting;

    /**
     * True for next-page requests. It tells the callback to append the page and close the
     * load-more state instead of replacing the list.
     */
    boolean loadingMore;

    private RecommendBookRequestHelper topLoader = new RecommendBookRequestHelper();

    private AllBookRequestHelper bookLoader = new AllBookRequestHelper();

    NovelMallSectionLoader sectionLoader = new NovelMallSectionLoader();

    public NovelMallPresenter(Context context) {
        this.context = context;
    }

    public void attachView(NovelMallView novelMallView) {
        super.attachView(novelMallView);
        adapter = new NovelMallAdapter(context);
        view.getContentListView().setAdapter(adapter);
        adapter.setOnItemViewClickListener(this);
        sectionLoader.setAdapter(view.getContentListView());
        // With both lists still empty, the updateData(null, false) call below makes the loader
        // insert sections 1, 4 and 2 plus four type-6 placeholders.
        sectionLoader.setLoading(true);
        sectionLoader.setRefreshing(false);
        sectionLoader.setCategoryListener(this);
        sectionLoader.setDataSource(this);
        sectionLoader.updateData(null, false);
    }

    public void refresh() {
        // When offline, nothing is requested and the loader state is left as it is.
        if (NetworkUtils.isNetworkAvailable()) {
            sectionLoader.loadNextPage();
        }
    }

    private void loadTopData() {
        topLoader.requestRecommendBooks( new NovelMallRequestCallback(true, this));
    }

    // requestType：1为刷新，其他为加载更多
    private void requestBookList(int requestType) {
        if (requesting) {
            Logger.debug("NovelMallPresenter", "requestBookList() book list is requesting, ignore");
            return;
        }
        requesting = true;
        int start;
        // Worked example: requestType 1 gives start 0. Any other value with 20 cards already
        // loaded gives start 20, so the server returns the page after them.
        if (requestType == 1) {
            start = 0;
            loadingMore = false;
        } else {
            start = bookList.size();
            loadingMore = true;
        }
        bookLoader.requestAllBooks( start, new NovelMallRequestCallback(false, this));
    }

    @Override
    public void onItemClick(View view, Object item, int viewId) {
        switch (viewId) {
            // Clicking the action button records a statistic and reloads only the top
            // recommendations. The book list is left untouched.
            case R.id.action_btn:
                DataStatisticsHelper.recordOpEvent("FT14011");
                loadTopData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshState(boolean refreshing) {
        if (!NetworkUtils.isNetworkAvailable()) {
            // When offline, the loader is reset and no request is sent.
            sectionLoader.reset();
            return;
        }
        // Both requests run independently. Each has its own callback and only the book request is
        // guarded by requesting.
        loadTopData();
        requestBookList(1);
    }

    @Override
    public void onLoadFinished() {
        if (hasMore) {
            // 网络连接情况判断
            if (NetworkUtils.isNetworkAvailable()) {
                requestBookList(2);
            } else {
                // 提示网络未连接，通知列表加载完成
                showToast("网络未连接");
                sectionLoader.loadMore();
            }
        } else {
            // Even with no more data, loadMore is still called so the list leaves its loading-more
            // state.
            showToast("没有更多了");
            sectionLoader.loadMore();
        }
    }

    @Override
    public List<CardsInfo> getTopList() {
        return topList;
    }

    @Override
    public List<CardsInfo> getBookList() {
        return bookList;
    }

    /**
     * Overriding here lets NovelMallRequestCallback, which is in this package, call the protected
     * method.
     */
    @Override
    protected void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}

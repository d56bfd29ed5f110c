/*
 * Runs keyword searches over listen-list articles page by page and feeds the results into a
 * SearchResultCategory bound to an ArticleListView. search resets the paging state and sends the
 * first request, while loadMore requests the stored keyWords at the current offset.
 * SearchResultCallback and PullUpCallback share offset, hasMore, listPresenter and view with this
 * class: the callback advances offset and sets hasMore, and the pull-up handler reads them to
 * decide whether to request again.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import com.iflytek.readassistant.biz.search.model.SearchRequestHelper;
import com.iflytek.readassistant.biz.search.ui.presenter.SearchResultCategory;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleTemplates;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ShowViewConfigBuilder;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.UUID;

/**
 * 搜索听单文章presenter
 */
public final class SearchListenArticlePresenter {

    ///////////////////////////////////////////////////////////////////////////
    // 控件对象
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 文章
     */
    private ArticleListView articleList;

    ///////////////////////////////////////////////////////////////////////////
    // view
    ///////////////////////////////////////////////////////////////////////////
    SearchListenView view;

    /**
     * 列表上拉加载回调
     */
    private CategoryListener<ArticleSource> pageCallback = new PullUpCallback(this);

    ///////////////////////////////////////////////////////////////////////////
    // request api
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 搜索结果callback
     */
    private Callback<ListenPageData> resultCallback = new SearchResultCallback(this);

    private SearchRequestHelper searchApi = new SearchRequestHelper();

    ///////////////////////////////////////////////////////////////////////////
    // member fields
    ///////////////////////////////////////////////////////////////////////////
    int offset;
    /**
     * offset counts result items received for keyWords and is where the next request starts.
     * hasMore starts true and each online search resets it to true; only SearchResultCallback sets
     * it false.
     */
    boolean hasMore = true;

    ///////////////////////////////////////////////////////////////////////////
    // presenter for list list
    ///////////////////////////////////////////////////////////////////////////
    SearchResultCategory<ArticleSource> listPresenter;

    /**
     * Query that loadMore pages through. It only changes on a non-empty search call.
     */
    private String keyWords;

    public SearchListenArticlePresenter() {
        // The category is set once here; bindListView later supplies the adapter and the pull-up
        // listener.
        listPresenter = new SearchResultCategory<>();
        listPresenter.setCategory(ArticleSource.search);
    }

    public final void setView(SearchListenView view) {
        this.view = view;
    }

    /**
     * Must run before search. The callbacks fill listPresenter, which is bound to this list here.
     */
    public final void bindListView(ArticleListView listView) {
        articleList = listView;
        articleList.setViewConfig(ShowViewConfigBuilder.create()
                .setShowSourceName(true) // 显示听单名称
                .setShowSubscribeInfo(false)
                .setShowTitleHighLight(true)    // 标题需要高亮显示
                .hideShare() // 隐藏分享按钮
                .setShowUpdateTime(true)
                .build());
        // Starts refreshing, not loading, and marked as a first search before any request is sent.
        listPresenter.setLoading(false);
        listPresenter.setRefreshing(true);
        listPresenter.setAdapter(articleList);
        listPresenter.setCategoryListener(pageCallback);
        listPresenter.markFirstSearch();//标识为首次检索数据
    }

    public final void search(String keyWords) {
        Logger.d("SearchListenArticlePresenter", "search()| keyWords= " + keyWords);
        // An empty or null query only prompts; the stored keyWords, offset and list stay as they
        // were.
        if (StringUtils.isEmpty(keyWords)) {
            if (view != null) {
                view.setSpeakerName("请输入搜索内容");
            }
        } else {
            offset = 0;
            this.keyWords = keyWords;
            if (!NetworkUtils.isNetworkAvailable()) {
                if (view != null) {
                    // An empty list gets the full network error screen; otherwise the earlier
                    // results stay and only a message is shown.
                    if (listPresenter.isEmpty()) {
                        view.showNetworkError();
                    } else {
                        view.setSpeakerName("网络未连接");
                    }
                }
            } else {
                // The request goes out first, with offset already 0. Then the loading screen is
                // shown and the old results are cleared, and offset and hasMore are reset so the
                // new query pages from the start.
                loadMore();
                if (view != null) {
                    view.showLoading("正在加载");
                }
                Logger.d("SearchListenArticlePresenter", "clearCache()");
                if (listPresenter != null) {
                    listPresenter.clear();
                }
                offset = 0;
                hasMore = true;
            }
        }
    }

    // 加载更多听单内容
    final void loadMore() {


        Logger.d("SearchListenArticlePresenter", "searchMore()| keyWords= " + keyWords + ", offset = " + offset);
        String traceId = UUID.randomUUID().toString();
        Logger.d("SearchListenArticlePresenter", "searchMore() traceId = " + traceId);
        // Requests type "3" for keyWords from offset with the default article templates; the reply
        // arrives in SearchResultCallback. The trace ID is only logged.
        searchApi.sendRequest("3", keyWords, offset, ArticleTemplates.buildDefaultList(), resultCallback);
    }
}

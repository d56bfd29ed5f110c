/*
 * Coordinates loading one subscription source's articles for the detail screen. The constructor
 * creates the result callback, a list presenter in the subscribe_detail category and a request
 * helper, then registers on the LISTEN_FAVORITE bus. Callers then bind the list view, set the view
 * callback and source, and call showContent. Each request sends the current loadStage and
 * lastUpdateTime, and SubscribeDetailResultCallback updates those fields, hasMore and the list.
 * destroy releases the list presenter and unregisters.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleTemplates;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubArticleRequestHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 订阅源详情界面代理
 */
public final class SubscribeDetailPresenter {

    /**
     * Package-visible so the result callback can report content, errors and banners. It may be
     * null, and every use checks it first.
     */
    SubscribeDetailView viewCallback;

    /**
     * 一次请求文章数
     */
    private final int pageSize = 10;
    /**
     * 记录需要加载的文章部分信息
     */
    String loadStage = "1";

    private ArticleListView articleListView;
    /**
     * Timestamp sent with each request: 0 before the first result, then the earliest article time
     * from the latest non-empty page.
     */
    long lastUpdateTime = 0;
    /**
     * 展示文章请求的回调，用于处理service中返回的数据
     */
    private Callback<ListenPageData> resultCallback;
    /**
     * 当前展示项的媒体公众号信息，用于请求对应媒体公众号下的文章，同时fake项中需要展示媒体公众号信息
     */
    SubscribeInfo subscribeInfo;
    /**
     * 订阅源列表Presenter 处理请求respones, 本地刷新列表数据
     */
    SubscribeArticleListPresenter listPresenter;

    /**
     * SubscirbeInfo，ArticleList请求工具类
     */
    private SubArticleRequestHelper subscribePresenter;

    /**
     * 是否还有更多数据
     */
    boolean hasMore = true;

    /**
     * Given to the list presenter in bindListView, so its load-more request returns to
     * requestArticles through this presenter.
     */
    private CategoryListener<ArticleSource> categoryListener = new ArticleListCallback(this);

    public SubscribeDetailPresenter() {

        resultCallback = new SubscribeDetailResultCallback(this);

        listPresenter = new SubscribeArticleListPresenter();
        listPresenter.setCategory(ArticleSource.subscribe_detail);
        subscribePresenter = new SubArticleRequestHelper();
        EventBusManager.register(this, EventBusKeys.LISTEN_FAVORITE);
    }

    /**
     * 设置列表数据的监听回调
     * 
     * @param articleListView
     */
    public void bindListView(ArticleListView articleListView) {
        if (listPresenter == null) {
            Logger.debug("SubscribeDetailPresenter",
                    "setContentListView()| list view presenter is null");
            return;
        }
        this.articleListView = articleListView;
        listPresenter.setAdapter(articleListView);
        listPresenter.setLoading(false);
        //开启刷新操作。
        listPresenter.setRefreshing(true);
        listPresenter.setCategoryListener(categoryListener);
    }


    public void setViewCallback(SubscribeDetailView viewCallback) {
        this.viewCallback = viewCallback;
    }

    /**
     * 更新公众号信息，同时更新fake项
     * 
     * @param subscribeInfo
     */
    public void updateSubscribeInfo(SubscribeInfo subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
        // Only the static placeholder card changes here; later requests read the stored field.
        SubscribeArticleListPresenter.refreshSubscribeInfo(this.subscribeInfo);
    }

    public void showContent() {
        // With no network, only the view callback's network error is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (viewCallback != null) {
                viewCallback.showNetworkError();
            }
        } else {
            requestArticles();
        }
    }

    void requestArticles() {
        // Both request paths, showContent and the load-more callback, end here, so with no source
        // nothing is requested.
        if (subscribeInfo == null) {
            Logger.debug("SubscribeDetailPresenter", "requestSubArticle()| SubscribeInfo is null");
            return;
        }
        SubArticleRequestHelper.sendRequest(subscribeInfo.getSubId(), loadStage, lastUpdateTime,
                ArticleTemplates.buildFullList(), resultCallback);
    }


    /**
     * 文档变化时清空列表的EventBus回调事件
     * 
     * @param event 事件bean
     */
    public void onEventMainThread(EventBaseParam event) {
        Logger.debug("SubscribeDetailPresenter", "onEventMainThread()| event = " + event);
        // Any EventDocumentChange clears the bound list view; other events are only logged.
        if (event != null && event instanceof EventDocumentChange) {
            if (articleListView != null) {
                articleListView.clearList();
            }
        }
    }

    /**
     * Called from the activity's onDestroy. Afterwards listPresenter is null, which the result and
     * load-more callbacks check before using it.
     */
    protected void destroy() {
        //清除Presenter持有的View的引用，防止内存泄漏
        if(listPresenter != null) {
            listPresenter.release();
            listPresenter = null;
        }
        //清楚订阅请求回调的引用
        resultCallback = null;
        subscribePresenter = null;
        //取消EventBus事件的监听
        EventBusManager.unregister(this, EventBusKeys.LISTEN_FAVORITE);
    }

}

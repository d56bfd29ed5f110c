/*
 * Loads and shows related articles for the page described by BrowserData. bindBrowserData stores
 * the data and starts a request. showRelativeNews marks the module visible and either pushes
 * cached items to the view or tries the request again. RelativeNewsResultCallback writes the
 * shared fields loading, hasLoaded and relativeNews, and shows items only when visible is set.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.subscribe.relatedarticle.RelatedArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleTemplates;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.common.font.base.log.FontLog;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

/**
 * 相关资讯Presenter，负责展示相关文章信息、缓存文章并避免重复请求
 */
public final class RelativeNewsPresenter extends BasePresenter<RelativeNewsView> {
    BrowserData browserData;
    /**
     * Cached result, filled only by a non-empty response.
     */
    List<CardsInfo> relativeNews;
    /**
     * Set while a request is in flight, so overlapping calls do not start a second request.
     */
    boolean loading;
    /**
     * Set on any result callback, even a null or empty one, which blocks all later requests.
     */
    boolean hasLoaded;
    /**
     * Set by showRelativeNews; a result that arrives earlier is cached and shown only once this is
     * true.
     */
    boolean visible;
    /**
     * 相关文章请求结果回调
     */
    private Callback<ListenPageData> resultCallback = new RelativeNewsResultCallback(
            this);

    /**
     * 传入浏览器数据，请求相关文章
     *
     * @param browserData 浏览器数据
     */
    public void bindBrowserData(BrowserData browserData) {
        FontLog.debug("RelativeNewsPresenter", "handleCreate() | browserData = "
                + browserData);
        // A null argument is ignored and keeps any previously bound data.
        if (browserData == null) {
            return;
        }
        this.browserData = browserData;
        requestRelativeNews();
    }

    private void requestRelativeNews() {
        FontLog.debug("RelativeNewsPresenter", "requestRelativeNewsInternal()");
        if (!NetworkUtils.isNetworkAvailable()) {// 没有网络
            FontLog.debug("RelativeNewsPresenter", "requestRelativeNewsInternal() | not net work");
            return;
        }
        if (browserData == null) {// 未初始化浏览器数据
            FontLog.debug("RelativeNewsPresenter", "requestRelativeNewsInternal() | browserData is null");
            return;
        }
        // Requests only when the module is enabled and the source is server content.
        if (!browserData.isShowRelativeNews() // 从 详情页中设置是否显示
                || !ContentTypeUtils.isServerContent(browserData.getSource())) { // 只处理服务器内容
            return;
        }
        String id = browserData.getId();
        // Example: after a result arrives with no items, hasLoaded is true, so calling
        // showRelativeNews again sends nothing. After an error only loading is cleared, so a later
        // call can retry.
        if (TextUtils.isEmpty(id) || hasLoaded || loading) {
            return;
        }
        this.loading = true;
        new RelatedArticleRequestHelper().requestRelatedArticles(id,
                ArticleTemplates.buildDefaultList(),
                this.resultCallback);
    }

    /**
     * Cached items are pushed to the view right away; with no cache the request path runs, and the
     * callback shows the result because visible is now true.
     */
    public void showRelativeNews() {
        visible = true;
        if (!CollectionUtils.isEmpty(relativeNews)) {
            if (view != null) {
                view.showRelativeNews(relativeNews);
            }
        } else {
            requestRelativeNews();
        }
    }
}

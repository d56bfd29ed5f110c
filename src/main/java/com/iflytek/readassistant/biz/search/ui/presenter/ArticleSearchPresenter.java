/*
 * Presents article search results. It plugs into BaseContentSearchPresenter with the article
 * category, supplies a SearchResultCategory list controller, contributes no local results and
 * drops server cards that would render empty. It also listens on the document event bus and clears
 * the bound article list whenever a document change arrives.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ListenFolderItem;
import com.iflytek.readassistant.route.data.model.ContentType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索文稿结果展示的presenter
 */

public final class ArticleSearchPresenter extends BaseContentSearchPresenter<ArticleSource> {

    private ArticleListView articleListView;

    public ArticleSearchPresenter() {
        super(SearchCategory.article);
        // Registered here and unregistered only in destroy, so each instance must be destroyed to
        // leave the DOCUMENT bus.
        EventBusManager.register(this, EventBusKeys.DOCUMENT);
    }

    public final void setArticleListView(ArticleListView articleListView) {
        // Both the base presenter and this class keep the view: the base for list binding, this
        // field for clearing on document changes.
        super.bindListView(articleListView);
        this.articleListView = articleListView;
    }

    @Override
    public final void destroy() {
        super.destroy();
        EventBusManager.unregister(this, EventBusKeys.DOCUMENT);
    }

    @Override
    public final void onEventMainThread(EventBaseParam event) {
        // The base handler runs first and the destroying flag is checked only afterwards, so
        // events arriving during teardown still reach the base.
        super.onEventMainThread(event);
        if (destroying) {
            Logger.debug("ArticleSearchPresenter", "handleEvent() finishing return");
            return;
        }

        if (event instanceof EventDocumentChange) {
            // 更新本地后通知清空列表
            if (null != articleListView) {
                // Clearing rather than reloading leaves the list empty until the next search.
                articleListView.clearList();
            }
        }
    }

    @Override
    protected final BaseSearchPresenter<ArticleSource> createListPresenter() {
        SearchResultCategory<ArticleSource> presenter = new SearchResultCategory<>();
        presenter.setCategory(ArticleSource.search);
        return presenter;
    }

    @Override
    protected final List<CardsInfo> getLocalResults() {
        // Null means no local matches are merged into article results.
        return null;
    }

    @Override
    protected final List<CardsInfo> filterResults(List<CardsInfo> dataList) {
        // Null or empty input returns null rather than an empty list.
        if (CollectionUtils.isEmpty(dataList))
            return null;

        // 过滤掉内容为空的文章和收听卡片，不显示空列表
        List<CardsInfo> result = new ArrayList<>();
        for (CardsInfo data : dataList) {
            ContentType type = data.getCardsType();
            ArticleInfo article = data.getFirstArticle();
            // An article card without a first article, or a listen card with no folder items, is
            // dropped; cards of any other type pass through unchecked. Example: [article with no
            // article, listen with 2 items, other type] keeps the last two.
            if (ContentType.article == type && null == article) {
                continue;
            }

            List<ListenFolderItem> listenItems = data.getListenFolderItemList();
            if (ContentType.listen == type && CollectionUtils.isEmpty(listenItems)) {
                continue;
            }

            result.add(data);
        }

        return result;
    }
}

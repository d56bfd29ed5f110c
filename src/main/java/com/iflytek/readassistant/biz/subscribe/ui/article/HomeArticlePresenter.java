/*
 * Drives the home subscription article list by turning event-bus events into calls on a
 * NewsListPresenter, which owns the list contents. Those events are article results, subscription
 * changes, home resume, and document or favorite changes. Reloads go through refreshData.
 * ArticleRefreshCallback routes gestures back here and reads hasMore and newsListPresenter
 * directly. Each ArticleResultEvent updates hasMore, the subscribe guide's visibility and the
 * list, then calls reset or loadMore. release unregisters from the bus and drops the list
 * presenter.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.data.model.ContentIds;
import com.iflytek.readassistant.biz.explore.tracking.ExploreReadTimeRecorder;
import com.iflytek.readassistant.biz.explore.ui.HomeResumeEvent;
import com.iflytek.readassistant.biz.explore.ui.HomeResumePageEvent;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.FavoriteUiEvent;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.biz.splash.view.SplashAdManager;
import com.iflytek.readassistant.biz.subscribe.articlelist.ArticleList;
import com.iflytek.readassistant.biz.subscribe.articlelist.ArticleListProvider;
import com.iflytek.readassistant.biz.subscribe.articlelist.ArticleResultEvent;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.SearchRoute;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ShowViewConfigBuilder;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeEvent;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

public final class HomeArticlePresenter extends BasePresenter<ArticleListContract> {
    private ArticleListView articleListView;

    /**
     * Set by a SubscribeEvent so that the next handleResume reloads once; cleared by requestFirst
     * and after each resume-driven check that acts on it.
     */
    private boolean mRefreshAtResume = false;
    /**
     * Set from each successful result; ArticleRefreshCallback reads it to decide whether load-more
     * sends a request.
     */
    boolean hasMore = true;
    private SubscribeGuideController guideController;
    private CategoryListener<ArticleSource> refreshCallback = new ArticleRefreshCallback(this);
    private ArticleList subscribeService = ArticleListProvider.getInstance();
    /**
     * Package-visible so the callback and its posted runnables can reach it; release sets it to
     * null.
     */
    NewsListPresenter newsListPresenter = new NewsListPresenter();

    public HomeArticlePresenter() {
        // These keys must match the ones release unregisters.
        EventBusManager.register(this, EventBusKeys.ARTICLE_LIST, EventBusKeys.SUBSCRIBE,
                EventBusKeys.HOME, EventBusKeys.DOCUMENT);
    }

    @Override
    public final void attachView(ArticleListContract view) {
        super.attachView(view);
        this.articleListView = view.getArticleListView();
        this.newsListPresenter.setAdapter(this.articleListView);
        this.newsListPresenter.setCategory(ArticleSource.home_subscribe);
        this.newsListPresenter.setCategoryListener(this.refreshCallback);
        // setCategory above may already have filled an empty list from the provider's articles, so
        // refreshing is turned on only when content exists.
        this.newsListPresenter.setLoading(true);
        this.newsListPresenter.setRefreshing(!this.newsListPresenter.isEmpty());
        this.articleListView.setViewConfig(ShowViewConfigBuilder.create().setShowSourceName(false).setShowSubscribeInfo(
                true).setShowTitleHighLight(false).hideShare().setShowExtra(true)
                .setShowUpdateTime(false).build());
    }

    /**
     * Only clears the pending resume flag; no request is sent from here.
     */
    public void requestFirst() {
        Logger.debug("HomeArticlePresenter", "requestFirst()");
        this.mRefreshAtResume = false;
    }

    public void handleRefresh() {
        Logger.debug("HomeArticlePresenter", "handleRefresh()");
        refreshData();
    }

    /**
     * Reloads when at least 1,800,000 ms (30 minutes) have passed since the time stored under this
     * channel key; for example, stored 0 and now 1,900,000 gives a refresh and a new stored time.
     * Otherwise it reloads only if a subscription changed in the meantime.
     */
    public void handleResume() {
        boolean timeToChange;

        long lastReadTime = ExploreReadTimeRecorder.getInstance().getReadTimeByName("0000000");

        // With no view attached, the time check is skipped and control falls through to the flag
        // branch.
        if (this.mView == null || System.currentTimeMillis() - lastReadTime < 1800000L) {
            timeToChange = false;
        } else {
            timeToChange = true;
        }

        if (timeToChange) {
            Logger.debug("HomeArticlePresenter", "handleResume()| time to refresh");
            refreshData();
            ExploreReadTimeRecorder.getInstance().saveReadTime("0000000", System.currentTimeMillis());
            this.mRefreshAtResume = false;
        } else {
            Logger.debug("HomeArticlePresenter", "handleResume()| mRefreshAtResume= " + this.mRefreshAtResume);
            if (this.mRefreshAtResume && this.articleListView != null) {

                // If the guide is showing and the user now has subscriptions, the guide is hidden,
                // and a reload follows only when isGuideReady returns false. With no guide
                // showing, the list reloads unconditionally.
                if (guideController != null && guideController.isGuideVisible()) {
                    // 原本展示了订阅引导，检查是否已订阅，如果已订阅则取消引导
                    if (!CollectionUtils.isEmpty(UserSubscribeManager.getInstance().getSubscribeIdList())) {
                        guideController.setGuideVisible(false);
                        if (!guideController.isGuideReady()) {
                            refreshData();
                        }
                    }
                } else {
                    refreshData();
                }

                this.mRefreshAtResume = false;
            }
        }
    }

    /**
     * Unregisters before releasing the list presenter, so no further bus event reaches a nulled
     * presenter through this object.
     */
    public void release() {
        EventBusManager.unregister(this, EventBusKeys.ARTICLE_LIST, EventBusKeys.SUBSCRIBE,
                EventBusKeys.HOME, EventBusKeys.DOCUMENT);
        if (this.newsListPresenter != null) {
            this.newsListPresenter.release();
            this.newsListPresenter = null;
        }
    }

    public void onEventMainThread(EventBaseParam event) {
        boolean z = true;
        Logger.debug("HomeArticlePresenter", "onEventMainThread()| event = " + event);

        if (event instanceof ArticleResultEvent) {
            ArticleResultEvent resultEvent = (ArticleResultEvent) event;
            Logger.debug("HomeArticlePresenter", "handleEventNewsList()| event= " + resultEvent);
            // A cached result is applied only to an empty list; otherwise the event is dropped
            // before any state, including hasMore, changes.
            if (resultEvent.isCache() && !this.newsListPresenter.isEmpty()) {
                Logger.debug("HomeArticlePresenter", "handleResultCardList()| cache return while content not empty, do nothing");
                return;
            }

            // Direction 1 is handled as a top refresh: messages go through search and the list is
            // reset at the end. Any other value is handled as load-more, with a toast and
            // loadMore.
            int direction = resultEvent.getSlideDirection();
            String msg;
            if (resultEvent.isSuccess()) {
                if (this.guideController != null) {
                    this.guideController.setGuideVisible(false);
                }
                hasMore = resultEvent.hasMore();
                List<CardsInfo> cardsList = resultEvent.getCardInfoList();
                // A successful but empty page leaves the list untouched and only reports a
                // message.
                if (CollectionUtils.isEmpty(cardsList)) {
                    if (direction == 1) {
                        this.newsListPresenter.search("已为您更新到最新内容");
                    } else {
                        showToast("暂无更新，休息一会儿再来");
                    }
                } else {
                    this.newsListPresenter.setRefreshing(true);
                    // 刷新时清除缓存数据
                    if (resultEvent.isClearCacheFlag()) {
                        this.newsListPresenter.getContents().clear();
                    }
                    // Tags every card with this channel's id before it is shown or passed on.
                    ContentIds.applyToGroups(cardsList, ContentIds.newsId("0000000"));
                    // Only non-cache results are handed to the recommender.
                    if (!resultEvent.isCache()) {
                        ArticleRecommender.getInstance().addArticles(cardsList);
                    }

                    if (direction == 1) {
                        this.newsListPresenter.search("已为您更新到最新内容");
                    }
                    NewsListPresenter newsListPresenter = this.newsListPresenter;
                    if (1 != direction) {
                        z = false;
                    }
                    // z stays true only when direction is 1, so updateData receives true for a
                    // refresh page and false for a load-more page.
                    newsListPresenter.updateData(cardsList, z);
                }
            } else {
                // Code 700002 shows the subscribe guide instead of an error message. Other
                // failures hide the guide and report a message, and 999998 selects a different
                // text.
                if ("700002".equals(resultEvent.getCode())) {
                    if (this.guideController != null) {
                        this.guideController.setGuideVisible(true);
                    }
                } else {
                    if (this.guideController != null) {
                        this.guideController.setGuideVisible(false);
                    }
                    msg = "获取数据失败，请稍后重试";
                    if ("999998".equals(resultEvent.getCode())) {
                        msg = "数据升级中，敬请期待";
                    }
                    if (direction == 1) {
                        if (this.newsListPresenter != null) {
                            this.newsListPresenter.search(msg);
                        }
                    } else {
                        showToast(msg);
                    }
                }
            }

            // Cache results never call reset or loadMore; only network results end the list's
            // pending state.
            if (!resultEvent.isCache()) {
                if (1 == direction) {
                    this.newsListPresenter.reset();
                } else {
                    this.newsListPresenter.loadMore();
                }
            }
        } else if (event instanceof HomeResumePageEvent) {
            // Reloads only when the home pager reports content page 1 and the subscribe guide is
            // not showing.
            if (((HomeResumePageEvent) event).getCurrentContentPage() == 1 && this.mView != null
                    && this.mView.isGuideHidden()) {
                refreshData();
            }
        } else if (event instanceof SubscribeEvent) {
            // A subscription change only marks the list as stale; handleResume does the reload.
            this.mRefreshAtResume = true;
        } else if (event instanceof SearchRoute) {
            refreshData();
        } else if (event instanceof EventDocumentChange) {
            // Document and favorite changes both just clear the list view's items.
            if (this.articleListView != null) {
                this.articleListView.clearList();
            }
        }else if (event instanceof FavoriteUiEvent) {
            if (this.articleListView != null) {
                this.articleListView.clearList();
            }
        } else if (event instanceof HomeResumeEvent) {
            handleResume();
        }
    }

    @Override
    protected final void showToast(String toast) {
        boolean canShowToast;
        // Toasts are suppressed while the splash ad is showing.
        if (SplashAdManager.getInstance().isShowing()) {
            canShowToast = false;
        } else {
            canShowToast = true;
        }
        Logger.debug("HomeArticlePresenter", "showToast()| toast = " + toast + " mCanShowToast= " + canShowToast);
        if (canShowToast) {
            super.showToast(toast);
        }
    }

    /**
     * loadType is passed through unchanged; the callback uses 1 for a non-refresh pull and 2 for
     * load-more.
     */
    public void requestArticles(int loadType) {
        this.subscribeService.requestArticleInfo(loadType);
    }

    /**
     * Resets the list controller, then asks it for the next page. Gestures, resume checks, search
     * routes and page-resume events all reload through here.
     */
    public void refreshData() {
        this.newsListPresenter.refresh();
        this.newsListPresenter.loadNextPage();
    }

    public void setGuideController(SubscribeGuideController guideController) {
        this.guideController = guideController;
    }
}

/*
 * Presenter for one explore news channel. It connects a NewsListPresenter to the channel's
 * ArticleListView, fills it from the model's cache, and handles EventBus events on the main
 * thread. A NewsListEvent for its own channel id drives cache display, status messages, list
 * updates and the end-of-load state. Banner and weather results push a null update into the list,
 * and document or favorite changes clear the view. Expected order: construction registers for
 * EXPLORE, DOCUMENT and WEATHER; then setModel; then requestFirst, once the view is attached;
 * finally destroy unregisters and releases the controller.
 */
package com.iflytek.readassistant.biz.news.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.data.model.ContentIds;
import com.iflytek.readassistant.biz.explore.event.ChannelEvent;
import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.explore.tracking.ExploreReadTimeRecorder;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.FavoriteUiEvent;
import com.iflytek.readassistant.biz.news.channel.NewsChannelView;
import com.iflytek.readassistant.biz.news.model.NewsModel;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.biz.splash.view.SplashAdManager;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleTemplates;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ShowViewConfigBuilder;
import com.iflytek.readassistant.biz.weather.event.WeatherEvent;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.channel.ChannelService;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.route.content.PullDirection;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 发现-资讯频道Fragment界面接口层
 */
public class NewsPresenter extends BasePresenter<NewsModel, NewsChannelView>
        implements NewsView {
    private static final String TAG = "NewsFragmentPresenter";

    private Context context;

    /**
     * True when requestFirst already showed the cached cards, so a later init event does not load
     * them again.
     */
    private boolean hasInitCache = false;
    /**
     * These package-visible flags are set when news or banner requests start and cleared when the
     * matching result event arrives. While either one is true, weather events are ignored.
     */
    boolean requestingNews = false;
    boolean requestingBanners = false;

    Channel channel;
    private ArticleListView articleListView;
    protected NewsListPresenter articleListController;
    private CategoryListener<ArticleSource> channelListener = new PullRefreshListener(this);

    /**
     * Sets the news flag and always returns true.
     */
    static boolean markNewsRequesting(NewsPresenter presenter) {
        presenter.requestingNews = true;
        return true;
    }

    /**
     * The flag is set before the channel checks, so it stays set even when no request is sent.
     * Only a ChannelEvent for this channel clears it again.
     */
    static void sendBannersRequest(NewsPresenter presenter) {
        presenter.requestingBanners = true;
        if (presenter.channel != null) {
            String channelId = presenter.channel.getId();
            if (StringUtils.isEmpty(channelId)) {
                Logger.d(TAG, "sendBannersRequest()| channel is null");
            } else {
                ModuleFactory.getModule(BannerService.class)
                        .requestBanners(channelId, ArticleTemplates.buildDefaultList(), null);
            }
        }
    }

    /**
     * Weather is requested only when the weather service wants its view shown and the channel has
     * an area code. The answer comes back as a WeatherEvent.
     */
    static void sendWeatherRequest(NewsPresenter presenter) {
        Logger.d(TAG, "sendWeatherRequest()");
        if (presenter.channel != null) {
            WeatherService weatherService = ModuleFactory.getModule(WeatherService.class);
            if (!weatherService.isNeedShowWeatherView()) {
                Logger.d(TAG, "sendWeatherRequest()| is not need show weather");
            } else {
                String adCode = presenter.channel.getAdCode();
                if (StringUtils.isEmpty(adCode)) {
                    Logger.d(TAG, "sendWeatherRequest()| adcode is null");
                } else {
                    weatherService.requestCityWeather(adCode, null);
                }
            }
        }
    }

    @Override
    public final void destroy() {
        super.destroy();

        // These are the same three keys the constructor registers, so all of this presenter's
        // subscriptions end here.
        EventBusManager.unregister(this,
                EventBusKeys.EXPLORE,
                EventBusKeys.DOCUMENT,
                EventBusKeys.WEATHER);

        if (articleListController != null) {
            articleListController.release();
            articleListController = null;
        }
    }

    protected void onRecycle() {
    }


    public NewsPresenter(Context context, Channel channel) {
        this.context = context;
        this.channel = channel;
        // The controller comes from an overridable factory, so subclasses can supply their own
        // list presenter.
        articleListController = createArticleListController();
        articleListController.setChannel(channel);
        EventBusManager.register(this,
                EventBusKeys.EXPLORE, EventBusKeys.DOCUMENT,
                EventBusKeys.WEATHER
        );
    }

    @Override
    public final void setModel(NewsModel model) {
        super.setModel(model);
        // init runs as soon as the model is assigned, because requestFirst and the event handlers
        // read it.
        this.model.init();
    }

    @Override
    public final void requestFirst() {
        Logger.d(TAG, "requestFirst()");
        // Needs the view to be attached already, because it reads the article list view from it.
        articleListView = view.getArticleListView();
        articleListController.setAdapter(articleListView);
        articleListController.setCategory(ArticleSource.home_news);
        articleListController.setCategoryListener(channelListener);
        articleListController.setLoading(true);
        // The loading indicator shows refreshing only when the controller already holds content.
        articleListController.setRefreshing(!articleListController.isEmpty());
        articleListView
                .setViewConfig(ShowViewConfigBuilder.create().setShowSourceName(true)
                        .setShowSubscribeInfo(false).setShowTitleHighLight(false)
                        .hideShare()
                        .setShowExtra(true).setShowUpdateTime(false).enableArticleSourceName()
                        .build());

        hasInitCache = false;
        // If the model is idle, the cache is shown at once and marked as shown. Otherwise the init
        // NewsListEvent will deliver it later.
        if (!model.isWorking()) {
            hasInitCache = true;
            List<CardsInfo> news = model.getCachedCards();
            articleListController.updateData(news, true);
            articleListController.setRefreshing(!CollectionUtils.isEmpty(news));
        }
    }

    @Override
    public final void pullDownRefresh() {
        // Does nothing while the model is working. Otherwise it uses the same path as a finished
        // pull-down load rather than requestNews.
        if (!model.isWorking()) {
            onLoadFinished(PullDirection.pull_down);
        }
    }

    public final void requestNews(PullDirection direction) {
        requestingNews = true;
        // The result arrives as a NewsListEvent, which clears requestingNews.
        model.loadCards(direction, ArticleTemplates.buildFullList());
    }

    /**
     * pull_down asks for the next page. Any other direction, including null, goes to loadPrevious.
     */
    public final void onLoadFinished(PullDirection direction) {
        articleListController.refresh();
        if (direction == PullDirection.pull_down) {
            articleListController.loadNextPage();
        } else {
            articleListController.loadPrevious();
        }
    }

    /**
     * 接收{@link NewsListEvent},{@link ChannelEvent}
     */
    public void onEventMainThread(EventBaseParam event) {

        Logger.d(TAG, "onEventMainThread()| event = " + event);
        if (event instanceof NewsListEvent) {
            NewsListEvent result = (NewsListEvent) event;
            // With no channel, or a channel without an id, every news event is ignored. So are
            // events for other channel ids.
            if (channel == null) {
                return;
            }
            String id = channel.getId();
            if (result == null || StringUtils.isEmpty(id)
                    || !id.equals(result.getChannelId())) {
                Logger.d(TAG, "handleEventNewsList()| other channel data");
                return;
            }
            Logger.d(TAG, "handleEventNewsList()| event= " + result);
            // Init events only bring cached data; they do not touch requestingNews or the
            // end-of-load state below.
            if (result.isInit()) {
                if (hasInitCache) {
                    Logger.d(TAG, "handleResultCardList()| init cache added, do nothing");
                    return;
                }
                //获取本地缓存数据
                Logger.d(TAG, "handleResultCardList()| cache return while send request");
                List<CardsInfo> news1 = model.getCachedCards();
                boolean channelVisible = false;
                if (view != null) {
                    channelVisible = view.isChannelVisible();

                }

                if (!CollectionUtils.isEmpty(news1)) {
                    articleListController.updateData(news1, true);
                    articleListController.setRefreshing(!CollectionUtils.isEmpty(news1));
                }

                if (channelVisible) {//频道可见时，检查频道是否需要刷新
                    // For example, if the channel was last read at 10:00 and it is now 10:45,
                    // delta is 2,700,000 ms. That is at least 1,800,000, so the list refreshes.
                    long readTime = ExploreReadTimeRecorder.getInstance().getReadTimeByName(id);
                    long delta = System.currentTimeMillis() - readTime;
                    //修改系统时间可能导致差值为负数；间隔为30分钟
                    if (delta < 0 || delta >= 1800000L) {
                        onLoadFinished(PullDirection.pull_down);
                    }
                }
            } else {

                //刷新加载完成
                PullDirection direction = result.getDirection();//拉动方向
                // A failed pull-down reports through the list controller's search, while a failed
                // pull-up goes through showMessage, which may stay silent.
                if (!result.isSuccess()) {//无数据返回或者失败
                    if (direction == PullDirection.pull_down) {//下拉刷新
                        if (articleListController != null) {
                            articleListController.search("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    } else {
                        //上拉加载更多
                        showMessage("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                } else {
                    List<CardsInfo> news1 = result.getNewsList();
                    if (CollectionUtils.isEmpty(news1)) {
                        if (direction == PullDirection.pull_down) {//下拉刷新
                            articleListController.search("\u5df2\u4e3a\u60a8\u66f4\u65b0\u5230\u6700\u65b0\u5185\u5bb9");
                        } else {
                            //上拉加载更多
                            showMessage("\u6682\u65e0\u66f4\u65b0\uff0c\u4f11\u606f\u4e00\u4f1a\u513f\u518d\u6765");
                        }
                    } else {
                        // Content ids are stamped with this channel's news id before the cards are
                        // displayed or recorded.
                        ContentIds.applyToGroups(news1, ContentIds.newsId(id));
                        if (direction == PullDirection.pull_down) {//下拉刷新
                            articleListController.search("\u6210\u529f\u4e3a\u60a8\u63a8\u8350 "
                                    + news1.size() + " \u6761\u65b0\u5185\u5bb9");
                        }
                        articleListController.setRefreshing(true);
                        // The second argument is true only for pull-down results.
                        articleListController.updateData(news1,
                                PullDirection.pull_down == direction);
                        // Only fresh server results are recorded for recommendation; cached ones
                        // are skipped.
                        if (!result.isCache()) {
                            ArticleRecommender.getInstance().record(news1);
                        }
                    }

                    // The read time is saved only after a successful pull-down that leaves the
                    // list non-empty. This is the timestamp the init branch's 30-minute check
                    // reads.
                    if (direction == PullDirection.pull_down &&
                            articleListController.getContents().size() > 0) {
                        ExploreReadTimeRecorder.getInstance()
                                .saveReadTime(id, System.currentTimeMillis());
                    }
                }

                // Cleared after both failed and successful loads, before the controller's
                // end-of-load call.
                requestingNews = false;
                //加载完成
                if (PullDirection.pull_down == direction) {
                    //下拉刷新完成
                    articleListController.reset();
                } else {
                    //上拉加载更多完成
                    articleListController.loadMore();
                }
            }
        } else if (event instanceof ChannelEvent) {
            ChannelEvent result = (ChannelEvent) event;
            if (channel == null) {
                return;
            }
            String id = channel.getId();
            if (result == null || StringUtils.isEmpty(id)
                    || !id.equals(result.getChannelId())) {
                Logger.d(TAG, "handleResultBanner()| other channel banner data");
                return;
            }
            Logger.d(TAG, "handleResultBanner()| event= " + result);
            if (articleListController != null) {
                // A banner result for this channel pushes a null update into the list and clears
                // the banner flag.
                articleListController.updateData(null, true);
            }
            requestingBanners = false;

        } else if (event instanceof EventDocumentChange) {
            if (articleListView != null) {
                articleListView.clearList();
            }
        } else if (event instanceof FavoriteUiEvent) {
            if (articleListView != null) {
                articleListView.clearList();
            }
        } else if (event instanceof WeatherEvent) {
            // Weather results are dropped while news or banners are still loading, and they only
            // affect local channels.
            if (requestingNews || requestingBanners) {
                Logger.d(TAG, "onEventMainThread()| EventWeatherResult，news or banner requesting");
                return;
            }
            Logger.d(TAG, "handleResultWeather()");
            if (channel == null) {
                return;
            }
            if (!ModuleFactory.getModule(ChannelService.class)
                    .isLocalChannel(channel)) {
                Logger.d(TAG, "handleResultWeather()| is not local channel, do nothing");
                return;
            }
            if (articleListController != null) {
                articleListController.updateData(null, true);
            }

        }
    }

    @Override
    protected final void showMessage(String msg) {
        // A toast is shown only when the splash ad is not showing and the channel is visible.
        // Otherwise the message is just logged.
        boolean canShowToast = !SplashAdManager.getInstance().isShowing();
        if (canShowToast) {
            //发现频道刷新，只有开屏后才会弹出toast
            canShowToast = view != null && this.view.isChannelVisible();
        }
        Logger.d(TAG, "showToast()| toast = " + msg + " canShowToast= " + canShowToast);
        if (canShowToast) {
            super.showMessage(msg);
        }
    }

    protected NewsListPresenter createArticleListController() {
        return new NewsListPresenter();
    }

    @Override
    public Channel getChannel() {
        return channel;
    }

    @Override
    public void refreshLocalChannel(boolean isVisible) {
        // The location check runs only when the channel becomes visible and the channel service
        // treats it as local.
        if (isVisible) {
            if (ModuleFactory.getModule(ChannelService.class)
                    .isLocalChannel(channel)) {
                ModuleFactory.getModule(ChannelService.class)
                        .checkLocationChange(context);
            }
        }

    }

}

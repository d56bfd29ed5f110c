/*
 * Keeps the news list of one channel and rebuilds its non-article items around each data update
 * through the onBeforeUpdate and onAfterUpdate hooks. After an update that leaves articles,
 * divider placeholders are dropped, repeated theme cards are removed by title, and the banner and
 * weather or city cards are re-inserted from the banner, channel and weather services. With no
 * articles, showEmptyState takes over. The channel and card ids these steps use come from
 * setChannel, so it needs to be called before updates arrive.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.channel.ChannelService;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.route.data.model.ContentType;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class NewsListPresenter extends ContentListController<ArticleSource, CardsInfo> {
    private String channelId;
    private Channel channel;
    /**
     * Theme titles already kept: cleared and refilled on a top update, only extended on a bottom
     * update.
     */
    private List<String> themeTitles = new ArrayList<>();

    /**
     * banner标志
     */
    private IndexedItem<CardsInfo> bannerItem = new IndexedItem<>(
            13, new CardsInfo());

    /**
     * Re-added at position 0 by onBeforeUpdate on each top update with new data, as long as an
     * article remains.
     */
    private IndexedItem<CardsInfo> topItem = new IndexedItem<>(
            17, new CardsInfo());

    /**
     * 天气卡片
     */
    private IndexedItem<CardsInfo> weatherCardItem = new IndexedItem<>(
            29, new CardsInfo());

    /**
     * 城市天气卡片
     */
    private IndexedItem<CardsInfo> cityItem = new IndexedItem<>(30,
            new CardsInfo());

    /**
     * 分割线占位项
     */
    protected static IndexedItem<CardsInfo> dividerItem = new IndexedItem<>(
            2, null);

    /**
     * A null channel keeps the previous channel and id, and the banner card id is still set from
     * that previous id. The city and weather card ids are the channel's adcode.
     */
    public final void setChannel(Channel channel) {
        if (channel != null) {
            this.channel = channel;
            this.channelId = channel.getId();
        }
        if (bannerItem.content != null) {
            bannerItem.content.setCardId(this.channelId);
        }
        if (cityItem.content != null && channel != null) {
            cityItem.content.setCardId(channel.getAdcode());
            weatherCardItem.content.setCardId(channel.getAdcode());
        }
    }

    public final void setCategory(ArticleSource category) {
        super.setCategory(category);
    }

    @Override
    public final boolean isEmpty() {
        // Only an item of a type ArticleTypes recognises makes the list non-empty.
        return this.contents.isEmpty()
                ? true : contents.findFirst(new ArticleItemFilter(NewsListPresenter.this)) == null;
    }

    @Override
    protected final void onBeforeUpdate(List<IndexedItem<CardsInfo>> data, boolean append) {
        super.onBeforeUpdate(data, append);
        if (append && !CollectionUtils.isEmpty(data)) {
            // Removed first so it is never listed twice.
            contents.remove(topItem);
            //如果列表不为空
            if (!isEmpty()) {
                contents.insertAll(0, topItem);
            }
        }
    }

    @Override
    protected void onAfterUpdate(List<IndexedItem<CardsInfo>> data, boolean append) {
        super.onAfterUpdate(data, append);
        //不为空
        if (!isEmpty()) {
            //移除分割线
            contents.removeMatching(2, new DividerItemFilter(NewsListPresenter.this));
            if (!CollectionUtils.isEmpty(data)) {
                int addedItemCount = data.size();
                if (append) {
                    Logger.debug("NewsListViewPresenter", "cleanRepeatTheme()| add to top");
                    // A top update rescans the whole list from scratch, keeping the first theme
                    // card of each title; e.g. titles A, B, A leave A, B.
                    themeTitles.clear();

                    int itemCount = this.contents.size();

                    for (int i = 0; i < itemCount; ++i) {
                        IndexedItem<CardsInfo> indexedItem = this.contents.get(i);
                        if (indexedItem != null && indexedItem.content != null) {
                            CardsInfo cardsInfo = indexedItem.content;
                            if (ContentType.theme == cardsInfo.getCardsType()) {
                                String title = cardsInfo.getTitle();
                                if (!StringUtils.isEmpty(title)) {
                                    if (this.themeTitles.contains(title)) {
                                        this.contents.removeAt(i);
                                        --itemCount;
                                        // Stepping back makes the next pass read the item that
                                        // shifted into position i, and the lowered count keeps the
                                        // loop inside the shrunk list.
                                        --i;
                                    } else {
                                        this.themeTitles.add(title);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Logger.debug("NewsListViewPresenter", "cleanRepeatTheme()| add to bottom");
                    // A bottom update checks only the appended tail against titles already seen;
                    // e.g. with 25 items and 10 added, indices 15 to 24 are scanned.
                    int size = this.contents.size();
                    // If fewer items remain than were added, no cleanup runs.
                    if (addedItemCount <= size) {
                        int offset = size - addedItemCount;
                        for (int j = offset; j < size; ++j) {
                            IndexedItem<CardsInfo> indexedItem = this.contents.get(j);
                            if (indexedItem != null && indexedItem.content != null) {
                                CardsInfo cardsInfo = indexedItem.content;
                                if (ContentType.theme == cardsInfo.getCardsType()) {
                                    String title = cardsInfo.getTitle();
                                    if (!StringUtils.isEmpty(title)) {
                                        if (this.themeTitles.contains(title)) {
                                            this.contents.removeAt(j);
                                            --size;
                                            --j;
                                        } else {
                                            this.themeTitles.add(title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Removed and re-added at position 0 only while BannerService has a cache for this
            // channel id.
            this.contents.remove(bannerItem);
            if (ModuleFactory.getModule(BannerService.class).hasBannerCache(this.channelId)) {
                this.contents.insertAll(0, this.bannerItem);
            }

            // Read before the city card is removed below, so a bottom update can tell whether it
            // was shown.
            boolean hadAdded = this.contents.snapshot() == null ? false : this.contents.snapshot().contains(cityItem);

            this.contents.remove(this.weatherCardItem);

            this.contents.remove(this.cityItem);
            // The weather or city card is inserted at position 0 after the banner, so it ends up
            // above it.
            if (ModuleFactory.getModule(ChannelService.class).isLocalChannel(this.channel)) {
                if (append) {
                    WeatherService weatherService = ModuleFactory.getModule(WeatherService.class);
                    // Cached weather for the channel's adcode picks the city card and clears the
                    // show-weather-card flag; otherwise the plain weather card is used.
                    if (weatherService.isNeedShowWeatherView() && this.channel != null) {
                        Collection<?> cacheList = weatherService
                                .getCityWeather(this.channel.getAdcode());
                        if (CollectionUtils.isEmpty(cacheList)) {
                            this.contents.insertAll(0, weatherCardItem);
                        } else {
                            weatherService.setNeedShowWeatherCard(false);
                            this.contents.insertAll(0, cityItem);
                        }
                    } else {
                        this.contents.insertAll(0, weatherCardItem);
                    }
                } else if (hadAdded) {
                    this.contents.insertAll(0, cityItem);
                } else {
                    this.contents.insertAll(0, weatherCardItem);
                }
            }
        } else {
            // RecommendListPresenter overrides this to do nothing, keeping placeholders it built
            // itself.
            this.showEmptyState();
        }
    }

    /**
     * 显示空状态
     */
    protected void showEmptyState() {
        // 清空列表
        this.contents.clear();
        // onAfterUpdate removes these four dividers by index once articles arrive.
        for (int i = 0; i < 4; i++) {
            this.contents.add(dividerItem);
        }

        // Local channels also show the weather card above the dividers.
        if (ModuleFactory.getModule(ChannelService.class).isLocalChannel(this.channel)) {
            this.contents.insertAll(
                    0, this.weatherCardItem);
        }
    }

}

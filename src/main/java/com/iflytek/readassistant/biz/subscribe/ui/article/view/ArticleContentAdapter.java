/*
 * Turns a list of card items into rows of many kinds and routes their clicks. getItemViewType
 * shifts the type from ArticleTypes into 0..31 and getView shifts it back. createView builds a
 * view only for a new row, bindView fills every row, and the list reuses views between rows of the
 * same type. The list's category, copied into source on every notifyDataSetChanged, decides the
 * route and play sources. The static helpers take the adapter as owner, so the separate click
 * listeners and callbacks can open articles, build readable lists, manage favourites and fetch
 * listen-list content through it.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.favorite.FavoriteManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.column.ui.ColumnEntryView;
import com.iflytek.readassistant.biz.column.ui.hot.ColumnHotThemeCardView;
import com.iflytek.readassistant.biz.column.ui.hot.theme.ThemeInfoView;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.detailpage.ui.ReadableListManager;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeViewType;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ListenFolderItemRequest;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.biz.search.ui.item.RecommendUrlView;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleListPlayUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ads.CommonAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ads.OnePicDownloadAppAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ads.OnePicOpenUrlAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ads.ThreePicOpenUrlAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ArticleTimeView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ChannelUpdateDividerView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ShowViewConfig;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.SubscribeEntryView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.holder.ArticleViewHolder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.content.AdInfo;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.hotexpress.HotExpressProvider;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.list.BaseContentAdapter;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文章列表适配器：按ArticleTypes给出的类型为每一项选择视图（文章、广告、分割线、banner、天气、热点快报、栏目等），
 * 并处理文章的打开、播放和加入收听列表。
 */
public class ArticleContentAdapter<CATEGORY> extends BaseContentAdapter<CATEGORY, CardsInfo> {

    private static final String TAG = "ArticleContentAdapter";

    /**
     * View types are the article types shifted by one, so the unknown type -1 gets 0.
     */
    private static final int VIEW_TYPE_COUNT = 32;

    /**
     * The list's category when it is an ArticleSource; kept in step by notifyDataSetChanged, which
     * setCategory always calls.
     */
    ArticleSource source;

    /**
     * Told to load more when the "more" row is clicked; nothing sets it yet, so that click only
     * records its statistic.
     */
    MoreListener moreListener;

    /**
     * Optional; while null, article rows show both the source name and the update time.
     */
    private ShowViewConfig viewConfig;

    private ReadableItem loadingItem;

    public ArticleContentAdapter(Context context) {
        super(context);
    }

    /**
     * Listens for the "more" row of the list.
     */
    interface MoreListener {
        void setLoadMore(boolean loadMore);
    }

    public final void setViewConfig(ShowViewConfig viewConfig) {
        this.viewConfig = viewConfig;
        notifyDataSetChanged();
    }

    /**
     * Empties the list's contents; the adapter stays usable.
     */
    public final void clearItems() {
        // contents comes from the base class and may be null before any data is set; the refresh
        // runs either way.
        if (contents != null) {
            contents.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputed before each refresh, so a category that is not an ArticleSource leaves source
        // null and the route and play sources fall back to news and feed.
        source = category instanceof ArticleSource ? (ArticleSource) category : null;
        super.notifyDataSetChanged();
    }

    @Override
    protected long computeItemId(int position, IndexedItem<CardsInfo> item) {
        // Ids follow the item's hashCode, so items with equal hashes share an id; a null item gets
        // -1.
        return item == null ? -1 : item.hashCode();
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the largest shifted type used in createView, 30 plus one, or those rows
        // fall back to view type 0.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, type 6 gives 7, the unknown type -1 gives 0, and a type of 31 or more (or
        // below -1) lands outside 0..31 and falls back to 0, so it is drawn like an unknown item.
        int type = ArticleTypes.getArticleType(contents.get(position)) + 1;
        return type >= 0 && type < VIEW_TYPE_COUNT ? type : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexedItem<CardsInfo> item = contents.get(position);
        // Undoes the shift; out-of-range types come back as -1 and reach the default branch of
        // createView.
        int type = getItemViewType(position) - 1;
        // A recycled view is reused as it is, on the basis that the list hands back only views of
        // the same view type.
        View view = convertView != null ? convertView : createView(type, parent);
        bindView(view, type, position, item);
        // The skin is applied after binding, on every row, new or recycled.
        SkinManagerImpl.getInstance().applySkinTo(view, true);
        return view;
    }

    private View inflate(int layoutId, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself, while parent still
        // supplies the layout params.
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    private View createView(int type, ViewGroup parent) {
        // Types with no case here (-1, 0, 2, 8, 10 and 17) get the divider row; for type 8,
        // bindView later replaces its click listener.
        switch (type) {
            case 1:
                return new ChannelUpdateDividerView(context);
            case 3: {
                SubscribeInfoView infoView = new SubscribeInfoView(context);
                infoView.setSubscribeType(SubscribeViewType.DETAIL);
                return infoView;
            }
            case 4: {
                View view = inflate(R.layout.ra_view_list_suggest_item, parent);
                view.setOnClickListener(new FeedbackClickListener(this));
                return view;
            }
            case 5:
                return new ArticleTimeView(context);
            case 7: {
                View view = inflate(R.layout.ra_view_list_more_item, parent);
                view.setOnClickListener(new MoreClickListener(this));
                return view;
            }
            case 9: {
                View view = inflate(R.layout.ra_view_list_empty_item, parent);
                view.setOnClickListener(new EmptyClickListener(this));
                return view;
            }
            case 11:
                return new ThemeInfoView(context);
            case 12:
                return new RecommendUrlView(context);
            case 13:
                // Banner, hot-express and weather views come from route modules, so bindView
                // recognises them by type rather than by class.
                return ModuleFactory.getModule(BannerService.class).createBannerView(context);
            case 14:
                return new ColumnEntryView(context);
            case 16:
                return new SubscribeEntryView(context);
            case 18:
                return ModuleFactory.getModule(HotExpressProvider.class)
                        .createHotExpressEntryView(context);
            case 29:
                return ModuleFactory.getModule(WeatherService.class).createWeatherView(context);
            case 30: {
                View view = inflate(R.layout.ra_view_list_local_channel_item, parent);
                view.setOnClickListener(new ChannelSelectClickListener(this));
                return view;
            }
            case 24:
            case 26:
                return new OnePicOpenUrlAdsView(context, R.layout.ra_view_template_one_pic_ads_open_url);
            case 25:
                return new ThreePicOpenUrlAdsView(context);
            case 27:
            case 28:
                return new OnePicDownloadAppAdsView(context, R.layout.ra_view_template_one_pic_ads_download_app);
            case 15:
                return new ColumnHotThemeCardView(context);
            case 6:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23: {
                View view = inflate(R.layout.ra_view_article_item, parent);
                // The holder rides on the view's tag, and bindView recognises article rows only by
                // this tag, so it must be set for all six of these types.
                ArticleViewHolder holder = new ArticleViewHolder(view);
                view.setTag(holder);
                return view;
            }
            default: {
                // Placeholders (dividers, ad slots) and unknown items take no room.
                View view = inflate(R.layout.ra_view_list_divider_item, parent);
                view.setOnClickListener(new NoOpClickListener(this));
                return view;
            }
        }
    }

    private void bindView(View view, int type, int position, IndexedItem<CardsInfo> item) {
        // A null item, or one without content, reaches each branch as null cards; most branches
        // then skip or fall back to defaults.
        CardsInfo cards = item == null ? null : item.content;
        // Class checks come first, then the type checks, and the article tag check last; each view
        // takes the first branch that matches.
        if (view instanceof CommonAdsView) {
            CommonAdsView adsView = (CommonAdsView) view;
            // Ad views get a fresh callback with the current position on every bind, since a
            // recycled view may now show another row.
            adsView.setDataCallback(new ItemActionListener(this, position));
            adsView.setArticle(cards);
        } else if (view instanceof ArticleTimeView) {
            ArticleTimeView timeView = (ArticleTimeView) view;
            // A null card shows time 0; the play listener gets this row's position and item id,
            // the same pair buildReadableList takes to cut out a section.
            timeView.setTime(cards == null ? 0 : cards.getUpdateTime());
            timeView.setPlayListener(new PlayAllClickListener(this, position, getItemId(position)));
        } else if (view instanceof SubscribeInfoView) {
            if (cards != null) {
                ((SubscribeInfoView) view).bindSubscribeInfo(cards.getFirstSubscribe());
            }
        } else if (view instanceof ThemeInfoView) {
            if (cards != null) {
                ((ThemeInfoView) view).setThemeInfo(cards.getFirstThemeInfo());
            }
        } else if (view instanceof ColumnHotThemeCardView) {
            ((ColumnHotThemeCardView) view).setThemeData(cards);
        } else if (view instanceof RecommendUrlView) {
            if (cards != null) {
                ((RecommendUrlView) view).setKeyword(cards.getCardId());
                ((RecommendUrlView) view).setPrefix(cards.getTitle());
            }
        } else if (type == 13) {
            // The card id is passed as the banner key, or null when the row has no card.
            ModuleFactory.getModule(BannerService.class)
                    .showBannerViewContent(view, cards == null ? null : cards.getCardId());
        } else if (type == 18) {
            ModuleFactory.getModule(HotExpressProvider.class).refreshData(context, view);
        } else if (type == 29) {
            WeatherService weatherService = ModuleFactory.getModule(WeatherService.class);
            String city = cards == null ? null : cards.getCardId();
            // The card id names the city; a null city is still passed to getCityWeather.
            weatherService.refreshWeatherViewData(view, weatherService.getCityWeather(city));
        } else if (type == 8) {
            // Type 8 rows are built as divider rows in createView and get the search listener,
            // bound to this item, only here.
            view.setOnClickListener(new SearchClickListener(this, item));
        } else if (view.getTag() instanceof ArticleViewHolder) {
            bindArticle((ArticleViewHolder) view.getTag(), position, cards);
        }
    }

    private void bindArticle(ArticleViewHolder holder, int position, CardsInfo cards) {
        ArticleInfo article = cards == null ? null : cards.getFirstArticle();
        if (article == null) {
            // Rows without an article still show the card title, or an empty title without a card,
            // and hide the picture.
            holder.titleView.setText(cards == null ? "" : cards.getTitle());
            holder.sourceView.setText("");
            holder.picWrapper.setVisibility(View.GONE);
            return;
        }
        holder.titleView.setText(article.getTitle());
        // A null config shows both the source name and the update time.
        boolean showSource = viewConfig == null || viewConfig.isShowSourceName();
        StringBuilder info = new StringBuilder();
        if (showSource && !TextUtils.isEmpty(article.getSourceName())) {
            info.append(article.getSourceName()).append("  ");
        }
        if ((viewConfig == null || viewConfig.isShowUpdateTime()) && article.getUpdateTime() > 0) {
            // The update time is taken as epoch milliseconds, and 0 or less adds no date. With
            // both parts the text reads as the source name, two spaces, then the MM-dd HH:mm date.
            // With only the source, the two trailing spaces remain.
            info.append(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINESE).format(new Date(article.getUpdateTime())));
        }
        holder.sourceView.setText(info.toString());
        String coverUrl = ArticleViewUtils.getCoverUrl(article);
        // A missing cover URL hides the picture frame; otherwise Glide shows the default drawable
        // while loading and on failure.
        if (TextUtils.isEmpty(coverUrl)) {
            holder.picWrapper.setVisibility(View.GONE);
        } else {
            holder.picWrapper.setVisibility(View.VISIBLE);
            Glide.with(context).load(coverUrl).placeholder(R.drawable.ra_btn_fg_round_default)
                    .error(R.drawable.ra_btn_fg_round_default).into(holder.picView);
        }
        String documentId = ArticleMetaHelper.getDisplayName(article);
        // The action button is selected when getPlayStatus returns 1 for the id taken from
        // getDisplayName.
        holder.actionView.setSelected(DocumentUtil.getPlayStatus(documentId) == 1);
        // Favourite state is looked up in the listen list on every bind, so a refreshAdapter call
        // is enough to update it.
        holder.setFavoriteState(findFavoriteItem(cards) != null);
        // One listener serves the row, the action button and the favourite view, and tells them
        // apart by the clicked view's id.
        View.OnClickListener clickListener = new ArticleClickListener(this, position, cards, article, holder);
        holder.rootView.setOnClickListener(clickListener);
        holder.actionView.setOnClickListener(clickListener);
        holder.favoriteView.setOnClickListener(clickListener);
    }

    /**
     * Dispatches clicks on an article row to open, play or (un)favourite it.
     */
    static final class ArticleClickListener implements View.OnClickListener {
        final ArticleContentAdapter owner;
        final int position;
        final CardsInfo cards;
        final ArticleInfo article;
        final ArticleViewHolder holder;

        ArticleClickListener(ArticleContentAdapter owner, int position, CardsInfo cards,
                             ArticleInfo article, ArticleViewHolder holder) {
            this.owner = owner;
            this.position = position;
            this.cards = cards;
            this.article = article;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The article-actions id runs the favourite flow through
            // FavoriteActionCallback.onNotLoggedIn; every other id, the play button's included,
            // goes to onArticleClick as the action.
            if (v.getId() == R.id.fl_layout_article_item_article_actions) {
                new FavoriteActionCallback(owner, cards, holder, article).onNotLoggedIn();
            } else {
                onArticleClick(owner, v, v.getId(), cards, article);
            }
        }
    }

    /**
     * The route source of articles in this list, by the list's category.
     */
    final RouteSource getRouteSource(ArticleInfo article) {
        // A null source, which comes from a category that is not an ArticleSource, maps to news.
        if (source == null) {
            return RouteSource.news;
        }
        switch (source) {
            case home_subscribe:
            case subscribe_detail:
                return RouteSource.subscribe;
            case theme_detail:
                return RouteSource.column_theme_article;
            case search:
            case home_news:
            default:
                return RouteSource.news;
        }
    }

    private DocumentType getPlaySource() {
        // Search lists play as search articles and subscribe lists as subscribe articles; every
        // other source, null included, plays as feed articles.
        if (source == ArticleSource.search) {
            return DocumentType.SEARCH_ARTICLE;
        }
        if (source == ArticleSource.subscribe_detail || source == ArticleSource.home_subscribe) {
            return DocumentType.SUBSCRIBE_ARTICLE;
        }
        return DocumentType.FEED_ARTICLE;
    }

    /**
     * The articles of the list, in list order.
     */
    private List<IndexedItem<CardsInfo>> snapshot() {
        // Returns a new empty list when contents is null, so callers can iterate without a null
        // check.
        return contents == null ? new ArrayList<IndexedItem<CardsInfo>>() : contents.snapshot();
    }

    /**
     * The play button plays the list from this article (or toggles it when it is the current
     * document); any other view opens the article's detail page.
     */
    static void onArticleClick(ArticleContentAdapter owner, View view, int action, CardsInfo cards,
                               ArticleInfo article) {
        // A row whose card has no article only shows a toast.
        if (article == null) {
            ToastUtils.show(owner.context, "文章为空");
            return;
        }
        if (action == R.id.fl_img_view_article_item_action) {
            // Tapping play on the article that is already loaded toggles play and pause instead of
            // restarting it; any other article calls playList with the whole list snapshot, the
            // clicked article and both sources.
            if (DocumentUtil.isCurrentDocument(article)) {
                DocumentManager.getInstance().togglePlayPause();
            } else {
                ArticleListPlayUtils.playList(owner.snapshot(), article, owner.getPlaySource(),
                        owner.getRouteSource(article));
            }
            return;
        }
        // The click is reported to the recommender before the detail URL is checked, so it is
        // counted even when the page cannot open.
        ArticleRecommender.getInstance().onArticleClicked(article);
        if (TextUtils.isEmpty(ArticleDetailConverter.getDetailUrl(article))) {
            ToastUtils.show(owner.context, "文章详情地址为空");
            return;
        }
        // Position -1 takes every article of the list, in list order.
        List<ReadableItem> readables = buildReadableList(owner, -1, -1);
        ReadableListManager listManager = ReadableListManager.getInstance();
        listManager.setReadableList(readables);
        // The clicked article is matched by the origin id of metadata generated the same way as in
        // buildReadableList, so the ids line up; with no match, or a null origin id,
        // setCurrentItem is not called here.
        String originId = getCategoryKey(article).getOriginId();
        for (ReadableItem readable : readables) {
            if (readable instanceof CommonReadable && originId != null
                    && originId.equals(((CommonReadable) readable).getPlayListItem().getOriginId())) {
                listManager.setCurrentItem(readable);
                break;
            }
        }
        AndroidUtil.gotoBrowser(owner.context, BrowserData.fromArticle(article,
                owner.getRouteSource(article), FlagType.FLAG_SHOW_WITH_ACTION));
    }

    /**
     * Ads open their landing page in the browser page.
     */
    static void onAdClick(ArticleContentAdapter owner, AdInfo adInfo) {
        // Any missing part among adInfo, its action and the URL only logs and opens nothing.
        if (adInfo == null || adInfo.getAction() == null || TextUtils.isEmpty(adInfo.getAction().getUrl())) {
            Logger.d(TAG, "onAdClick()| ad url is empty");
            return;
        }
        AndroidUtil.gotoBrowser(owner.context, BrowserData.create().setUrl(adInfo.getAction().getUrl())
                .setTitle(adInfo.getTitle()));
    }

    /**
     * Builds readables for the articles of the section that holds the given position: from the
     * row after the time header at position up to the next header. A negative position takes
     * every article of the list.
     */
    static List<ReadableItem> buildReadableList(ArticleContentAdapter owner, int position, long id) {
        List<ReadableItem> readables = new ArrayList<>();
        List<IndexedItem<CardsInfo>> items = owner.snapshot();
        // For rows [header, a, b, header, c] and position 0, the scan starts at 1, collects a and
        // b, and stops at the second header.
        int start = position < 0 ? 0 : position + 1;
        for (int i = start; i < items.size(); i++) {
            IndexedItem<CardsInfo> item = items.get(i);
            // 5 is the same number createView maps to ArticleTimeView; the stop applies only when
            // a section was asked for.
            if (position >= 0 && item != null && item.index == 5) {
                break;
            }
            ArticleInfo article = item == null || item.content == null ? null : item.content.getFirstArticle();
            // Rows with no card or no article are skipped without ending the section.
            if (article == null) {
                continue;
            }
            MetaData metaData = MetaDataUtils.generateMetaData(article, ContentOrigin.SERVER_TTS);
            PlayListItem listItem = MetaDataHelper.buildEntry(metaData, owner.getRouteSource(article));
            // Entries that buildEntry cannot make are dropped, so the result can be shorter than
            // the number of articles.
            if (listItem != null) {
                readables.add(new CommonReadable(listItem));
            }
        }
        return readables;
    }

    /**
     * Notifies the list that play or favourite state changed.
     */
    static void refreshAdapter(ArticleContentAdapter owner) {
        // Rebinding rereads play and favourite state in bindArticle and recomputes source.
        owner.notifyDataSetChanged();
    }

    /**
     * The listen-list item made from the card's article, or null when it is not in the list.
     */
    static DocumentItem findFavoriteItem(CardsInfo cards) {
        ArticleInfo article = cards == null ? null : cards.getFirstArticle();
        if (article == null) {
            return null;
        }
        MetaData metaData = getCategoryKey(article);
        // The lookup is by the origin id of SERVER_TTS metadata; a null article or null metadata
        // gives null.
        return metaData == null ? null : DocumentListController.getInstance().getItem(metaData.getOriginId());
    }

    /**
     * The metadata that identifies the article in the listen list.
     */
    static MetaData getCategoryKey(ArticleInfo article) {
        // Always uses ContentOrigin.SERVER_TTS, the same origin buildReadableList uses, so origin
        // ids from both agree.
        return article == null ? null : MetaDataUtils.generateMetaData(article, ContentOrigin.SERVER_TTS);
    }

    /**
     * Adds the article to the listen list.
     */
    static void addToFavorite(ArticleContentAdapter owner, MetaData metaData, RouteSource routeSource) {
        PlayListItem entry = MetaDataHelper.buildEntry(metaData, routeSource);
        if (entry == null) {
            Logger.d(TAG, "addToFavorite()| entry is null");
            return;
        }
        FavoriteManager.addFavoriteAndNotify(entry, new FavoriteRemoveCallback(owner));
    }

    /**
     * Opens a listen-list item; its content is fetched first when the item has none.
     */
    static void onItemClick(ArticleContentAdapter owner, DocumentItem item) {
        if (item == null) {
            return;
        }
        // Items whose metadata already carries content open at once. Others show a loading toast,
        // are fetched by server id, and the result goes to ListenFolderContentCallback.
        if (item.getMetaData() != null && !TextUtils.isEmpty(item.getMetaData().getContent())) {
            AndroidUtil.gotoBrowser(owner.context, BrowserData.fromDocumentItem(item, FlagType.FLAG_SHOW_WITH_ACTION));
            return;
        }
        // Loading is shown as a short toast; hideLoading only logs, so there is nothing to
        // dismiss.
        owner.showLoading();
        ListenFolderItemRequest request = new ListenFolderItemRequest();
        request.setCallback(new ListenFolderContentCallback(owner, item));
        request.requestItem(item.getServerId());
    }

    /**
     * A click on the picture opens the item like a click on the row.
     */
    final void onPicClick(DocumentItem item) {
        onItemClick(this, item);
    }

    static void onSearchItemClick(CardsInfo cards) {
        // Records only the search-item click statistic; nothing is opened.
        DataStatisticsHelper.recordOpEvent("SS01001");
    }

    static void onSearchPicClick(CardsInfo cards) {
        DataStatisticsHelper.recordOpEvent("SS01002");
    }

    static void showFetchError() {
        // Uses the application context, so it can be called from static callbacks that have no
        // adapter at hand.
        ToastUtils.show(com.iflytek.readassistant.ReadAssistantApp.getAppContext(), "获取内容失败，请稍后重试");
    }

    private void showLoading() {
        ToastUtils.show(context, "正在加载");
    }

    final void hideLoading() {
        Logger.d(TAG, "hideLoading()");
    }
}

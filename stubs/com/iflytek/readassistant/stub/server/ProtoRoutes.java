/*
 * Stand-in: part of the local backend server that stands in for the app's backend hosts.
 * The protobuf commands: each takes the ReadActionRequest the app posts and answers with the
 * response message class the app's request parses, built from the store.
 */
package com.iflytek.readassistant.stub.server;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.bookshelf.ActivityResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.AlertMessageItem;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerProtoItem;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ChannelEntry;
import com.iflytek.readassistant.dependency.generated.bookshelf.ChannelUploadResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.CityListResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ColumnEntry;
import com.iflytek.readassistant.dependency.generated.bookshelf.ColumnListResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.CurrentActivityResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.HtEntryData;
import com.iflytek.readassistant.dependency.generated.bookshelf.GetArticleDetailResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.LocalChannelResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.PushHistoryRecord;
import com.iflytek.readassistant.dependency.generated.bookshelf.PushHistoryResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.ResponseMessage;
import com.iflytek.readassistant.dependency.generated.bookshelf.UserActionRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.UserChannelResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.nano.BgMusicBean;
import com.iflytek.readassistant.dependency.generated.bookshelf.nano.GetBgMusicResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.proto.GuideSiteProto;
import com.iflytek.readassistant.dependency.generated.bookshelf.proto.SplashProto;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ActionEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.AllListenItemsResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ArticleEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ArticleFeedsResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.BookSourceEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.CardsEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ChapterEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.NovelEntry;
import com.iflytek.readassistant.biz.novel.request.BookChapterResponse;
import com.iflytek.readassistant.biz.novel.request.BookListResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ConfigEntry;
import com.iflytek.readassistant.dependency.generated.proto.entity.ScriptInfo;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.DeleteShareArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.GetShareDetailResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.GetUserShareArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.GlobalConfigResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ImageEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenEventsResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenCategoryInfo;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenItemInfo;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenEventProto;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenItemContentInfo;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenItemContentResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SensitiveWordCheckResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ShareArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ShareCardData;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubscribeDetailResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubscribeEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubscribeListResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ThemeArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ThemeEntry;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.UploadSyncResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.UserIndexInfo;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.UserIndexResponse;
import com.iflytek.readassistant.dependency.generated.proto.business.ColumnHistoryResponse;
import com.iflytek.readassistant.dependency.generated.proto.business.DayListenArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.business.DayListenInfoProto;
import com.iflytek.readassistant.dependency.generated.proto.business.DayListenListResponse;
import com.iflytek.readassistant.dependency.generated.proto.business.RankArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.GetSubscribeResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.GetUserSubscribeResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.HotExpressArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.HotExpressResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ReadActionResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.SearchResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ShareStatusResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.SplashListResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.SubCategory;
import com.iflytek.readassistant.dependency.generated.proto.message.UserActionResponse;
import com.iflytek.readassistant.dependency.generated.proto.nano.ForecastItem;
import com.iflytek.readassistant.dependency.generated.proto.nano.ForecastResponse;
import com.iflytek.readassistant.dependency.generated.protocol.bookshelf.AlertMessageInfo;
import com.iflytek.readassistant.dependency.generated.protocol.bookshelf.AlertMessageResponse;
import com.iflytek.readassistant.dependency.generated.protocol.bookshelf.GuideSiteResponse;
import com.iflytek.readassistant.dependency.generated.protocol.bookshelf.RelatedArticleResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Decodes each posted ReadActionRequest and the optional base64 X-Base header, finds the caller's
 * user by the header's uid or else the request's userId, and, holding the store's lock, sends the
 * command code to a builder. Each builder turns stored articles, channels, subscriptions, shares,
 * novels and listen-sync events into nano-protobuf response bytes, and unknown codes give null.
 * Upload commands change the user's state: channels, shares, subscriptions and numbered sync
 * events. Splash, subscription categories, subscription detail and incremental sync write repeated
 * fields as raw length-delimited bytes appended after the encoded message.
 */
final class ProtoRoutes {
    static final String OK = "000000";
    /** Field numbers in ReadActionRequest whose messages the server keeps as they came. */
    static final int FIELD_REQ_CHANNEL_INFO = 56;
    static final int FIELD_REQ_LISTEN_EVENTS = 58;

    private final BackendStore store;

    ProtoRoutes(BackendStore store) {
        this.store = store;
    }

    /** One request: its command, parameter, raw body, user and the server's own address. */
    static final class Call {
        String cmd;
        ReadActionRequest param;
        byte[] body;
        ResponseMessage base;
        BackendStore.User user;
        String server;

        int count(int byDefault) {
            return param.count > 0 ? param.count : byDefault;
        }
    }

    /** Answers one command; null when the command is unknown. */
    byte[] handle(String cmd, byte[] body, String xBase, String server) throws IOException {
        Call call = new Call();
        call.cmd = cmd;
        call.body = body;
        call.server = server;
        call.param = body.length == 0 ? new ReadActionRequest() : ReadActionRequest.parseFrom(body);
        call.base = new ResponseMessage();
        if (xBase != null && xBase.length() > 0) {
            try {
                MessageNano.mergeFrom(call.base, java.util.Base64.getDecoder().decode(xBase));
            } catch (Exception e) {
                BackendServer.log("bad X-Base: " + e);
            }
        }
        call.user = store.user(firstNonEmpty(call.base.uid, call.param.userId));
        synchronized (store) {
            return answer(call);
        }
    }

    private byte[] answer(Call c) throws IOException {
        switch (c.cmd) {
            case "1015": return splash(c);
            case "3005": return globalConfig(c);
            case "1026": return channelNews(c);
            case "2004": return userChannels(c);
            case "2006": return uploadChannels(c);
            case "2005": return cities(c);
            case "2007": return localChannel(c);
            case "1016": return banners(c);
            case "1010": return articleFeeds(c);
            case "1007": return articleDetail(c);
            case "1027": return related(c);
            case "1009": return search(c);
            case "1018": return columns(c);
            case "1012": return columnArticles(c, true);
            case "1013": return columnArticles(c, false);
            case "1019": return dayListenList(c);
            case "1020": return dayListenArticles(c);
            case "1025": return themeArticles(c);
            case "1028": return hotExpress(c);
            case "1029": return hotExpressArticles(c);
            case "1017": return pushHistory(c);
            case "1030": return bgMusic(c);
            case "1022": return guideSites(c);
            case "1101": return currentActivities(c);
            case "1102": return activityMessages(c);
            case "1031": return alertMessage(c);
            case "1006": return uploadShare(c);
            case "1033": return sensitiveCheck(c);
            case "1021": return shareDetail(c);
            case "1023": return userShares(c);
            case "2002": return userVoices(c);
            case "1032": return deleteShares(c);
            case "1034": return shareStatus(c);
            case "4001": return userActions(c);
            case "4002": return resolveUrl(c);
            case "4004": return uploadResolved(c);
            case "7002": return userSubscriptions(c);
            case "7003": return subscribeCategories(c);
            case "7004": return categorySubscriptions(c);
            case "7005": return subscriptionArticles(c);
            case "7006": return subscriptionDetail(c);
            case "8008": return fullSync(c);
            case "8010": return uploadSync(c);
            case "8011": return incrementalSync(c);
            case "8005": return listenItemContent(c);
            case "2003": return userIndex(c);
            case "2009": return forecast(c);
            case "3007": return engineConfig(c);
            case "9001": return feedback(c);
            case "1040": return novels(c, false);
            case "1041": return novels(c, true);
            case "1042": return novelChapters(c);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- start path

    private byte[] splash(Call c) throws IOException {
        // SplashListResponse.splashData (field 1) carries SplashProto entries, which the app's
        // splash parser reads; they are written field by field so any SplashData shape parses.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long now = System.currentTimeMillis();
        for (Object o : store.splashes) {
            Map<String, Object> m = Json.obj(o);
            SplashProto p = new SplashProto();
            p.splashId = Json.str(m, "id");
            p.name = Json.str(m, "name");
            p.desc = Json.str(m, "desc");
            p.startTime = now - Json.num(m, "startBeforeHours") * 3600000L;
            p.endTime = now + Json.num(m, "endAfterHours") * 3600000L;
            p.images = new ImageEntry[]{image(c, Json.str(m, "image"), 1080, 1920)};
            String articleId = Json.str(m, "article");
            if (store.articles.containsKey(articleId)) {
                p.actionInfo = new ActionEntry();
                p.actionInfo.action = "article";
                p.actionInfo.article = articleEntry(c, store.articles.get(articleId));
            }
            out.write(field(1, p));
        }
        SplashListResponse resp = new SplashListResponse();
        return concat(MessageNano.toByteArray(resp), out.toByteArray());
    }

    private byte[] globalConfig(Call c) {
        GlobalConfigResponse resp = new GlobalConfigResponse();
        resp.base = ok();
        List<ConfigEntry> list = new ArrayList<ConfigEntry>();
        for (Map.Entry<String, String> e : store.config.entrySet()) {
            ConfigEntry entry = new ConfigEntry();
            entry.param = e.getKey();
            entry.value = e.getValue();
            list.add(entry);
        }
        resp.configs = list.toArray(new ConfigEntry[0]);
        return MessageNano.toByteArray(resp);
    }

    /** Home feed of a channel: pull down ("1") gives the newest page, pull up ("2") the next older one. */
    private byte[] channelNews(Call c) {
        final long channelId = c.param.channelId;
        BackendStore.Channel channel = store.channels.get(channelId);
        final boolean everything = channelId == 0 || (channel != null && "rec".equals(channel.type));
        List<BackendStore.Article> all = store.articles(new BackendStore.ArticleFilter() {
            @Override
            public boolean accept(BackendStore.Article a) {
                return everything || a.channelId == channelId;
            }
        });
        String key = String.valueOf(channelId);
        Integer offset = c.user.feedOffsets.get(key);
        int from = "2".equals(c.param.action) && offset != null ? offset : 0;
        List<BackendStore.Article> page = page(all, from, c.count(10));
        c.user.feedOffsets.put(key, from + page.size());
        ReadActionResponse resp = new ReadActionResponse();
        resp.base = ok();
        resp.cards = cards(c, page);
        if (everything && from == 0 && !page.isEmpty() && !store.themes.isEmpty()) {
            // the recommend feed's first page carries the hot themes as one theme card, after its third article
            List<CardsEntry> cards = new ArrayList<CardsEntry>(java.util.Arrays.asList(resp.cards));
            List<ThemeEntry> themes = new ArrayList<ThemeEntry>();
            for (Map<String, Object> theme : store.themes.values()) {
                themes.add(theme(c, theme));
            }
            CardsEntry card = card(c, java.util.Collections.<BackendStore.Article>emptyList());
            card.cardsType = "6";
            card.tracks = themes.toArray(new ThemeEntry[0]);
            cards.add(Math.min(3, cards.size()), card);
            resp.cards = cards.toArray(new CardsEntry[0]);
        }
        resp.pageInfo = String.valueOf(from + page.size()) + "/" + all.size();
        return MessageNano.toByteArray(resp);
    }

    /** The user's channels (subscribed) and the others (recommended). */
    private byte[] userChannels(Call c) {
        UserChannelResponse resp = new UserChannelResponse();
        List<ChannelEntry> mine = new ArrayList<ChannelEntry>();
        List<ChannelEntry> others = new ArrayList<ChannelEntry>();
        boolean hasLocal = false;
        for (Long id : c.user.channels) {
            ChannelEntry ch = knownChannel(id);
            if (ch != null) {
                mine.add(ch);
                hasLocal |= "local".equals(ch.type);
            }
        }
        // the 本地 placeholder is the one local slot a city fills: offered only while the user has no local channel
        for (BackendStore.Channel ch : store.channels.values()) {
            if (!c.user.channels.contains(ch.id) && !(hasLocal && "local".equals(ch.type))) {
                others.add(channel(ch));
            }
        }
        resp.subscribedChannels = mine.toArray(new ChannelEntry[0]);
        resp.recommendChannels = others.toArray(new ChannelEntry[0]);
        return MessageNano.toByteArray(resp);
    }

    /** Saves the user's channel list: each reqChannelInfo is a bookshelf.ChannelInfo (channelId, type). */
    private byte[] uploadChannels(Call c) throws IOException {
        List<byte[]> raw = rawFields(c.body, FIELD_REQ_CHANNEL_INFO);
        List<Long> ids = new ArrayList<Long>();
        for (byte[] data : raw) {
            // the app sends bookshelf.ChannelInfo: channelId (1) and type (2)
            com.iflytek.readassistant.dependency.generated.bookshelf.ChannelInfo info =
                    com.iflytek.readassistant.dependency.generated.bookshelf.ChannelInfo.parseFrom(data);
            ChannelEntry ch = knownChannel(info.channelId);
            if (ch != null && !ids.contains(ch.id)) {
                ids.add(ch.id);
            }
        }
        ChannelUploadResponse resp = new ChannelUploadResponse();
        if (!ids.isEmpty() || raw.isEmpty()) {
            c.user.channels.clear();
            c.user.channels.addAll(ids);
            resp.base = ok();
        } else {
            resp.base = fail("channels not found");
        }
        return MessageNano.toByteArray(resp);
    }

    /** A channel this server answers: a stored one (2004) or a city's local channel (2005, 2007); null if none. */
    private ChannelEntry knownChannel(long id) {
        BackendStore.Channel ch = store.channels.get(id);
        if (ch != null) {
            return channel(ch);
        }
        for (Object o : store.cities) {
            if (Json.num(Json.obj(o), "channel") == id) {
                return city(Json.obj(o));
            }
        }
        return null;
    }

    private byte[] cities(Call c) {
        CityListResponse resp = new CityListResponse();
        List<ChannelEntry> list = new ArrayList<ChannelEntry>();
        for (Object o : store.cities) {
            list.add(city(Json.obj(o)));
        }
        resp.cities = list.toArray(new ChannelEntry[0]);
        return MessageNano.toByteArray(resp);
    }

    private byte[] localChannel(Call c) {
        LocalChannelResponse resp = new LocalChannelResponse();
        for (Object o : store.cities) {
            Map<String, Object> m = Json.obj(o);
            // the app asks by the location's city code (as the location SDK reports it, e.g. 0551)
            if (Json.str(m, "cityCode").equals(c.param.cityCode)) {
                resp.channel = city(m);
            }
        }
        return MessageNano.toByteArray(resp);
    }

    private byte[] banners(Call c) {
        BannerResponse resp = new BannerResponse();
        List<BannerProtoItem> list = new ArrayList<BannerProtoItem>();
        for (Object o : store.banners) {
            Map<String, Object> m = Json.obj(o);
            long channel = Json.num(m, "channel");
            if (channel != 0 && channel != c.param.channelId) {
                continue;
            }
            BannerProtoItem item = new BannerProtoItem();
            item.bannerId = Json.str(m, "id");
            item.name = Json.str(m, "name");
            item.desc = Json.str(m, "desc");
            item.imageList = new ImageEntry[]{image(c, Json.str(m, "image"), 750, 300)};
            BackendStore.Article a = store.articles.get(Json.str(m, "article"));
            if (a != null) {
                item.actionInfo = articleAction(c, a);
            }
            list.add(item);
        }
        resp.items = list.toArray(new BannerProtoItem[0]);
        return MessageNano.toByteArray(resp);
    }

    // ---------------------------------------------------------------- articles

    /** Article stream by time: pull up ("2") gives articles older than time, else newer ones. */
    private byte[] articleFeeds(Call c) {
        final long time = c.param.time;
        final boolean older = "2".equals(c.param.action);
        List<BackendStore.Article> list = store.articles(new BackendStore.ArticleFilter() {
            @Override
            public boolean accept(BackendStore.Article a) {
                return time <= 0 || (older ? a.time < time : a.time > time);
            }
        });
        ArticleFeedsResponse resp = new ArticleFeedsResponse();
        resp.blocks = cards(c, page(list, 0, c.count(10)));
        return MessageNano.toByteArray(resp);
    }

    private byte[] articleDetail(Call c) {
        List<String> ids = new ArrayList<String>(Arrays.asList(c.param.articleIds));
        if (c.param.articleId.length() > 0 && !ids.contains(c.param.articleId)) {
            ids.add(c.param.articleId);
        }
        List<ArticleEntry> list = new ArrayList<ArticleEntry>();
        for (String id : ids) {
            BackendStore.Article a = store.articles.get(id);
            if (a != null) {
                list.add(articleEntry(c, a));
            }
        }
        GetArticleDetailResponse resp = new GetArticleDetailResponse();
        resp.articles = list.toArray(new ArticleEntry[0]);
        return MessageNano.toByteArray(resp);
    }

    /** Articles of the same channel or subscription as the given one. */
    private byte[] related(Call c) {
        final BackendStore.Article self = store.articles.get(c.param.articleId);
        List<BackendStore.Article> list = self == null ? new ArrayList<BackendStore.Article>()
                : store.articles(new BackendStore.ArticleFilter() {
                    @Override
                    public boolean accept(BackendStore.Article a) {
                        return a != self && (a.channelId == self.channelId
                                || (a.subId.length() > 0 && a.subId.equals(self.subId)));
                    }
                });
        RelatedArticleResponse resp = new RelatedArticleResponse();
        resp.blocks = cards(c, page(list, 0, 5));
        return MessageNano.toByteArray(resp);
    }

    private byte[] search(Call c) {
        if ("6".equals(c.param.type)) {
            return searchNovels(c);
        }
        if ("2".equals(c.param.type)) {
            return searchAccounts(c);
        }
        List<BackendStore.Article> found = store.search(c.param.keyword);
        SearchResponse resp = new SearchResponse();
        resp.header = new ColumnEntry();
        resp.header.title = c.param.keyword;
        resp.header.pv = found.size();
        resp.header.type = c.param.type;
        resp.blocks = cards(c, page(found, c.param.offset, c.count(20)));
        return MessageNano.toByteArray(resp);
    }

    // ---------------------------------------------------------------- columns and themes

    private byte[] columns(Call c) {
        ColumnListResponse resp = new ColumnListResponse();
        List<ColumnEntry> list = new ArrayList<ColumnEntry>();
        for (BackendStore.Column col : store.columns.values()) {
            list.add(column(c, col));
        }
        resp.data = list.toArray(new ColumnEntry[0]);
        return MessageNano.toByteArray(resp);
    }

    private List<BackendStore.Article> columnArticles(final String columnId) {
        return store.articles(new BackendStore.ArticleFilter() {
            @Override
            public boolean accept(BackendStore.Article a) {
                return a.columnId.equals(columnId);
            }
        });
    }

    /** Column history (by day, one card a day) or column rank (one card). */
    private byte[] columnArticles(Call c, boolean history) {
        BackendStore.Column col = store.columns.get(c.param.columnId);
        List<BackendStore.Article> list = columnArticles(c.param.columnId);
        List<CardsEntry> cards = new ArrayList<CardsEntry>();
        if (history) {
            for (Map.Entry<String, List<BackendStore.Article>> day : byDay(list).entrySet()) {
                CardsEntry card = card(c, day.getValue());
                card.title = day.getKey();
                card.column = col == null ? null : column(c, col);
                cards.add(card);
            }
        } else if (!list.isEmpty()) {
            CardsEntry card = card(c, page(list, 0, c.count(20)));
            card.column = col == null ? null : column(c, col);
            cards.add(card);
        }
        long updated = list.isEmpty() ? 0 : list.get(0).time;
        if (history) {
            ColumnHistoryResponse resp = new ColumnHistoryResponse();
            resp.cards = cards.toArray(new CardsEntry[0]);
            resp.columnInfo = col == null ? null : column(c, col);
            resp.updateTime = updated;
            return MessageNano.toByteArray(resp);
        }
        RankArticleResponse resp = new RankArticleResponse();
        resp.cards = cards.toArray(new CardsEntry[0]);
        resp.columnInfo = col == null ? null : column(c, col);
        resp.updateTime = updated;
        return MessageNano.toByteArray(resp);
    }

    /** Day-listen issues of a column: one per day that has articles; the id is columnId_yyyyMMdd. */
    private byte[] dayListenList(Call c) {
        // the app sends no parameters: the days are those of the day-listen column (type "3")
        String columnId = c.param.columnId;
        for (BackendStore.Column col : store.columns.values()) {
            if (columnId.length() == 0 && "3".equals(col.type)) {
                columnId = col.id;
            }
        }
        List<DayListenInfoProto> list = new ArrayList<DayListenInfoProto>();
        for (Map.Entry<String, List<BackendStore.Article>> day
                : byDay(columnArticles(columnId)).entrySet()) {
            DayListenInfoProto info = new DayListenInfoProto();
            info.dayListenId = columnId + "_" + day.getKey().replace("-", "");
            long duration = 0;
            for (BackendStore.Article a : day.getValue()) {
                duration += readingSeconds(a);
            }
            info.duration = duration;
            list.add(info);
        }
        DayListenListResponse resp = new DayListenListResponse();
        resp.dayListenInfos = list.toArray(new DayListenInfoProto[0]);
        return MessageNano.toByteArray(resp);
    }

    private byte[] dayListenArticles(Call c) {
        String id = c.param.dayListenId;
        int cut = id.lastIndexOf('_');
        DayListenArticleResponse resp = new DayListenArticleResponse();
        if (cut > 0) {
            String day = id.substring(cut + 1);
            List<BackendStore.Article> list = byDay(columnArticles(id.substring(0, cut)))
                    .get(day.length() == 8 ? day.substring(0, 4) + "-" + day.substring(4, 6) + "-"
                            + day.substring(6) : day);
            if (list != null) {
                resp.cards = new CardsEntry[]{card(c, list)};
            }
        }
        return MessageNano.toByteArray(resp);
    }

    private byte[] themeArticles(Call c) {
        final String themeId = c.param.themeId;
        ThemeArticleResponse resp = new ThemeArticleResponse();
        resp.base = ok();
        List<BackendStore.Article> list = store.articles(new BackendStore.ArticleFilter() {
            @Override
            public boolean accept(BackendStore.Article a) {
                return a.themeId.equals(themeId);
            }
        });
        if (!list.isEmpty()) {
            CardsEntry card = card(c, page(list, c.param.offset, c.count(20)));
            Map<String, Object> theme = store.themes.get(themeId);
            if (theme != null) {
                card.tracks = new ThemeEntry[]{theme(c, theme)};
                card.title = Json.str(theme, "title");
            }
            resp.content = new CardsEntry[]{card};
        }
        return MessageNano.toByteArray(resp);
    }

    /** Hot express: one theme card per theme, newest theme first. */
    private byte[] hotExpress(Call c) {
        List<CardsEntry> cards = new ArrayList<CardsEntry>();
        for (Map<String, Object> theme : store.themes.values()) {
            final String id = Json.str(theme, "id");
            List<BackendStore.Article> list = store.articles(new BackendStore.ArticleFilter() {
                @Override
                public boolean accept(BackendStore.Article a) {
                    return a.themeId.equals(id);
                }
            });
            CardsEntry card = card(c, page(list, 0, 3));
            card.cardsType = "6";
            card.title = Json.str(theme, "title");
            card.tracks = new ThemeEntry[]{theme(c, theme)};
            card.updateTime = list.isEmpty() ? 0 : list.get(0).time;
            cards.add(card);
        }
        HotExpressResponse resp = new HotExpressResponse();
        resp.total = cards.size();
        List<CardsEntry> page = page(cards, c.param.offset, c.count(10));
        resp.items = page.toArray(new CardsEntry[0]);
        resp.hasMore = c.param.offset + page.size() < cards.size();
        return MessageNano.toByteArray(resp);
    }

    private byte[] hotExpressArticles(Call c) {
        HotExpressArticleResponse resp = new HotExpressArticleResponse();
        Map<String, Object> theme = store.themes.get(c.param.themeId);
        if (theme != null) {
            resp.category = theme(c, theme);
            resp.header = new ColumnEntry();
            resp.header.columnId = Json.str(theme, "id");
            resp.header.title = Json.str(theme, "title");
            resp.header.desc = Json.str(theme, "desc");
        }
        // the theme's articles, newest first; a load more ("2") continues below the sort cursor
        final String themeId = c.param.themeId;
        final long sort = "2".equals(c.param.action) ? c.param.sort : 0;
        List<BackendStore.Article> list = store.articles(new BackendStore.ArticleFilter() {
            @Override
            public boolean accept(BackendStore.Article a) {
                return a.themeId.equals(themeId) && (sort <= 0 || a.time < sort);
            }
        });
        List<BackendStore.Article> page = page(list, 0, c.count(10));
        resp.items = cards(c, page);
        resp.hasMore = page.size() < list.size();
        return MessageNano.toByteArray(resp);
    }

    private byte[] pushHistory(Call c) {
        // Pushed messages are the articles of the push column, newest first, before time.
        final long time = c.param.time;
        final String pushColumn = store.settings.get("pushColumn");
        List<BackendStore.Article> list = store.articles(new BackendStore.ArticleFilter() {
            @Override
            public boolean accept(BackendStore.Article a) {
                return a.columnId.equals(pushColumn) && (time <= 0 || a.time < time);
            }
        });
        List<BackendStore.Article> page = page(list, 0, c.count(20));
        List<PushHistoryRecord> records = new ArrayList<PushHistoryRecord>();
        for (BackendStore.Article a : page) {
            PushHistoryRecord r = new PushHistoryRecord();
            r.id = "push_" + a.id;
            r.title = a.title;
            r.content = summary(a);
            r.time = a.time;
            r.article = articleEntry(c, a);
            // a tap opens the article (ActionType: type "2" = article)
            r.action = new ActionEntry();
            r.action.action = "article";
            r.action.type = "2";
            r.action.article = r.article;
            records.add(r);
        }
        PushHistoryResponse resp = new PushHistoryResponse();
        resp.records = records.toArray(new PushHistoryRecord[0]);
        resp.hasMore = page.size() < list.size();
        return MessageNano.toByteArray(resp);
    }

    private byte[] bgMusic(Call c) {
        List<BgMusicBean> list = new ArrayList<BgMusicBean>();
        for (Object o : store.bgMusic) {
            Map<String, Object> m = Json.obj(o);
            BgMusicBean b = new BgMusicBean();
            b.id = Json.str(m, "id");
            b.name = Json.str(m, "name");
            b.size = Json.num(m, "size");
            String url = Json.str(m, "url");
            b.url = url.startsWith("http") ? url : c.server + url;
            list.add(b);
        }
        GetBgMusicResponse resp = new GetBgMusicResponse();
        resp.musicList = list.toArray(new BgMusicBean[0]);
        return MessageNano.toByteArray(resp);
    }

    private byte[] guideSites(Call c) {
        GuideSiteResponse resp = new GuideSiteResponse();
        List<GuideSiteProto> list = new ArrayList<GuideSiteProto>();
        for (Object o : store.guideSites) {
            Map<String, Object> m = Json.obj(o);
            GuideSiteProto site = new GuideSiteProto();
            site.id = Json.str(m, "id");
            site.name = Json.str(m, "name");
            String url = Json.str(m, "url");
            site.url = url.startsWith("http") ? url : c.server + url;
            site.imgUrl = imageUrl(c, Json.str(m, "image"));
            list.add(site);
        }
        resp.siteList = list.toArray(new GuideSiteProto[0]);
        return MessageNano.toByteArray(resp);
    }

    private byte[] currentActivities(Call c) {
        CurrentActivityResponse resp = new CurrentActivityResponse();
        List<HtEntryData> list = new ArrayList<HtEntryData>();
        for (Object o : store.activities) {
            Map<String, Object> m = Json.obj(o);
            if ("activity".equals(Json.str(m, "type"))) {
                HtEntryData entry = new HtEntryData();
                entry.entryId = Json.str(m, "id");
                String url = Json.str(m, "url");
                entry.entryUrl = url.startsWith("http") ? url : c.server + url;
                list.add(entry);
            }
        }
        resp.activityInfos = list.toArray(new HtEntryData[0]);
        return MessageNano.toByteArray(resp);
    }

    /** The action that opens a stored article (a banner's, an alert message's button). */
    private ActionEntry articleAction(Call c, BackendStore.Article a) {
        ActionEntry action = new ActionEntry();
        action.action = "article";
        action.type = "2"; // ActionType.TYPE_ARTICLE
        action.article = articleEntry(c, a);
        action.linkUrl = articleUrl(c, a);
        return action;
    }

    /**
     * The stored alert messages (activities of type "message"), with the fields AlertMessageProtobufTask
     * copies: id, title, type (Home shows a type "1" one as a dialog, once), image, entries (the message's
     * articles; Home wants two or more) and the action its button runs (open the article).
     */
    private byte[] activityMessages(Call c) {
        ActivityResponse resp = new ActivityResponse();
        List<AlertMessageItem> list = new ArrayList<AlertMessageItem>();
        for (Object o : store.activities) {
            Map<String, Object> m = Json.obj(o);
            if ("message".equals(Json.str(m, "type"))) {
                AlertMessageItem item = new AlertMessageItem();
                item.msgId = Json.str(m, "id");
                item.title = Json.str(m, "title");
                item.type = Json.str(m, "alertType");
                item.imageDatas = new ImageEntry[]{image(c, Json.str(m, "image"), 600, 800)};
                List<HtEntryData> entries = new ArrayList<HtEntryData>();
                for (Object id : Json.list(m.get("entries"))) {
                    HtEntryData entry = new HtEntryData();
                    entry.entryId = String.valueOf(id);
                    entry.entryUrl = c.server + "/a/" + id;
                    entries.add(entry);
                }
                item.htEntries = entries.toArray(new HtEntryData[0]);
                BackendStore.Article a = store.articles.get(Json.str(m, "article"));
                if (a != null) {
                    item.actionInfos = new ActionEntry[]{articleAction(c, a)};
                }
                list.add(item);
            }
        }
        resp.alertMessages = list.toArray(new AlertMessageItem[0]);
        return MessageNano.toByteArray(resp);
    }

    private byte[] alertMessage(Call c) {
        AlertMessageResponse resp = new AlertMessageResponse();
        for (Object o : store.activities) {
            Map<String, Object> m = Json.obj(o);
            if ("alert".equals(Json.str(m, "type"))) {
                resp.alertMessage = new AlertMessageInfo();
                resp.alertMessage.alertId = Json.str(m, "id");
                resp.alertMessage.alertText = Json.str(m, "text");
            }
        }
        return MessageNano.toByteArray(resp);
    }

    // ---------------------------------------------------------------- what the app posts

    /** A shared article: stored (so search, detail and the share channel find it) and its share url returned. */
    private byte[] uploadShare(Call c) {
        ShareArticleResponse resp = new ShareArticleResponse();
        if (c.param.reqArticle == null) {
            return MessageNano.toByteArray(resp);
        }
        BackendStore.Article a = store.putArticle(c.param.reqArticle.articleId, c.param.reqArticle.title,
                c.param.reqArticle.content, c.param.reqArticle.sourceUrl, c.param.reqArticle.subName, "share");
        BackendStore.Share share = new BackendStore.Share();
        share.shareId = store.newId("sh");
        share.articleId = a.id;
        share.channel = c.param.schannel;
        share.time = System.currentTimeMillis();
        c.user.shares.add(share);
        resp.title = a.title;
        resp.url = c.server + "/share/" + share.shareId;
        return MessageNano.toByteArray(resp);
    }

    private byte[] sensitiveCheck(Call c) {
        String text = c.param.reqArticle == null ? c.param.content
                : c.param.reqArticle.title + "\n" + c.param.reqArticle.content;
        String hit = "";
        for (String word : store.sensitiveWords) {
            if (word.length() > 0 && text.contains(word)) {
                hit = word;
            }
        }
        SensitiveWordCheckResponse resp = new SensitiveWordCheckResponse();
        // 1 passes; a stored sensitive word refuses the share (0)
        resp.result = hit.length() == 0 ? 1 : 0;
        return MessageNano.toByteArray(resp);
    }

    private byte[] userShares(Call c) {
        List<ShareCardData> cards = new ArrayList<ShareCardData>();
        List<BackendStore.Share> shares = new ArrayList<BackendStore.Share>(c.user.shares);
        java.util.Collections.reverse(shares);
        // the app pages by time: a next page holds the shares older than the time it sends
        if (c.param.time > 0) {
            shares.removeIf(s -> s.time >= c.param.time);
        }
        for (BackendStore.Share s : page(shares, c.param.offset, c.count(20))) {
            BackendStore.Article a = store.articles.get(s.articleId);
            ShareCardData d = new ShareCardData();
            if (a != null) {
                d.article = articleEntry(c, a);
                d.article.shareUrl = c.server + "/share/" + s.shareId;
                // stored shares passed the sensitive-word check (1033): approved
                d.article.status = 1;
            }
            d.lastShareTime = s.time;
            d.shareCount = 1;
            d.type = s.channel;
            cards.add(d);
        }
        GetUserShareArticleResponse resp = new GetUserShareArticleResponse();
        resp.profiles = cards.toArray(new ShareCardData[0]);
        resp.hasMore = c.param.offset + cards.size() < shares.size();
        return MessageNano.toByteArray(resp);
    }

    /** Shares found by share id or by article id, across all users (a shared page is public). */
    private byte[] shareDetail(Call c) {
        List<String> shareIds = Arrays.asList(c.param.shareIds);
        List<String> articleIds = Arrays.asList(c.param.articleIds);
        List<ShareCardData> cards = new ArrayList<ShareCardData>();
        for (BackendStore.User u : store.users.values()) {
            for (BackendStore.Share s : u.shares) {
                BackendStore.Article a = store.articles.get(s.articleId);
                if (a != null && (shareIds.contains(s.shareId) || articleIds.contains(s.articleId))) {
                    ShareCardData d = new ShareCardData();
                    d.article = articleEntry(c, a);
                    d.article.shareUrl = c.server + "/share/" + s.shareId;
                    d.lastShareTime = s.time;
                    d.shareCount = 1;
                    d.type = s.channel;
                    cards.add(d);
                }
            }
        }
        GetShareDetailResponse resp = new GetShareDetailResponse();
        resp.profiles = cards.toArray(new ShareCardData[0]);
        return MessageNano.toByteArray(resp);
    }

    /** The user's own voices: the server keeps none (no request creates one), so the list is empty. */
    private byte[] userVoices(Call c) {
        ReadActionResponse resp = new ReadActionResponse();
        resp.base = ok();
        return MessageNano.toByteArray(resp);
    }

    private byte[] deleteShares(Call c) {
        // the app's manage page sends the article ids of the shares (articleIds)
        List<String> ids = new ArrayList<String>(Arrays.asList(c.param.shareIds));
        ids.addAll(Arrays.asList(c.param.articleIds));
        int before = c.user.shares.size();
        for (int i = c.user.shares.size() - 1; i >= 0; i--) {
            BackendStore.Share share = c.user.shares.get(i);
            if (ids.contains(share.shareId) || ids.contains(share.articleId)) {
                c.user.shares.remove(i);
            }
        }
        DeleteShareArticleResponse resp = new DeleteShareArticleResponse();
        resp.base = before == c.user.shares.size() && !ids.isEmpty() ? fail("no such share") : ok();
        return MessageNano.toByteArray(resp);
    }

    private byte[] shareStatus(Call c) {
        return MessageNano.toByteArray(new ShareStatusResponse());
    }

    /** User actions; subscribe / cancelsubscribe (entry subId) change the user's subscriptions. */
    private byte[] userActions(Call c) {
        for (UserActionRequest action : c.param.userActions) {
            c.user.actions++;
            for (com.iflytek.readassistant.dependency.generated.proto.message.ActionEntry e : action.entrys) {
                if ("subId".equals(e.key) && store.subscriptions.containsKey(e.value)) {
                    if ("subscribe".equals(action.action)) {
                        c.user.subscriptions.add(e.value);
                    } else if ("cancelsubscribe".equals(action.action)) {
                        c.user.subscriptions.remove(e.value);
                    }
                }
            }
        }
        return MessageNano.toByteArray(new UserActionResponse());
    }

    /** Url analysis: a stored site's script to run on the client, else the stored article of that url, if any. */
    private byte[] resolveUrl(Call c) {
        ReadActionResponse resp = new ReadActionResponse();
        // A site stored with a resolve script is resolved on the client: the app runs the script on the page.
        String host = c.param.url.replaceFirst("^[a-z]+://([^/:?#]*).*$", "$1");
        for (Object o : store.resolveScripts) {
            Map<String, Object> m = Json.obj(o);
            if (host.equalsIgnoreCase(Json.str(m, "host"))) {
                resp.base = ok();
                resp.resolveType = "1"; // the app's code for "resolve on the client with the script"
                resp.script = new ScriptInfo();
                resp.script.scriptId = Json.num(m, "id");
                resp.script.url = c.param.url;
                resp.script.code = Json.str(m, "code");
                return MessageNano.toByteArray(resp);
            }
        }
        BackendStore.Article a = store.articleByUrl(c.param.url);
        // An article page this server serves (GET /a/<id>), under any of the hosts it stands in for.
        String path = c.param.url.replaceFirst("^[a-z]+://[^/]*", "");
        if (a == null && path.startsWith("/a/")) {
            a = store.articles.get(path.substring(3));
        }
        if (a != null) {
            resp.base = ok();
            resp.article = articleEntry(c, a);
            resp.resolveType = "0"; // the app's code for "resolved by the server, article filled"
        } else {
            resp.base = fail("url not known");
            resp.resolveType = "local";
        }
        return MessageNano.toByteArray(resp);
    }

    /**
     * The app's report of a link it resolved itself: status (1 resolved, 2 failed, 3 bad result), script id,
     * time taken and the script's result as JSON with its content left out. Kept as a report, not an article.
     */
    private byte[] uploadResolved(Call c) {
        ReadActionResponse resp = new ReadActionResponse();
        synchronized (store) {
            store.resolveReports.add(c.param.url + " status=" + c.param.status + " script=" + c.param.scriptId
                    + " time=" + c.param.time + " " + c.param.article);
        }
        resp.base = ok();
        return MessageNano.toByteArray(resp);
    }

    // ---------------------------------------------------------------- subscriptions

    private byte[] userSubscriptions(Call c) {
        List<SubscribeEntry> list = new ArrayList<SubscribeEntry>();
        for (String id : c.user.subscriptions) {
            BackendStore.Subscription s = store.subscriptions.get(id);
            if (s != null) {
                list.add(subscribe(c, s));
            }
        }
        List<SubscribeEntry> page = page(list, c.param.offset, c.count(20));
        GetUserSubscribeResponse resp = new GetUserSubscribeResponse();
        resp.base = ok();
        resp.subscribes = page.toArray(new SubscribeEntry[0]);
        resp.hasMore = c.param.offset + page.size() < list.size();
        return MessageNano.toByteArray(resp);
    }

    private byte[] subscribeCategories(Call c) throws IOException {
        // subCategories (field 2) carries SubCategory entries (id, image, name).
        SubscribeListResponse resp = new SubscribeListResponse();
        resp.base = ok();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (BackendStore.Category cat : store.categories.values()) {
            SubCategory sc = new SubCategory();
            sc.categoryId = cat.id;
            sc.name = cat.name;
            sc.imgUrl = imageUrl(c, cat.image);
            out.write(field(2, sc));
        }
        return concat(MessageNano.toByteArray(resp), out.toByteArray());
    }

    private byte[] categorySubscriptions(Call c) {
        List<SubscribeEntry> list = new ArrayList<SubscribeEntry>();
        for (BackendStore.Subscription s : store.subscriptions.values()) {
            if (c.param.subCategoryId.length() == 0 || c.param.subCategoryId.equals(s.categoryId)) {
                list.add(subscribe(c, s));
            }
        }
        List<SubscribeEntry> page = page(list, c.param.offset, c.count(20));
        GetSubscribeResponse resp = new GetSubscribeResponse();
        resp.base = ok();
        resp.subscribes = page.toArray(new SubscribeEntry[0]);
        resp.hasMore = c.param.offset + page.size() < list.size();
        return MessageNano.toByteArray(resp);
    }

    private byte[] subscriptionArticles(Call c) {
        final String subId = c.param.subId;
        final long time = c.param.time;
        final boolean older = "2".equals(c.param.action);
        List<BackendStore.Article> list = store.articles(new BackendStore.ArticleFilter() {
            @Override
            public boolean accept(BackendStore.Article a) {
                return a.subId.equals(subId) && (time <= 0 || (older ? a.time < time : a.time > time));
            }
        });
        SubArticleResponse resp = new SubArticleResponse();
        BackendStore.Subscription s = store.subscriptions.get(subId);
        if (s != null) {
            resp.header = new ColumnEntry();
            resp.header.columnId = s.subId;
            resp.header.title = s.name;
            resp.header.desc = s.summary;
            resp.header.imgUrl = imageUrl(c, s.image);
        }
        resp.blocks = cards(c, page(list, 0, c.count(10)));
        return MessageNano.toByteArray(resp);
    }

    /** Detail of a subscription, found by id or name; subscribeInfo (field 2) is a SubscribeEntry. */
    private byte[] subscriptionDetail(Call c) throws IOException {
        BackendStore.Subscription found = store.subscriptions.get(c.param.subId);
        for (BackendStore.Subscription s : store.subscriptions.values()) {
            if (found == null && s.name.equals(c.param.subName)) {
                found = s;
            }
        }
        SubscribeDetailResponse resp = new SubscribeDetailResponse();
        resp.base = found == null ? fail("no such subscription") : ok();
        byte[] head = MessageNano.toByteArray(resp);
        return found == null ? head : concat(head, field(2, subscribe(c, found)));
    }

    // ---------------------------------------------------------------- listen list sync

    /**
     * The user's list as the stored events leave it: categories added/modified (1, 2) minus deleted (3),
     * articles added/changed/sorted (5, 6, 9) minus deleted (7), and each article's category from the
     * last add or move (8) that named one.
     */
    private byte[] fullSync(Call c) throws IOException {
        Map<String, ListenCategoryInfo> categories = new LinkedHashMap<String, ListenCategoryInfo>();
        Map<String, ListenItemInfo> items = new LinkedHashMap<String, ListenItemInfo>();
        Map<String, String> itemCategory = new LinkedHashMap<String, String>();
        for (BackendStore.Event e : c.user.events) {
            ListenEventProto event = MessageNano.mergeFrom(new ListenEventProto(), e.data);
            String category = event.categories.length > 0 ? event.categories[0].categorySid : null;
            if ("1".equals(event.action) || "2".equals(event.action)) {
                for (ListenCategoryInfo info : event.categories) {
                    ListenCategoryInfo old = categories.get(info.categorySid);
                    if (old != null && (info.name == null || info.name.isEmpty())) {
                        info.name = old.name;
                    }
                    categories.put(info.categorySid, info);
                }
            } else if ("3".equals(event.action)) {
                for (ListenCategoryInfo info : event.categories) {
                    categories.remove(info.categorySid);
                    itemCategory.values().removeAll(java.util.Collections.singleton(info.categorySid));
                }
            } else if ("5".equals(event.action) || "6".equals(event.action) || "9".equals(event.action)) {
                for (ListenItemInfo info : event.items) {
                    ListenItemInfo old = items.get(info.itemSid);
                    if (old != null && info.article == null) {
                        info.article = old.article;
                    }
                    items.put(info.itemSid, info);
                    if ("5".equals(event.action) && category != null) {
                        itemCategory.put(info.itemSid, category);
                    }
                }
            } else if ("7".equals(event.action)) {
                for (ListenItemInfo info : event.items) {
                    items.remove(info.itemSid);
                    itemCategory.remove(info.itemSid);
                }
            } else if ("8".equals(event.action)) {
                for (ListenItemInfo info : event.items) {
                    if (category == null) {
                        itemCategory.remove(info.itemSid);
                    } else {
                        itemCategory.put(info.itemSid, category);
                    }
                }
            }
        }
        List<com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenRelationInfo> relations =
                new ArrayList<com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenRelationInfo>();
        for (Map.Entry<String, String> link : itemCategory.entrySet()) {
            if (items.containsKey(link.getKey()) && categories.containsKey(link.getValue())) {
                com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenRelationInfo relation =
                        new com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenRelationInfo();
                relation.itemCid = items.get(link.getKey()).itemCid;
                relation.categoryCid = categories.get(link.getValue()).categoryCid;
                relations.add(relation);
            }
        }
        AllListenItemsResponse resp = new AllListenItemsResponse();
        resp.base = ok();
        resp.version = c.user.version;
        resp.categories = categories.values().toArray(new ListenCategoryInfo[0]);
        resp.items = items.values().toArray(new ListenItemInfo[0]);
        resp.relations = relations.toArray(new com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenRelationInfo[0]);
        return MessageNano.toByteArray(resp);
    }

    /** The uploaded article, in the form the full list carries it. */
    private static com.iflytek.readassistant.dependency.generated.proto.bookshelf.ArticleEntry article(
            com.iflytek.readassistant.dependency.generated.bookshelf.ArticleInfo in) {
        if (in == null) {
            return null;
        }
        com.iflytek.readassistant.dependency.generated.proto.bookshelf.ArticleEntry out =
                new com.iflytek.readassistant.dependency.generated.proto.bookshelf.ArticleEntry();
        out.articleId = in.articleId;
        out.title = in.title;
        out.content = in.content;
        out.contentUrl = in.contentUrl;
        out.sourceUrl = in.sourceUrl;
        out.hasServerContent = in.hasServerContent;
        return out;
    }

    /**
     * Keeps each uploaded event, numbered with the user's next version, as the ListenEventProto the
     * app reads back: the posted action, time, items and categories, each with its server id
     * (the one it already has, or a new one for a client id seen for the first time).
     */
    private byte[] uploadSync(Call c) throws IOException {
        List<ListenEventProto> result = new ArrayList<ListenEventProto>();
        for (byte[] data : rawFields(c.body, FIELD_REQ_LISTEN_EVENTS)) {
            com.iflytek.readassistant.dependency.generated.bookshelf.SyncRequest req =
                    MessageNano.mergeFrom(new com.iflytek.readassistant.dependency.generated.bookshelf.SyncRequest(), data);
            ListenEventProto event = new ListenEventProto();
            event.action = req.action;
            event.time = req.time;
            event.version = ++c.user.version;
            List<ListenItemInfo> items = new ArrayList<ListenItemInfo>();
            for (com.iflytek.readassistant.dependency.generated.bookshelf.ItemInfo in : req.reqItems) {
                ListenItemInfo item = new ListenItemInfo();
                item.itemCid = in.itemCid;
                item.itemSid = serverId(c.user, in.itemSid, in.itemCid);
                item.article = article(in.article);
                item.order = in.sort;
                item.source = in.source;
                item.updateTime = in.modifyTime;
                items.add(item);
            }
            event.items = items.toArray(new ListenItemInfo[0]);
            List<ListenCategoryInfo> categories = new ArrayList<ListenCategoryInfo>();
            for (com.iflytek.readassistant.dependency.generated.bookshelf.CategoryInfo in : req.reqCategorys) {
                ListenCategoryInfo category = new ListenCategoryInfo();
                category.categoryCid = in.categoryCid;
                category.categorySid = serverId(c.user, in.categorySid, in.categoryCid);
                category.name = in.name;
                category.order = in.sort;
                category.updateTime = in.modifyTime;
                categories.add(category);
            }
            event.categories = categories.toArray(new ListenCategoryInfo[0]);
            BackendStore.Event e = new BackendStore.Event();
            e.version = event.version;
            e.data = MessageNano.toByteArray(event);
            c.user.events.add(e);
            result.add(event);
        }
        UploadSyncResponse resp = new UploadSyncResponse();
        resp.events = result.toArray(new ListenEventProto[0]);
        return MessageNano.toByteArray(resp);
    }

    /** The server id of a client id: the posted one, the one given before, or a new one. */
    private static String serverId(BackendStore.User user, String sid, String cid) {
        if (sid != null && !sid.isEmpty()) {
            return sid;
        }
        if (cid == null || cid.isEmpty()) {
            return sid;
        }
        String known = user.serverIds.get(cid);
        if (known == null) {
            known = "s" + (user.serverIds.size() + 1) + "-" + Integer.toHexString(cid.hashCode());
            user.serverIds.put(cid, known);
        }
        return known;
    }

    /** The events stored after the version the app has. */
    private byte[] incrementalSync(Call c) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (BackendStore.Event e : c.user.events) {
            if (e.version > c.param.version) {
                out.write(fieldBytes(1, e.data));
            }
        }
        return concat(MessageNano.toByteArray(new ListenEventsResponse()), out.toByteArray());
    }

    private byte[] listenItemContent(Call c) {
        List<ListenItemContentInfo> list = new ArrayList<ListenItemContentInfo>();
        for (String sid : c.param.folderItemSids) {
            BackendStore.Article a = store.articles.get(sid);
            if (a != null) {
                ListenItemContentInfo info = new ListenItemContentInfo();
                info.itemSid = sid;
                info.source = a.origin;
                info.articleInfo = articleEntry(c, a);
                list.add(info);
            }
        }
        ListenItemContentResponse resp = new ListenItemContentResponse();
        resp.base = ok();
        resp.items = list.toArray(new ListenItemContentInfo[0]);
        return MessageNano.toByteArray(resp);
    }

    // ---------------------------------------------------------------- user, weather, engine, feedback

    private byte[] userIndex(Call c) {
        UserIndexResponse resp = new UserIndexResponse();
        resp.indexInfo = new UserIndexInfo();
        resp.indexInfo.shareCount = c.user.shares.size();
        resp.indexInfo.listenCount = c.user.events.size();
        resp.indexInfo.playTime = c.user.actions;
        return MessageNano.toByteArray(resp);
    }

    private byte[] forecast(Call c) {
        List<ForecastItem> list = new ArrayList<ForecastItem>();
        for (Object o : store.weather) {
            Map<String, Object> m = Json.obj(o);
            if (c.param.code.length() > 0 && !c.param.code.equals(Json.str(m, "code"))) {
                continue;
            }
            ForecastItem f = new ForecastItem();
            f.city = Json.str(m, "city");
            f.date = System.currentTimeMillis();
            f.updateTime = f.date;
            f.weather = Json.str(m, "weather");
            f.temperature = Json.str(m, "temperature");
            f.highestTemp = Json.str(m, "high");
            f.lowestTemp = Json.str(m, "low");
            f.wind = Json.str(m, "wind");
            f.power = Json.str(m, "power");
            f.realTimePower = f.power;
            f.humidity = Json.str(m, "humidity");
            f.desc = Json.str(m, "desc");
            list.add(f);
        }
        ForecastResponse resp = new ForecastResponse();
        resp.items = list.toArray(new ForecastItem[0]);
        return MessageNano.toByteArray(resp);
    }

    private byte[] engineConfig(Call c) {
        ReadActionResponse resp = new ReadActionResponse();
        resp.base = ok();
        String type = store.settings.get("engineType");
        resp.engineType = type == null ? 0 : Integer.parseInt(type);
        return MessageNano.toByteArray(resp);
    }

    private byte[] feedback(Call c) {
        ReadActionResponse resp = new ReadActionResponse();
        if (c.param.content.trim().length() == 0) {
            resp.base = fail("empty feedback");
        } else {
            store.feedback.add(c.user.uid + ": " + c.param.content + " " + c.param.extension);
            resp.base = ok();
        }
        return MessageNano.toByteArray(resp);
    }

    // ---------------------------------------------------------------- novel mall

    /** 公众号 search: one subscribe card per account whose name or summary holds the keyword. */
    private byte[] searchAccounts(Call c) {
        String keyword = c.param.keyword == null ? "" : c.param.keyword.trim();
        List<CardsEntry> found = new ArrayList<CardsEntry>();
        for (BackendStore.Subscription s : store.subscriptions.values()) {
            if (keyword.length() > 0 && (s.name + " " + s.summary).contains(keyword)) {
                CardsEntry card = new CardsEntry();
                card.cardsType = "2";
                card.title = s.name;
                card.subscribes = new SubscribeEntry[] {subscribe(c, s)};
                found.add(card);
            }
        }
        SearchResponse resp = new SearchResponse();
        resp.header = new ColumnEntry();
        resp.header.title = c.param.keyword;
        resp.header.pv = found.size();
        resp.header.type = c.param.type;
        resp.blocks = page(found, c.param.offset, c.count(20)).toArray(new CardsEntry[0]);
        return MessageNano.toByteArray(resp);
    }

    /** 1009 with type "6" (novel): the stored books whose title, author or summary hold the keyword, one card a book. */
    private byte[] searchNovels(Call c) {
        String keyword = c.param.keyword == null ? "" : c.param.keyword.trim();
        List<CardsEntry> found = new ArrayList<CardsEntry>();
        for (Object o : store.novels) {
            Map<String, Object> m = Json.obj(o);
            String text = Json.str(m, "title") + " " + Json.str(m, "author") + " " + Json.str(m, "summary");
            if (keyword.length() > 0 && text.contains(keyword)) {
                CardsEntry card = new CardsEntry();
                card.cardsType = "100";
                card.title = Json.str(m, "title");
                card.novels = new NovelEntry[] {novel(c, m)};
                found.add(card);
            }
        }
        int from = Math.min(Math.max(c.param.offset, 0), found.size());
        int to = Math.min(from + c.count(20), found.size());
        SearchResponse resp = new SearchResponse();
        resp.header = new ColumnEntry();
        resp.header.title = c.param.keyword;
        resp.header.pv = found.size();
        resp.header.type = c.param.type;
        resp.blocks = found.subList(from, to).toArray(new CardsEntry[0]);
        return MessageNano.toByteArray(resp);
    }

    /** 1040 all books (one card a book, paged by offset/count) or 1041 the recommended books (one card). */
    private byte[] novels(Call c, boolean recommended) {
        List<NovelEntry> books = new ArrayList<NovelEntry>();
        for (Object o : store.novels) {
            Map<String, Object> m = Json.obj(o);
            if (!recommended || Json.bool(m, "recommend")) {
                books.add(novel(c, m));
            }
        }
        BookListResponse resp = new BookListResponse();
        resp.base = ok();
        List<CardsEntry> cards = new ArrayList<CardsEntry>();
        if (recommended) {
            CardsEntry card = new CardsEntry();
            card.cardsType = "100";
            card.novels = books.toArray(new NovelEntry[0]);
            cards.add(card);
        } else {
            int from = Math.min(Math.max(c.param.offset, 0), books.size());
            int to = Math.min(from + c.count(20), books.size());
            for (NovelEntry book : books.subList(from, to)) {
                CardsEntry card = new CardsEntry();
                card.cardsType = "100";
                card.id = cards.size() + from;
                card.title = book.title;
                card.novels = new NovelEntry[] {book};
                cards.add(card);
            }
            resp.hasMore = to < books.size();
        }
        resp.cards = cards.toArray(new CardsEntry[0]);
        return MessageNano.toByteArray(resp);
    }

    /** 1042 chapters of reqBook[0] (or bookId) from sort = offset (sorts start at 1, as the app asks), count of them; content at /novel/<id>/<sort>. */
    private byte[] novelChapters(Call c) {
        String bookId = c.param.reqBook != null && c.param.reqBook.length > 0 && c.param.reqBook[0] != null
                ? c.param.reqBook[0].bookId : c.param.bookId;
        BookChapterResponse resp = new BookChapterResponse();
        Map<String, Object> book = store.novel(bookId);
        if (book == null) {
            BackendServer.log("1042: no such book " + bookId);
            resp.base = fail("no such book " + bookId);
            return MessageNano.toByteArray(resp);
        }
        resp.base = ok();
        List<Object> chapters = Json.list(book.get("chapters"));
        int from = Math.min(Math.max(c.param.offset, 1) - 1, chapters.size());
        int to = Math.min(from + c.count(100), chapters.size());
        List<ChapterEntry> list = new ArrayList<ChapterEntry>();
        for (int i = from; i < to; i++) {
            list.add(chapter(c, bookId, i + 1, Json.obj(chapters.get(i))));
        }
        resp.chapters = list.toArray(new ChapterEntry[0]);
        resp.hasMore = to < chapters.size();
        return MessageNano.toByteArray(resp);
    }

    private NovelEntry novel(Call c, Map<String, Object> m) {
        NovelEntry e = new NovelEntry();
        e.novelId = Json.str(m, "id");
        e.title = Json.str(m, "title");
        e.author = Json.str(m, "author");
        e.summary = Json.str(m, "summary");
        e.shortSummary = e.summary;
        e.finished = Json.bool(m, "finished");
        e.image = image(c, Json.str(m, "image"), 120, 160);
        List<Object> chapters = Json.list(m.get("chapters"));
        e.chapterNum = chapters.size();
        long words = 0;
        for (Object ch : chapters) {
            words += Json.str(Json.obj(ch), "content").length();
        }
        e.words = words;
        // stored plain: no compression, no encryption
        e.compressMode = "0";
        e.encryptPolicy = "0";
        BookSourceEntry source = new BookSourceEntry();
        source.sourceId = "stand-in";
        source.sourceName = "书城";
        source.compressMode = "0";
        source.encryptPolicy = "0";
        e.source = source;
        if (!chapters.isEmpty()) {
            e.latestChapter = chapter(c, e.novelId, chapters.size() - 1, Json.obj(chapters.get(chapters.size() - 1)));
        }
        return e;
    }

    private ChapterEntry chapter(Call c, String bookId, int sort, Map<String, Object> m) {
        ChapterEntry e = new ChapterEntry();
        e.chapterId = bookId + "_" + sort;
        e.name = Json.str(m, "name");
        e.sort = sort;
        e.words = Json.str(m, "content").length();
        e.contentUrl = c.server + "/novel/" + bookId + "/" + sort;
        return e;
    }

    // ---------------------------------------------------------------- builders

    static BaseResponse ok() {
        BaseResponse base = new BaseResponse();
        base.code = OK;
        base.retCode = OK;
        base.resultCode = OK;
        base.result = OK;
        return base;
    }

    static BaseResponse fail(String why) {
        BaseResponse base = new BaseResponse();
        base.code = "800001";
        base.retCode = "800001";
        base.resultCode = "800001";
        base.result = why;
        return base;
    }

    private String imageUrl(Call c, String image) {
        if (image == null || image.length() == 0) {
            return "";
        }
        return image.startsWith("http") ? image : c.server + "/img/" + image;
    }

    private ImageEntry image(Call c, String image, int width, int height) {
        ImageEntry e = new ImageEntry();
        e.imgUrl = imageUrl(c, image);
        e.originUrl = e.imgUrl;
        e.width = width;
        e.height = height;
        return e;
    }

    private String articleUrl(Call c, BackendStore.Article a) {
        return a.sourceUrl.length() > 0 ? a.sourceUrl : c.server + "/a/" + a.id;
    }

    static String summary(BackendStore.Article a) {
        String text = a.content.replace('\n', ' ');
        return text.length() > 80 ? text.substring(0, 80) : text;
    }

    static long readingSeconds(BackendStore.Article a) {
        // about 4 characters a second when read aloud; the app reads durations in seconds
        return (a.title.length() + a.content.length() + 3) / 4;
    }

    ArticleEntry articleEntry(Call c, BackendStore.Article a) {
        ArticleEntry e = new ArticleEntry();
        e.articleId = a.id;
        e.title = a.title;
        e.content = a.content;
        e.hasServerContent = a.content.length() > 0;
        e.sourceName = a.sourceName;
        e.sourceUrl = articleUrl(c, a);
        e.shareUrl = c.server + "/a/" + a.id;
        e.updateTime = a.time;
        e.sort = a.time;
        e.duration = readingSeconds(a);
        e.contentSource = "share".equals(a.origin) ? "00" : (a.subId.length() > 0 ? "02" : "article");
        e.itemType = "article";
        if (a.image.length() > 0) {
            e.template = "1";
            e.middleImages = new ImageEntry[]{image(c, a.image, 228, 160)};
            e.largeImages = new ImageEntry[]{image(c, a.image, 690, 388)};
        } else {
            e.template = "0";
        }
        BackendStore.Subscription s = store.subscriptions.get(a.subId);
        if (s != null) {
            e.subscribe = subscribe(c, s);
        }
        return e;
    }

    private CardsEntry card(Call c, List<BackendStore.Article> list) {
        CardsEntry card = new CardsEntry();
        List<ArticleEntry> records = new ArrayList<ArticleEntry>();
        for (BackendStore.Article a : list) {
            records.add(articleEntry(c, a));
        }
        card.id = list.isEmpty() ? 0 : list.get(0).time;
        card.cardsType = "1";
        card.cardsTemplate = "1";
        card.records = records.toArray(new ArticleEntry[0]);
        card.updateTime = list.isEmpty() ? 0 : list.get(0).time;
        return card;
    }

    /** One article card per article, as the home feed shows them. */
    private CardsEntry[] cards(Call c, List<BackendStore.Article> list) {
        List<CardsEntry> cards = new ArrayList<CardsEntry>();
        for (BackendStore.Article a : list) {
            cards.add(card(c, java.util.Collections.singletonList(a)));
        }
        return cards.toArray(new CardsEntry[0]);
    }

    private ChannelEntry channel(BackendStore.Channel ch) {
        ChannelEntry info = new ChannelEntry();
        info.id = ch.id;
        info.name = ch.name;
        info.type = ch.type;
        info.fixed = ch.fixed;
        info.adcode = ch.adcode;
        return info;
    }

    private ChannelEntry city(Map<String, Object> m) {
        ChannelEntry info = new ChannelEntry();
        info.id = Json.num(m, "channel");
        info.name = Json.str(m, "name");
        info.adcode = Json.str(m, "code");
        info.namePrefix = Json.str(m, "prefix");
        info.type = "local";
        return info;
    }

    private ColumnEntry column(Call c, BackendStore.Column col) {
        ColumnEntry e = new ColumnEntry();
        e.columnId = col.id;
        e.title = col.title;
        e.desc = col.desc;
        e.type = col.type;
        e.imgUrl = imageUrl(c, col.image);
        e.largeImgUrl = e.imgUrl;
        e.pv = columnArticles(col.id).size();
        return e;
    }

    private ThemeEntry theme(Call c, Map<String, Object> m) {
        ThemeEntry t = new ThemeEntry();
        t.themeId = Json.str(m, "id");
        t.title = Json.str(m, "title");
        t.desc = Json.str(m, "desc");
        t.imgUrl = imageUrl(c, Json.str(m, "image"));
        t.largeImgUrl = t.imgUrl;
        t.type = "theme";
        for (BackendStore.Article a : store.articles.values()) {
            // updated when its newest article came
            if (a.themeId.equals(t.themeId)) {
                t.updateTime = Math.max(t.updateTime, a.time);
            }
        }
        return t;
    }

    private SubscribeEntry subscribe(Call c, BackendStore.Subscription s) {
        SubscribeEntry e = new SubscribeEntry();
        e.subId = s.subId;
        e.name = s.name;
        e.originName = s.name;
        e.summary = s.summary;
        e.imageUrl = imageUrl(c, s.image);
        e.largeImgUrl = e.imageUrl;
        e.hasSubed = c.user.subscriptions.contains(s.subId);
        int count = 0;
        for (BackendStore.User u : store.users.values()) {
            if (u.subscriptions.contains(s.subId)) {
                count++;
            }
        }
        e.subCount = count;
        return e;
    }

    private static Map<String, List<BackendStore.Article>> byDay(List<BackendStore.Article> list) {
        Map<String, List<BackendStore.Article>> days = new LinkedHashMap<String, List<BackendStore.Article>>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        for (BackendStore.Article a : list) {
            String day = format.format(new Date(a.time));
            List<BackendStore.Article> bucket = days.get(day);
            if (bucket == null) {
                bucket = new ArrayList<BackendStore.Article>();
                days.put(day, bucket);
            }
            bucket.add(a);
        }
        return days;
    }

    static <T> List<T> page(List<T> list, int offset, int count) {
        int from = Math.max(0, Math.min(offset, list.size()));
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + Math.max(count, 0))));
    }

    static String firstNonEmpty(String a, String b) {
        return a != null && a.length() > 0 ? a : b;
    }

    // ---------------------------------------------------------------- raw wire helpers

    /** A length-delimited field holding a message. */
    static byte[] field(int number, MessageNano message) {
        return fieldBytes(number, MessageNano.toByteArray(message));
    }

    static byte[] fieldBytes(int number, byte[] data) {
        try {
            byte[] out = new byte[CodedOutputByteBufferNano.computeBytesSize(number, data)];
            CodedOutputByteBufferNano.newInstance(out).writeBytes(number, data);
            return out;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** The raw contents of every length-delimited occurrence of a field in a message. */
    static List<byte[]> rawFields(byte[] message, int number) throws IOException {
        List<byte[]> list = new ArrayList<byte[]>();
        CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(message);
        while (true) {
            int tag = in.readTag();
            if (tag == 0) {
                return list;
            }
            if (WireFormatNano.getTagFieldNumber(tag) == number
                    && (tag & 7) == 2) {
                list.add(in.readBytes());
            } else if (!in.skipField(tag)) {
                return list;
            }
        }
    }
}

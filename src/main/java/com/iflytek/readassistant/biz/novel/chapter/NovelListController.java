/*
 * Manages the user's local novel list on top of a RouteWrapperCache: adding, removing, updating,
 * reading sorted, and searching stored NovelItems. One process-wide instance is reached through
 * getInstance, and init must run once so the store initialises and InitInsertCallback can seed
 * default novels. Each mutation writes the store first, then posts a RouteFlag on the novel event
 * bus so that views can refresh. Deletions also post a RouteWhitelist carrying the removed items
 * and pass file removal to a worker thread. Ordering relies on each item's order value, which
 * insertItem sets to the current time.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.filter.RouteWrapperCache;
import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.biz.novel.chapter.event.RouteFlag;
import com.iflytek.readassistant.biz.novel.chapter.event.RouteWhitelist;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.ServerNovelInfo;
import com.iflytek.readassistant.route.data.model.NovelSourceSite;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.ColorUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @ClassName: NovelListController
 * @Description: 小说列表管理类
 */
public class NovelListController {

    private static final String TAG = "NovelListController";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * controller to other threads.
     */
    private static volatile NovelListController instance;

    /**
     * 存储
     */
    RouteWrapperCache store;

    /**
     * The store is created once here and bound to the application context.
     */
    private NovelListController() {
        store = new RouteWrapperCache(ReadAssistantApp.getAppContext());
    }

    public static NovelListController getInstance() {
        if (instance == null) {
            // 同步化创建单例类
            synchronized (NovelListController.class) {
                if (instance == null) {
                    instance = new NovelListController();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before relying on the default novels. The store reports completion through
     * InitInsertCallback, which seeds them and posts a list change.
     */
    public final void init() {
        if (store != null) {
            store.init(new InitInsertCallback(this));
        }
    }

    public final void insertItem(NovelItem info) {
        if (info == null) {
            Logger.w(TAG, "insertOrUpdatePlayListInfo but info is empty");
            return;
        }

        // An existing id makes this a no-op: the stored item is kept as it is and no event is
        // posted. Use updateItem to change a stored item.
        NovelItem exist = store.find(info.getNovelId());
        if (exist != null) {
            Logger.i(TAG, "insertItem()| has item, not exist");
            return;
        }

        DataStatisticsHelper.recordOpEventWithParams("FT11003",
                EventExtraBuilder.newBuilder()
                        .putExtra("d_type", "4")
                        .putExtra("d_source", null)
                        .putExtra("d_article_id", null)
                        .putExtra("d_title", info.getTitle())
                        .putExtra("d_url", null)
                        .getExtraMap());
        // Stamping the current time puts a new item at the top of the newest-first order in
        // getItems.
        info.setOrder(System.currentTimeMillis());
        store.add(info);

        postListChanged(false);
    }

    /**
     * Removes one novel by id. The store entry is removed and both events are posted before the
     * directory deletion is queued on the worker thread. An empty id or unknown novel returns
     * without posting any events.
     */
    public final void deleteItemByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "deleteItemByKey but novelId is empty");
            return;
        }

        NovelItem item = store.find(key);
        if (item == null) {
            Logger.i(TAG, "deleteItemByKey()| novel not exists, return");
            return;
        }

        store.removeMatching(key);

        postListChanged(false);

        // 通知删除
        postItemsDeleted(item);


        // 删除文件
        TaskHandlers.getWorkerHandler().post(new DeleteItemTask(this, item));
    }

    /**
     * Batch removal with no existence check: every listed item is removed from the store and
     * reported as deleted, even if it was not stored. A null or empty list does nothing.
     */
    public final void deleteItems(List<NovelItem> delList) {
        if (CollectionUtils.isEmpty(delList)) {
            Logger.i(TAG, "deleteList()| param is empty");
            return;
        }

        // 先从存储中删除
        store.removeAll(delList);

        // 通知删除
        NovelItem items[] = new NovelItem[delList.size()];
        // The list is copied into an array because postItemsDeleted takes varargs.
        delList.toArray(items);

        postListChanged(false);
        postItemsDeleted(items);

        // 删除文件
        ArrayList<NovelItem> delItemList = new ArrayList<NovelItem>(delList);
        // The worker gets its own ArrayList copy, so later changes to the caller's list don't
        // alter which directories are deleted.
        TaskHandlers.getWorkerHandler().post(new DeleteItemsTask(this, delItemList));
    }

    /**
     * Writes the item to the store and posts a list change; the event is posted even when store is
     * null.
     */
    public final void updateItem(NovelItem info) {
        if (info == null) {
            Logger.w(TAG, "updateItem item is empty");
            return;
        }
        if (null != store) {
            store.update(info);
        }
        postListChanged(false);
    }

    public final NovelItem getItemByKey(String key) {
        NovelItem item = store.find(key);
        return item;
    }

    /**
     * Returns the stored novels sorted in place, newest order first; for example, orders 100, 300
     * and 200 become 300, 200, 100. A null result from the store is returned as null.
     */
    public final List<NovelItem> getItems() {
        List<NovelItem> novelList = this.store.getAll();
        if (novelList != null) {
            Collections.sort(novelList, new ItemUpdateComparator(this));
        }
        return novelList;
    }

    /**
     * 查看更新设为已更新状态
     */
    public static void setUpdated(NovelItem novelItem) {
        // Clears the update mark on the current source site and on every listed site with the same
        // site id. The comparison is null-safe, so two null ids match. The item is then persisted
        // through the singleton's updateItem, which posts a list change. Nothing happens when the
        // item or its current site is null.
        Logger.i(TAG, "setUpdate() novelItem = " + novelItem + ", hasUpdate = " + false);
        if (novelItem != null) {
            NovelSourceSite currentSourceSite = novelItem.getCurrentSourceSite();
            if (currentSourceSite != null) {
                currentSourceSite.clearUpdate();
                List<NovelSourceSite> list = novelItem.getNovelSourceSiteList();
                if (!CollectionUtils.isEmpty(list)) {
                    for (NovelSourceSite siteInfo : list) {
                        if (StringUtils.equalsNullSafe(siteInfo.getSiteId(), currentSourceSite.getSiteId())) {
                            siteInfo.clearUpdate();
                        }
                    }
                }

                // 更新存储
                NovelListController.getInstance().updateItem(novelItem);
            }
        }
    }

    /**
     * 有更新
     */
    public static boolean hasUpdate(NovelItem novelItem) {
        // Returns false for a null item or a missing current site. Otherwise it returns only the
        // current site's own update flag and ignores the other sites.
        boolean bUpdate = false;
        if (novelItem != null) {
            NovelSourceSite currentSourceSite = novelItem.getCurrentSourceSite();
            if (currentSourceSite != null) {
                bUpdate = currentSourceSite.getHasUpdate();
            }
        }

        return bUpdate;
    }

    /**
     * 搜索本地小说
     */
    public final List<NovelItem> searchItems(final String key) {

        // Returns highlighted copies of novels whose title or author contains the trimmed keyword,
        // in getItems order. A null or blank keyword, or an empty library, returns null; no
        // matches returns an empty list.
        String keyword = key != null ? key.trim() : null;

        if (StringUtils.isEmpty(keyword)) {
            return null;
        }

        // 从存储获取
        List<NovelItem> novelList = getItems();
        if (CollectionUtils.isEmpty(novelList)) {
            return null;
        }

        List<NovelItem> searchList = new ArrayList<NovelItem>();

        // The highlight color is read once from the current skin, not once per novel.
        int color = SkinManagerImpl.getInstance().getResources().getColor(R.color.ra_color_main);

        for (NovelItem novel : novelList) {
            String title = novel.getTitle();
            String author = null;
            // The author comes from the server info stored in the item, not from the item's own
            // author field.
            ServerNovelInfo info = DataConverter.extractServerNovelInfo(novel);
            if (info != null) {
                author = info.getAuthor();
            }

            boolean find = false;
            if (!StringUtils.isEmpty(title)) {
                // Case-sensitive substring match; the title is checked first, and the author only
                // when the title misses.
                find = title.contains(keyword);
            }

            if (!find && !StringUtils.isEmpty(author)) {
                find = author.contains(keyword);
            }
            if (find) {
                // The highlight setters run on the copy, not on the item returned by getItems.
                NovelItem searched = novel.copy();

                if (!StringUtils.isEmpty(title)) {
                    // Every occurrence is wrapped; for example, title abcab with keyword ab
                    // becomes <hl>ab</hl>c<hl>ab</hl> in the origin form. Both title and author
                    // are highlighted even when only one of them matched.
                    String hlTitle = title.replace(keyword,
                            "<font color=\"" + ColorUtils.toHexColor(color) + "\">" + keyword + "</font>");
                    searched.setHighLightTitle(hlTitle);

                    String originTitle = title.replace(keyword, "<hl>" + keyword + "</hl>");
                    searched.setOriginTitle(originTitle);
                }

                if (!StringUtils.isEmpty(author)) {
                    String hlAuthor = author.replace(keyword,
                            "<font color=\"" + ColorUtils.toHexColor(color) + "\">" + keyword + "</font>");
                    searched.setHighLightAuthor(hlAuthor);

                    String originAuthor = author.replace(keyword, "<hl>" + keyword + "</hl>");
                    searched.setOriginAuthor(originAuthor);
                }
                searchList.add(searched);
            }
        }
        return searchList;
    }

    /**
     * Posts a RouteFlag on the novel bus whose enabled flag carries needOpenLast. It is true when
     * called from the default-novel seeding and false from this class's mutations.
     */
    public static void postListChanged(boolean needOpenLast) {
        RouteFlag routeFlag = new RouteFlag();
        routeFlag.setEnabled(needOpenLast);
        EventBusManager.getBus(EventBusKeys.NOVEL).post(routeFlag);
    }

    /**
     * Wraps all the removed items in one RouteWhitelist event on the novel bus.
     */
    private static void postItemsDeleted(NovelItem... items) {
        RouteWhitelist delNovelsEvent = new RouteWhitelist(items);
        EventBusManager.getBus(EventBusKeys.NOVEL).post(delNovelsEvent);
    }


}

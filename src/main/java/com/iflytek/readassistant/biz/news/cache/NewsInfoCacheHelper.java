/*
 * In-memory and database cache of news cards for one channel. Callers use it to load, save, page
 * and renumber cards. The work is queued as messages to a CacheHandler, so database access and
 * JSON persistence run on one worker thread, while the in-memory list is read and written under a
 * lock from any thread. init must finish before getCacheCards returns anything. saveNewsCache
 * updates memory at once and the database later. queryCache and filterNewsCache report their
 * results through callbacks that run on the worker thread. Per-channel time bounds are kept in
 * cacheTimes and stored in settings as JSON.
 */
package com.iflytek.readassistant.biz.news.cache;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.news.db.DbHelperHolder;
import com.iflytek.readassistant.biz.news.db.SubArticleDbHelper;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.PullDirection;
import com.iflytek.ys.core.callback.TaskCallback;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <pre>
 * 新闻列表数据缓存
 *
 * </pre>
 */
public final class NewsInfoCacheHelper  {

    /**
     * This thread is static and shared by every helper instance. Each instance has its own
     * CacheHandler on this thread's looper, so the jobs of all channels run one after another on
     * one thread.
     */
    private static HandlerThread handlerThread = null;

    /**
     * 请求的频道ID
     */
    final String channelId;

    /**
     * 同步控制
     */
    private final Object lock = new Object();

    /**
     * 初始化是否完成的标志
     */
    volatile boolean initialized = false;

    /**
     * 数据库操作实体
     */
    SubArticleDbHelper dataSource;

    /**
     * 工作线程上的消息处理
     */
    CacheHandler handler;

    /**
     * 内存中的私有数据CACHE
     */
    LinkedList<CardsInfo> newsList;

    /**
     * 各频道的最大最小缓存时间，以及本地的最大最新缓存时间
     */
    ConcurrentHashMap<String, NewsTimeCache> cacheTimes;

    private Context context;

    /**
     * @param channelId 频道ID
     */
    public NewsInfoCacheHelper(String channelId) {
        // A channel id is required because every database filter and every time-cache key depends
        // on it.
        if (null == channelId) {
            throw new RuntimeException("channelId is null");
        }

        // The thread is started only by the first instance. Later instances reuse the same running
        // looper.
        if (null == handlerThread) {
            handlerThread = new HandlerThread("NewsInfoCacheHelper");
            handlerThread.setPriority(2);
            handlerThread.start();
        }

        this.channelId = channelId;
        this.context = ReadAssistantApp.getAppContext();
        this.cacheTimes = new ConcurrentHashMap<String, NewsTimeCache>();
        this.dataSource = DbHelperHolder.getSubArticleHelper(ReadAssistantApp.getAppContext());

        this.handler = new CacheHandler(this, handlerThread.getLooper());
    }

    /**
     * 初始化(查询数据库)
     *
     * @param callback
     */
    public final void init(TaskCallback<List<CardsInfo>> callback) {
        Logger.debug("NewsInfoCacheHelper", "init");
        Message msg = handler.obtainMessage();
        msg.what = CacheHandler.MSG_INIT;
        msg.obj = callback;
        handler.sendMessage(msg);
    }

    /**
     * 保存列表数据(内存+数据库)
     *
     * @param type
     * @param newses
     */
    public final void saveNewsCache(PullDirection type, List<CardsInfo> newses) {

        // Empty input is ignored, and nothing is queued for the database.
        if ( newses==null ||  newses.size() == 0) {
            Logger.warn("NewsInfoCacheHelper", "saveNewsCache list is empty");
            return;
        }

        // 添加内存
        addToCache(type, newses);

        // 更新DB
        Message msg = handler.obtainMessage();
        msg.what = CacheHandler.MSG_SAVE;
        msg.arg1 = PullDirection.pull_down == type ? 0 : 1;
        msg.arg2 = 0;
        msg.obj = newses;
        handler.sendMessage(msg);

    }

    /**
     * 添加到内存缓存
     *
     * @param type
     * @param newses
     */
    final void addToCache(PullDirection type, List<CardsInfo> newses) {
        if ( newses==null ||  newses.size() == 0) {
            Logger.warn("NewsInfoCacheHelper", "saveNewsCache list is empty");
            return;
        }

        synchronized (lock) {
            if (null == newsList) {
                newsList = new LinkedList<CardsInfo>();
            }
            // pull_down prepends and every other direction appends. Example: with the list [B, C],
            // a pull_down of [A] gives [A, B, C], and a pull_up of [D] gives [B, C, D].
            if (PullDirection.pull_down == type) {
                newsList.addAll(0, newses);
            } else {
                newsList.addAll(newses);
            }
        }
    }

    /**
     * 从数据库缓存获取数据
     *
     * @param news
     * @param callback
     */
    public final void queryCache(CardsInfo news, NewsResultCallback callback) {
            Message msg = handler.obtainMessage();
            msg.what = CacheHandler.MSG_QUERYCACHE;
            QueryRequest request = new QueryRequest();
            request.callback = callback;
            request.news = news;
            msg.obj = request;
            // arg1 is the page size that CacheHandler passes to both the query limit and
            // TimeWindowDbFilter. A null news starts from the newest rows.
            msg.arg1 = 10;

            handler.sendMessage(msg);
    }

    /**
     * 获取第一条新闻
     *
     * @return
     */
    public final CardsInfo getFirstNewsInfo() {
        synchronized (lock) {
            if (CollectionUtils.isEmpty(this.newsList)) {
                Logger.warn("NewsInfoCacheHelper", "getFirstNewsInfo no cache");
                return null;
            }
            // This returns the tail element, which is the end where pull_up and database pages are
            // appended.
            return this.newsList.getLast();
        }
    }

    /**
     * 过滤数据
     *
     * @param type
     * @param newses
     * @param callback
     */
    public final void filterNewsCache(PullDirection type, List<CardsInfo> newses,
                                      NewsListCallback callback) {
        // An empty batch is answered at once on the caller's thread, so callback must be non-null
        // here. A non-empty batch is answered later on the worker thread.
        if (CollectionUtils.isEmpty(newses)) {
            Logger.warn("NewsInfoCacheHelper", "filterNewsCache response is empty");
            callback.onResult(null);
            return;
        }

        // 过滤数据
        // 更新频道的时间信息(内存+文件)
        Message msg = handler.obtainMessage();
        msg.what = CacheHandler.MSG_FILTER_CACHE;
        FilterRequest request = new FilterRequest();
        request.newsList = newses;
        request.callback = callback;
        request.pullType = type;
        msg.obj = request;
        handler.sendMessage(msg);
    }

    /**
     * 返回缓存队列里的所有数据
     *
     * @return
     */
    public final ArrayList<CardsInfo> getCacheCards() {
        // Until MSG_INIT completes, this returns null even when addToCache has already filled the
        // list.
        if (!initialized) {
            Logger.debug("NewsInfoCacheHelper","getCacheCardsList()| cache init not finish, return null");
            return null;
        }

        synchronized (lock) {
            if (null == newsList) {
                Logger.warn("NewsInfoCacheHelper","getCacheCardsList()| no cache");
                return null;
            }

            // A copy is returned so that callers can iterate it without holding the lock while the
            // list keeps changing.
            ArrayList<CardsInfo> list = new ArrayList<CardsInfo>(newsList);
            return list;
        }
    }

    /**
     * 从设置读取各频道的缓存时间信息
     */
    final void restoreCacheTimes() {

        // This reads the JSON that MSG_SAVE_TIMEID writes. A missing or empty value leaves
        // cacheTimes as it is.
        String chs = SettingsStore.getStore("FLYSETTING").getString(
                "NewsInfoCacheHelper.KEY_CACHE_TIMES");
        if (TextUtils.isEmpty(chs)) {
            return;
        }

        try {
            JSONObject jobjTimes = new JSONObject(chs);
            JSONArray aryItems = jobjTimes
                    .getJSONArray("NewsInfoCacheHelper.KEY_CACHE_ITEM");
            if (null != aryItems && aryItems.length() > 0) {
                int length = aryItems.length();
                // Each entry is stored under its own channel id, so a later duplicate channel
                // replaces an earlier one. A parse error stops the loop, but the entries read
                // before it stay in the map.
                for (int i = 0; i < length; ++i) {
                    JSONObject itemObj = aryItems.getJSONObject(i);
                    NewsTimeCache newsTime = new NewsTimeCache(itemObj.toString());
                    cacheTimes.put(newsTime.getChannelId(), newsTime);
                }
            }

        } catch (Exception e) {
            Logger.error("NewsInfoCacheHelper","", e);
        }

    }

}

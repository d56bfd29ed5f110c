/*
 * Turns a channel list into a playback queue across two threads. playList posts a PlayListRunnable
 * to the worker handler, which collects the articles and finds the start position, then calls
 * playListFrom. playListFrom wraps each non-null article in a CommonReadable whose metadata
 * carries a content origin. It then posts a PlaybackStartRunnable to the main handler, so
 * DocumentManager starts playing on the main thread.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.util;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放指定文章列表的工具类
 */
public final class ArticleListPlayUtils {
    private static final String TAG = "ArticleListPlayUtils";

    /**
     * 播放可读列表
     *
     * @param channelItems 频道列表
     * @param targetArticle 目标文章
     */
    public static void playList(List<IndexedItem<CardsInfo>> channelItems, ArticleInfo targetArticle,
                                final DocumentType playSource, final RouteSource routeSource) {
        // 在异步线程里生成可读列表
        TaskHandlers.getWorkerHandler().post(new PlayListRunnable(channelItems, targetArticle,
                playSource, routeSource));
    }

    /**
     * 从可读列表播放入口
     */
    static void playListFrom(List<ArticleInfo> readables, int position, DocumentType playSource,
                             RouteSource routeSource) {
        // Returns without playing when position is negative or greater than the list size, or when
        // no play source is given.
        if (position < 0 || position > readables.size() || null == playSource) {
            Logger.d(TAG, "play()| param not legal, return");
            return;
        }

        ArrayList<CommonReadable> readablesNeedPlay = new ArrayList<>();

        // Column-type route sources play server audio; every other source falls back to server
        // TTS.
        ContentOrigin contentOrigin = ContentOrigin.SERVER_TTS;// 默认为TTS
        if (ContentTypeUtils.isColumnType(routeSource)) {
            contentOrigin = ContentOrigin.SERVER_AUDIO;
        }

        for (ArticleInfo article : readables) {
            // Null entries are skipped; PlayListRunnable never adds nulls, so on that path
            // position still points at the same article in the built list.
            if (null == article) {
                continue;
            }

            // 获取文章元信息
            PlayListItem readMetaData = MetaDataHelper.buildEntry(
                    MetaDataUtils.generateMetaData(article, contentOrigin), routeSource);

            // 转换成合成列表节点
            CommonReadable readable = new CommonReadable(readMetaData);
            readablesNeedPlay.add(readable);
        }

        // 在主线程启动播放
        TaskHandlers.getMainHandler().post(new PlaybackStartRunnable(readablesNeedPlay, position, playSource));
    }

}

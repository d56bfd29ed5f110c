/*
 * Listens on the broadcast event bus and, whenever the playlist changes or playback skips,
 * prepares content for the current item and its two neighbours. Each of those items that still
 * needs preparing is classified into one key by readable type, play list item data and route
 * source. Items are then grouped per key, and each group goes to the strategy registered under
 * that key along with the current index and current item. The only state is the key-to-strategy
 * map filled in the constructor and the shared DocumentManager; release() unregisters and empties
 * the map.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadArticleEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadSkipEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadableChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.callback.DocumentListener;
import com.iflytek.readassistant.biz.broadcast.model.prepare.helper.ArticleContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.prepare.helper.DocumentContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.prepare.helper.EmptyPrepareCallback;
import com.iflytek.readassistant.biz.broadcast.model.prepare.helper.NovelChapterContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.prepare.helper.ShareArticleContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.prepare.helper.UrlParseContentPrepareHelper;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ContentPrepareController {

    protected DocumentManager playlist;
    /** 文档内容解析策略集 */
    private HashMap<String, DocumentListener> processorMap = new HashMap<String, DocumentListener>();

    /**
     * Every key the classification below can produce has an entry here, so until release() empties
     * the map, every group finds a strategy. The "default" key maps to EmptyPrepareCallback.
     */
    public ContentPrepareController() {
        processorMap.put("default", new EmptyPrepareCallback());
        processorMap.put("server_article", new ArticleContentPrepareHelper());
        processorMap.put("document", new DocumentContentPrepareHelper());
        processorMap.put("novel", new NovelChapterContentPrepareHelper());
        processorMap.put("url_parse", new UrlParseContentPrepareHelper());
        processorMap.put("share_article", new ShareArticleContentPrepareHelper());

        playlist = DocumentManager.getInstance();

        EventBusManager.register(this, EventBusKeys.BROADCAST);
    }

    /**
     * 接收朗读相关的事件
     *
     * @param baseEvent ，事件内容
     */
    public final void onEventBackgroundThread(EventBaseParam baseEvent) {
        // Both event types lead to the same full recomputation, and any other event is only
        // logged.
        Logger.d("ContentPrepareController", "onEventBackgroundThread()| event= " + baseEvent);

        // 文档列表发生了变化
        if (baseEvent instanceof ReadableChangedEvent) {
            prepareData();

        } else if (baseEvent instanceof ReadSkipEvent) {
            // 跳转了当前朗读的文章
            prepareData();
        }
    }

    /**
     * 准备当前文章及其前后各一篇文章的数据
     *
     */
    private void prepareData() {
        int currentIndex = playlist.getCurrentIndex();
        Logger.d("ContentPrepareController", "prepareData()| currentIndex= " + currentIndex);
        // 在播放列表中不存在文章不准备数据
        List<ReadableItem> readableList = playlist.getReadableList();
        if (CollectionUtils.isEmpty(readableList)) {
            // 文档列表为空，不需要准备数据
            Logger.d("ContentPrepareController", "prepareData()| list is empty");
            return;
        }

        //key -> 所用处理器，value -> 文章列表
        HashMap<String, List<ReadableItem>> articlesMap = new HashMap<String, List<ReadableItem>>();

        ReadableItem current = playlist.getCurrentReadable();
        // The window is the current index plus one item either side, clamped to the list. With 5
        // items, index 0 covers 0 to 1 and index 4 covers 3 to 4. An index of -1 still gives 0 to
        // 0, so the first item is examined.
        int begin = Math.max(currentIndex - 1, 0);
        int end = Math.min(currentIndex + 1, readableList.size() - 1);

        for (; begin <= end; begin++) {
            ReadableItem readableItem = readableList.get(begin);
            String type = "default";

            //不需要准备数据的节点直接跳过
            if (readableItem.isReadable()) {
                continue;
            }

            // ArticleReadable items always go to the novel strategy. Items of any class other than
            // these two keep "default".
            if (readableItem instanceof ArticleReadable) {
                type = "novel";

            } else if (readableItem instanceof CommonReadable) {
                CommonReadable common = (CommonReadable) readableItem;
                PlayListItem playListItem = common.getPlayListItem();
                // 如果是分享文章，则使用分享文章的策略
                if (!TextUtils.isEmpty(playListItem.getRemark())) {
                    type = "share_article";
                } else {
                    ArticleInfo articleInfo = MetaDataUtils.extractArticle(playListItem.getMetaData());
                    RouteSource source = playListItem.getSource();
                    String detailUrl = ArticleDetailConverter.getDetailUrl(articleInfo);
                    // For server content the outcome is server_article when the metadata has
                    // server content and an article id. It is url_parse when there is no server
                    // content but a detail url exists. Every other case gives default, including
                    // shouldShow being false and server content without an id.
                    if (ContentTypeUtils.isServerContent(source)) {
                        // 服务端来源的文章
                        if(ArticleMetaHelper.shouldShow(articleInfo)) {
                            if(articleInfo != null) {
                                if (articleInfo.hasServerContent()) {
                                    if (!TextUtils.isEmpty(articleInfo.getArticleId())) {
                                        type = "server_article";
                                    } else {
                                        type = "default";
                                    }
                                } else if(!TextUtils.isEmpty(detailUrl)) {
                                    type = "url_parse";
                                } else {
                                    type = "default";
                                }
                            } else {
                                type = "default";
                            }
                        }
                    } else if (source == RouteSource.unknown) {
                        if (articleInfo != null) {
                            if (articleInfo.hasServerContent()) {
                                if (!TextUtils.isEmpty(articleInfo.getArticleId())) {
                                    type = "server_article";
                                } else {
                                    // 如果是收藏的文档
                                    DocumentItem documentItem = DocumentListController.getInstance()
                                            .getItem(playListItem.getOriginId());
                                    if (documentItem != null && !TextUtils.isEmpty(documentItem
                                            .getServerId())) {
                                        type = "document";
                                    } else  if (!TextUtils.isEmpty(detailUrl)) {
                                        type = "url_parse";
                                    } else {
                                        type = "default";
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(detailUrl)) {
                                    type = "url_parse";
                                } else {
                                    type = "default";
                                }
                            }
                        } else {
                            type = "default";
                        }
                    } else {
                        // 有服务端id的文档按文档策略获取正文
                        DocumentItem documentItem = DocumentListController.getInstance()
                                .getItem(playListItem.getOriginId());
                        // Every other source is fetched as a document only when
                        // DocumentListController knows its origin id and that entry has a server
                        // id.
                        if (documentItem != null  && !TextUtils.isEmpty(documentItem.getServerId())) {
                            type = "document";
                        } else {
                            type = "default";
                        }
                    }
                }
            }

            //放入文章信息
            List<ReadableItem> displayItemArray = articlesMap.get(type);
            // Groups are created on first use, so only keys that actually occur appear in the map,
            // and each list keeps playlist order.
            if (displayItemArray == null) {
                displayItemArray = new ArrayList<ReadableItem>();
                articlesMap.put(type, displayItemArray);
            }
            displayItemArray.add(readableItem);
        }

        // "default"组没有正文可取：当前条目在其中时告诉播放器不必再等
        List<ReadableItem> unfetchable = articlesMap.get("default");
        // Only the current item matters here, since a neighbour in the default group posts
        // nothing. The "-1" code is the same one PrepareResultCallback posts when preparing the
        // current item fails.
        if (unfetchable != null && unfetchable.contains(current)) {
            EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadArticleEvent("-1"));
        }

        Set<Map.Entry<String, List<ReadableItem>>> entrySet = articlesMap.entrySet();
        // HashMap iteration order is unspecified, so strategies run in no fixed order. Each gets
        // the same currentIndex and current item and applies its own in-flight check against that
        // index.
        for (Map.Entry<String, List<ReadableItem>> entry : entrySet) {
            String key = entry.getKey();
            DocumentListener processor = processorMap.get(key);
            if (processor != null) {
                processor.onDocumentChanged(currentIndex, entry.getValue(), current);
            }
        }
    }

    /**
     * 释放工作，主要是解除事件注册
     */
    public final void release() {
        // 注销广播接收器
        EventBusManager.unregister(this, EventBusKeys.BROADCAST);

        for (DocumentListener processor : processorMap.values()) {
        }
        // Once the map is empty, any event still delivered is classified but reaches no strategy.
        processorMap.clear();
    }
}

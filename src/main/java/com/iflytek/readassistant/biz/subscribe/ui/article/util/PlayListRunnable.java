/*
 * Worker-thread task posted by ArticleListPlayUtils.playList. It collects the first article of
 * each channel entry whose index is 0 and locates the requested article in that list. It then
 * hands the list and position back to ArticleListPlayUtils.playListFrom. A null list, or one
 * yielding no articles, ends the task without playing.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.util;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class PlayListRunnable implements Runnable {
    private static final String TAG = "ArticleListPlayUtils";

    /**
     * Raw list whose elements are cast to IndexedItem<CardsInfo> in run, so each element must be a
     * non-null item of that type.
     */
    final List items;
    final ArticleInfo article;
    final DocumentType playSource;
    final RouteSource routeSource;

    PlayListRunnable(List items, ArticleInfo article, DocumentType playSource, RouteSource routeSource) {
        this.items = items;
        this.article = article;
        this.playSource = playSource;
        this.routeSource = routeSource;
    }

    @Override
    public final void run() {
        if (null != items) {
            // 过滤出List<ArticleInfo>
            ArrayList<ArticleInfo> document = new ArrayList<>();
            for (Object obj : items) {
                @SuppressWarnings("unchecked")
                IndexedItem<CardsInfo> item = (IndexedItem<CardsInfo>) obj;
                // Only entries with index 0 contribute, each giving at most one article through
                // getFirstArticle.
                if (item.index == 0) {
                    CardsInfo channelItem = item.content;
                    if (channelItem != null) {
                        ArticleInfo firstArticle = channelItem.getFirstArticle();
                        if (firstArticle != null) {
                            document.add(firstArticle);
                        }
                    }
                }
            }

            if (0 == document.size()) {
                Logger.d(TAG, "playList()| no content to play, return");
                return;
            }

            // 查找我要播放的当前文章
            int playPosition = 0;
            for (int i = 0; i < document.size(); i++) {
                ArticleInfo docItem = document.get(i);
                if (article == docItem) {
                    // 找到当前媒体在媒体列表中的位置
                    playPosition = i;
                    break;
                }
            }

            ArticleListPlayUtils.playListFrom(document, playPosition, playSource, routeSource);
        }
    }
}

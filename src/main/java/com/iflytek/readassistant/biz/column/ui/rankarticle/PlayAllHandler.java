/*
 * Plays every article row of the ranking list from the top when the guide's play-all button is
 * tapped. It records a statistics event and finds the first row that carries an article. It then
 * builds readables from the non-header rows the same way ArticleActionListener.playArticle does.
 * Finally it asks DocumentManager to play them as a COLUMN document list, starting at that first
 * article.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放全部
 */
final class PlayAllHandler implements OnPlayAllListener {
    final RankArticleAdapter adapter;

    PlayAllHandler(RankArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPlayAll() {
        // The event is recorded before the empty check, so it counts taps even when nothing plays.
        DataStatisticsHelper.recordOpEvent("FT03018");
        final List<IndexedItem<CardsInfo>> contentDataList = adapter.contents.snapshot();
        if (CollectionUtils.isEmpty(contentDataList)) {
            Logger.debug(TAG, "onClickPlayAll() | contentDataList is null");
        } else {
            // 获取待播放文章
            ArticleInfo info = null;
            // The start article is the first non-null first article among the rows. This scan does
            // not skip the header indexes 1 and 2.
            for (IndexedItem<CardsInfo> item : contentDataList) {
                if (item != null && item.content != null) {
                    info = item.content.getFirstArticle();
                    if (info != null) {
                        break;
                    }
                }
            }
            // 构建可读列表
            if (info != null) {
                // A fresh snapshot is read for building the list. It uses the same filter and the
                // same TTS/audio origin rule as the article tap handler.
                List<IndexedItem<CardsInfo>> cardsInfos = adapter.contents.snapshot();
                if (!CollectionUtils.isEmpty(cardsInfos)) {
                    List<ReadableItem> playItems = new ArrayList<>();
                    ReadableItem playItem = null;
                    for (IndexedItem<CardsInfo> item : cardsInfos) {
                        // Header rows with index 1 or 2 are left out of the play list.
                        if (item != null && item.content != null
                                && 1 != item.index && 2 != item.index) {
                            ArticleInfo articleInfo = item.content.getFirstArticle();
                            if (articleInfo != null) {
                                final PlayListItem listItem = new PlayListItem();
                                listItem.setSource(RouteSource.column_article_list);
                                listItem.setUpdateTime(System.currentTimeMillis());
                                MetaData metaData = MetaDataUtils.generateMetaData(articleInfo,
                                        ArticleMetaHelper.shouldShow(articleInfo) ?
                                                ContentOrigin.SERVER_TTS :
                                                ContentOrigin.SERVER_AUDIO);
                                listItem.setMetaData(metaData);
                                listItem.setOriginId(metaData.getOriginId());
                                // 添加到可读列表
                                CommonReadable readable = new CommonReadable(listItem);
                                playItems.add(readable);
                                // A reference match against the article picked by the scan above
                                // selects the readable to start from.
                                if (articleInfo == info) {
                                    playItem = readable;
                                }
                                readable.updateProgress(0, 1);
                            }
                        }
                    }
                    // If the start article was never turned into a readable, for example because
                    // it came from a header row, playItem is null and the start index passed is
                    // -1.
                    DocumentManager.getInstance().playDocuments(playItems,
                            playItems.indexOf(playItem), DocumentType.COLUMN);
                }
            }
        }
    }

    private static final String TAG = "RankArticleAdapter";
}

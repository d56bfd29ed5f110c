/*
 * Turns a tap on a ranking article row into either playback or a detail-page visit. Both paths
 * rebuild a list of readables from the adapter's rows, leaving out header rows. playArticle hands
 * the list to DocumentManager, starting at the tapped article. openArticleDetail stores the list
 * and the tapped item in ReadableListManager, then opens the browser. Both paths record a
 * statistics event before they do anything else, and a null article only shows a toast.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.column.ui.ColumnArticleActionListener;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.detailpage.ui.ReadableListManager;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放、详情监听
 */
final class ArticleActionListener implements ColumnArticleActionListener {
    /**
     * Supplies the context for toasts and the browser, and the rows that become the play or
     * reading list.
     */
    final RankArticleAdapter adapter;

    ArticleActionListener(RankArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void playArticle(ArticleInfo info) {
        // A null article only produces a toast, and no statistics event is recorded.
        if (info == null) {
            ToastUtils.show(adapter.context4,
                    "文章为空");
        } else {
            // 播放点击
            DataStatisticsHelper.recordOpEventWithBuilder("FT03019",
                    EventExtraBuilder.newBuilder()
                            .putExtra("d_articleid", info.getArticleId())
                            .putExtra("d_title", info.getTitle()));
            // Tapping the article that is already the current document toggles play and pause
            // instead of rebuilding the list.
            if (DocumentUtil.isCurrentDocument(info)) {
                // 如果当前文章正在播放，则切换播放或暂停
                DocumentManager.getInstance().togglePlayPause();
            } else {
                // The rows come from the adapter's snapshot. If the snapshot is empty, nothing is
                // played.
                List<IndexedItem<CardsInfo>> cardsInfos = adapter.contents.snapshot();
                if (!CollectionUtils.isEmpty(cardsInfos)) {
                    List<ReadableItem> playItems = new ArrayList<>();
                    ReadableItem playItem = null;
                    for (IndexedItem<CardsInfo> item : cardsInfos) {
                        // Indexes 1 and 2 are the column-info and guide header rows created by
                        // RankArticleListPresenter, so they never enter the list. Null rows and
                        // rows without content are skipped too.
                        if (item != null && item.content != null
                                && 1 != item.index && 2 != item.index) {
                            ArticleInfo articleInfo = item.content.getFirstArticle();
                            if (articleInfo != null) {
                                final PlayListItem listItem = new PlayListItem();
                                listItem.setSource(RouteSource.column_article_list);
                                listItem.setUpdateTime(System.currentTimeMillis());
                                // Articles for which ArticleMetaHelper.shouldShow is true are
                                // tagged SERVER_TTS and the rest SERVER_AUDIO. The item's origin
                                // id is then copied from the generated metadata.
                                MetaData metaData = MetaDataUtils.generateMetaData(articleInfo,
                                        ArticleMetaHelper.shouldShow(articleInfo) ?
                                                ContentOrigin.SERVER_TTS :
                                                ContentOrigin.SERVER_AUDIO);
                                listItem.setMetaData(metaData);
                                listItem.setOriginId(metaData.getOriginId());
                                // 添加到可读列表
                                CommonReadable readable = new CommonReadable(listItem);
                                playItems.add(readable);
                                // Matching is by reference, so info must be the very ArticleInfo
                                // instance that the row returned from getFirstArticle. An equal
                                // but separate object would not match.
                                if (articleInfo == info) {
                                    playItem = readable;
                                }
                                readable.updateProgress(0, 1);
                            }
                        }
                    }
                    // The start index is the tapped item's position among the built readables, not
                    // its adapter position. For example, rows [header 1, header 2, A, B, C] with B
                    // tapped give the list [A, B, C] and index 1. If nothing matched, playItem
                    // stays null and indexOf passes -1.
                    DocumentManager.getInstance().playDocuments(playItems,
                            playItems.indexOf(playItem), DocumentType.COLUMN);
                }
            }
        }
    }

    @Override
    public final void openArticleDetail(ArticleInfo info) {
        if (info == null) {
            ToastUtils.show(adapter.context4,
                    "文章为空");
        } else {
            // 详情点击
            DataStatisticsHelper.recordOpEventWithBuilder("FT03020",
                    EventExtraBuilder.newBuilder()
                            .putExtra("d_articleid", info.getArticleId())
                            .putExtra("d_title", info.getTitle()));
            // 处理文章被点击事件
            ArticleRecommender.getInstance().onArticleClicked(info);
            // 文章跳转链接为空
            if (StringUtils.isEmpty(ArticleDetailConverter.getDetailUrl(info))) {
                // An article with no detail URL stops here, after the tap has already been counted
                // and reported to ArticleRecommender.
                ToastUtils.show(adapter.context4,
                        "文章详情地址为空");
            } else {
                // The list is built with the same filtering and metadata rules as in playArticle,
                // but it is stored instead of played. playItem stays null if the tapped article is
                // not among the rows.
                List<IndexedItem<CardsInfo>> cardsInfos = adapter.contents.snapshot();
                // 构造可读列表
                if (!CollectionUtils.isEmpty(cardsInfos)) {
                    CommonReadable playItem = null;
                    List<ReadableItem> playItems = new ArrayList<>();
                    for (IndexedItem<CardsInfo> item : cardsInfos) {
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
                                if (articleInfo == info) {
                                    playItem = readable;
                                }
                                readable.updateProgress(0, 1);
                            }
                        }
                    }
                    ReadableListManager listManager = ReadableListManager.getInstance();
                    listManager.setReadableList(playItems);
                    listManager.setCurrentItem(playItem);
                }
                // The browser opens even when the snapshot was empty and no readable list was
                // stored.
                AndroidUtil.gotoBrowser(adapter.context4, BrowserData.fromArticle(info,
                        RouteSource.column_article_list, FlagType.FLAG_SHOW_WITH_ACTION));
            }
        }
    }
}

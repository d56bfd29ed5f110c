/*
 * Handles play and open-detail requests for articles in a column card, reading the card's data and
 * page mode from the owning ColumnView. Each action first records two statistics events tagged
 * with the column id or name. Play then resumes through DocumentManager or starts through
 * ColumnView.playArticle. Open-detail fills ReadableListManager with the card's documents and
 * opens the detail page in the browser.
 */
package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.detailpage.ui.ReadableListManager;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentParseResult;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.StringUtils;

final class ColumnArticleActionHandler implements ColumnArticleActionListener {

    final ColumnView view;

    ColumnArticleActionHandler(ColumnView view) {
        this.view = view;
    }

    @Override
    public void playArticle(ArticleInfo article) {
        // Both the article and the card are required here, because the card supplies the column id
        // and name for the events below.
        if (article == null || view.cardsInfo == null) {
            ToastUtils.show(view.context, "文章为空");
            return;
        }

        // The column id is appended to the event name, or nothing when the card has no column
        // info, e.g. homeColumnArticle_play_click_200001.
        DefaultUmengEventHelper
                .recordEvent("homeColumnArticle_play_click_" + (view.cardsInfo.getColumnInfo() != null
                        ? view.cardsInfo.getColumnInfo().getColumnId() : ""));
        ColumnInfo cl = view.cardsInfo
                .getColumnInfo();
        // The event code depends on whether the card sits on the history page, and d_section
        // carries the column name or an empty string.
        DataStatisticsHelper
                .recordOpEventWithBuilder(view.isHistoryPage ? "FT03007" : "FT03004",
                        EventExtraBuilder.newBuilder().putExtra("d_section",
                                cl != null ? cl.getColumnName() : ""));
        //播放选中文章
        if (DocumentUtil.isCurrentDocument(article)) {
            //开始播放
            DocumentManager.getInstance().play();
        }else {
            // For any other article the view starts playback with false as the first argument,
            // while play-all passes true.
            view.playArticle(false, article);
        }
    }

    @Override
    public void openArticleDetail(ArticleInfo article) {
        // An empty article stops here, before any statistics are recorded.
        if (article == null) {
            ToastUtils.show(view.context, "文章为空");
            return;
        }

        DefaultUmengEventHelper.recordEvent(
                "homeColumnArticle_detail_click_" + (view.cardsInfo.getColumnInfo() != null
                        ? view.cardsInfo.getColumnInfo().getColumnId() : ""));
        ColumnInfo cl = view.cardsInfo
                .getColumnInfo();
        DataStatisticsHelper
                .recordOpEventWithBuilder(view.isHistoryPage ? "FT03008" : "FT03005",
                        EventExtraBuilder.newBuilder().putExtra("d_section",
                                cl != null ? cl.getColumnName() : ""));

        // The recommender hears about the click before the detail URL is checked, so a click on an
        // article with no detail address is still counted.
        ArticleRecommender.getInstance().onArticleClicked(article);
        String detailUrl = ArticleDetailConverter.getDetailUrl(article);
        if (StringUtils.isEmpty(detailUrl)) {
            ToastUtils.show(view.context, "文章详情地址为空");
            return;
        }

        //传递数据，构建文档列表
        DocumentParseResult documentParseResult = view.buildDocumentList(article);
        // The card's articles become the shared readable list and the clicked one becomes its
        // current item, both set before the browser is opened.
        ReadableListManager readableListManager = ReadableListManager.getInstance();
        readableListManager.setReadableList(documentParseResult.documents);
        readableListManager.setCurrentItem(documentParseResult.currentDocument);
        RouteSource routeSource = ColumnView.getRouteSource(article);
        // The add-to-document flag shows the action only when ArticleMetaHelper.shouldShow accepts
        // the article; the cover image and large images go along with the title and URL.
        AndroidUtil.gotoBrowser(view.context, BrowserData.create().setId(article.getArticleId())
                .hideTitle().setTitle(article.getTitle()).setUrl(detailUrl)
                .setImageUrl(ArticleViewUtils.getCoverUrl(article))
                .setSource(routeSource)
                .setSourcePage(article.getSourcePage())
                .setResultFrom(article.getResultFrom())
                .setAddToDocFlag(ArticleMetaHelper.shouldShow(article)
                        ? FlagType.FLAG_SHOW_WITH_ACTION : FlagType.FLAG_NOT_SHOW)
                .setLargeImageDataList(article.getLargeImageDataList()));
    }
}

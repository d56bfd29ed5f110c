/*
 * Handles taps on hot-list article rows for HotExpressAdapter, which creates one instance bound to
 * itself. A play tap either stops the article already playing or hands the adapter's rows and the
 * tapped article to ArticleListPlayUtils. A row tap builds the full readable list for the detail
 * page, marks the tapped article as current and opens the browser. Both paths record a statistics
 * event first, even when the article is null.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.detailpage.ui.ReadableListManager;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.biz.hotexpress.ui.ArticleItemListener;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleListPlayUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.List;

/**
 * 热榜条目点击监听事件处理
 *
 */
final class HotExpressItemListener implements ArticleItemListener {

    final HotExpressAdapter adapter;

    HotExpressItemListener(HotExpressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPlayClicked(ArticleInfo article) {
        DataStatisticsHelper.recordOpEvent("FT03043");
        if (article != null) {
            RouteSource source = RouteSource.hot_express;
            // When the status is 1, the tap stops the DocumentManager and returns without starting
            // playback.
            if (DocumentUtil.getPlayStatus(ArticleMetaHelper.getDisplayName(article)) == 1) {
                DocumentManager.getInstance().stop();
                return;
            }
            // 网络状态判断
            if (!NetworkUtils.isConnected() && !OfflineResourceHelper.isCurrentDownloaded()) {
                // Playback without a connection is allowed only when the current offline resource
                // is downloaded; otherwise the tap just shows a toast.
                ToastUtils.show(adapter.context, "网络未连接");
                return;
            }

            ArticleListPlayUtils.playList(adapter.contents.snapshot(), article,
                    DocumentType.HOT_EXPRESS_SINGLE, source);
        }
    }

    @Override
    public void onItemClicked(ArticleInfo article) {
        DataStatisticsHelper.recordOpEvent("FT03044");
        if (article != null) {
            // Without a detail URL there is nothing to open, so the tap ends with a toast and no
            // click is recorded for recommendation.
            if (StringUtils.isEmpty(ArticleDetailConverter.getDetailUrl(article))) {
                adapter.showToast("文章详情地址为空");
                return;
            }
            ArticleRecommender.getInstance().recordClick(article);
            MetaData readedData = MetaDataUtils.generateMetaData(article,
                    ContentOrigin.SERVER_TTS);
            ReadableListManager rlm = ReadableListManager.getInstance();
            // Start 0 with currentDayOnly false yields every article row, so the day argument 0 is
            // unused; the result is null when no article rows exist.
            List readableList = adapter.getReadableList(0, false, 0L);
            rlm.setReadableList(readableList);
            PlayListItem entry = MetaDataHelper.buildEntry(readedData, RouteSource.hot_express);
            // The current item is a new CommonReadable built the same way as the list entries, not
            // an element taken from that list.
            CommonReadable articleReadable = new CommonReadable(entry);
            // 设置当前被点击的item
            rlm.setCurrentItem(articleReadable);
            BrowserData browserData = BrowserData.fromArticle(article, RouteSource.hot_express,
                    FlagType.FLAG_SHOW_WITH_ACTION);
            AndroidUtil.gotoBrowser(adapter.context, browserData);
        }

    }

}

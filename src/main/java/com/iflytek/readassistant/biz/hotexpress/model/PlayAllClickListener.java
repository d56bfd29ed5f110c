/*
 * Handles the play-all button on a day-time row. After a network check, it asks HotExpressAdapter
 * for the articles of that row's day, starting at the row's position, and plays them from the
 * first one. HotExpressAdapter.getView creates one listener per bind, passing the row's position
 * and its article's update time.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.OnPlayClickListener;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.List;

final class PlayAllClickListener implements OnPlayClickListener {

    final HotExpressAdapter adapter;
    int position;
    /**
     * Receives the article's update time, not an id; getReadableList compares it by day.
     */
    long articleId;

    public PlayAllClickListener(HotExpressAdapter adapter, int position, long articleId) {
        this.adapter = adapter;
        this.position = position;
        this.articleId = articleId;
    }

    @Override
    public void onPlayClick() {
        DataStatisticsHelper.recordOpEvent("FT03042");
        // 网络状态判断
        if (!NetworkUtils.isConnected() && !OfflineResourceHelper.isCurrentDownloaded()) {
            ToastUtils.show(adapter.context, "网络未连接");
            return;
        }
        // 播放当天的新闻文章
        List readableList = adapter.getReadableList(position, true, articleId);
        // getReadableList returns null when no article of that day follows the row, so nothing is
        // played.
        if (readableList == null || readableList.isEmpty()) {
            Logger.info("HotExpressArticleAdapter", "onClickPlayAll()| readableList is null");
            return;
        }
        DocumentManager.getInstance().playList(readableList, 0, DocumentType.HOT_EXPRESS_CURRENT_DAY);
    }
}

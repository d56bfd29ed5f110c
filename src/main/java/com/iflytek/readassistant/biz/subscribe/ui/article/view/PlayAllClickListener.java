/*
 * Play-all handler for a card. After checking that playback is possible, it asks the adapter for a
 * readable list built from the stored position and id. It records a source-specific statistics
 * event, then starts playback from the first entry as a feed-all document.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import java.util.List;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.OnPlayClickListener;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.ToastUtils;

final class PlayAllClickListener implements OnPlayClickListener {
    final ArticleContentAdapter owner;
    int position;
    long id;

    public PlayAllClickListener(ArticleContentAdapter owner, int position, long id) {
        this.owner = owner;
        this.position = position;
        this.id = id;
    }

    @Override
    public final void onPlayClick() {
        // 网络未连接且无离线资源时提示
        if (!NetworkUtils.isConnected() && !OfflineResourceHelper.isCurrentDownloaded()) {
            ToastUtils.show(owner.context, "网络未连接");// 网络未连接
            return;
        }

        // 从可读列表播放
        List readables = ArticleContentAdapter.buildReadableList(owner, position, id);
        // A null or empty list logs and stops before any statistics are recorded.
        if (null == readables || readables.isEmpty()) {
            Logger.d("ArticleContentAdapter", "onClickPlayAll()| readableList is null");
            return;
        }

        // 首页-订阅-点击播放专栏
        if (owner.source == ArticleSource.home_subscribe) {
            DataStatisticsHelper.recordOpEvent("FT02010");
        }

        // 频道详情
        if (owner.source == ArticleSource.subscribe_detail) {
            DataStatisticsHelper.recordOpEvent("FT07004");
        }

        // 开始播放
        DocumentManager.getInstance().play(readables, 0, DocumentType.FEED_ARTICLE_ALL);
    }
}

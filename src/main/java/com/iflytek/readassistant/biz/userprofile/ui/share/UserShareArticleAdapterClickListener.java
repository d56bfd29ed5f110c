/*
 * Handles clicks inside a shared-article row: a root click opens the article, and a play click
 * toggles or starts playback. Types "2" and "4" open the browser at once from the card's own
 * article. Other types need the network and send a detail request whose reply goes to the
 * adapter's result callback. Playing builds a readable list from the adapter's whole current
 * snapshot, so playback can move through every shared card.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.request.GetShareDetailRequestHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.ui.ItemRenderer;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

final class UserShareArticleAdapterClickListener implements
        ItemRenderer<ShareCardInfo> {

    final UserShareArticleAdapter adapter;

    UserShareArticleAdapterClickListener(UserShareArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void render(View view, int componentId,
                                   ShareCardInfo item, Object attachment) {
        // Clicks from any other view type are logged and ignored.
        if (!(view instanceof UserShareArticleItemView)) {
            Logger.debug("UserShareArticleAdapter",
                    "onComponentClicked()| not userShareArticleItemView, do nothing");
            return;
        }

        // Only the root and play ids act; any other id falls through silently.
        switch (componentId) {
            case R.id.layout_root:
                // The event is recorded before the null check, so a root click with no card still
                // counts.
                DataStatisticsHelper.recordOpEvent("FT01081");
                if (item != null) {
                    handleItemClick(item);
                }
                break;
            case R.id.btn_play:
                DataStatisticsHelper.recordOpEvent("FT01080");
                // A null card is passed on; handlePlayClick then treats it as not current.
                handlePlayClick(item);
                break;
        }

    }

    private void handleItemClick(ShareCardInfo shareCardInfo) {
        // A null card or an empty type only logs.
        if (shareCardInfo != null && !StringUtils.isEmpty(shareCardInfo.getType())) {
            // Example: type "4" opens the browser even offline, while type "1" needs the network
            // and a request round trip.
            if (shareCardInfo.getType().equals("2") || shareCardInfo.getType().equals("4")) {
                adapter.startBrowserActivity(shareCardInfo.getArticleInfo(), shareCardInfo.getType());
            } else {
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.show(adapter.mContext, "网络未连接");
                    return;
                }
                // With no article there is no id to request, so nothing is sent and no loading is
                // shown.
                if (shareCardInfo.getArticleInfo() != null) {
                    List<String> labels = new ArrayList<>();
                    labels.add(shareCardInfo.getArticleInfo().getArticleId());
                    if (adapter.statusListener != null) {
                        // Shown before the request; the result callback hides it on both a reply
                        // and an error.
                        adapter.statusListener.showLoading("正在加载");
                    }
                    // Requests detail for a single id, passing the boolean and the card's type
                    // through as given.
                    new GetShareDetailRequestHelper().sendRequest(labels,
                            false, shareCardInfo.getType(), adapter.resultCallback);
                }
            }

        } else {
            Logger.debug("UserShareArticleAdapter", "handleItemClick()| shareCardInfo is null, do nothing");
        }
    }

    private void handlePlayClick(ShareCardInfo shareCardInfo) {
        DocumentManager docManager = DocumentManager.getInstance();
        boolean isCurrentArticle = false;
        // Without a card nothing counts as current, so playback starts from the list instead.
        if (null != shareCardInfo) {
            PlayListItem playListItem = MetaDataHelper.createEntryForSource(shareCardInfo.getArticleInfo(), shareCardInfo.getType());
            isCurrentArticle = DocumentUtil.isCurrentDocument(playListItem);
        }

        // This path needs no network check.
        if (isCurrentArticle) {
            //如果是当前期，触发暂停/播放
            docManager.togglePlayState();
        } else {
            // Starting new playback needs either a network connection or downloaded offline
            // resources.
            if (NetworkUtils.isNetworkConnected() || OfflineResourceHelper.isCurrentDownloaded()) {
                List<ReadableItem> readableItemList = new ArrayList<ReadableItem>();
                // Every card in the adapter's snapshot becomes a readable, in list order.
                final List<IndexedItem<ShareCardInfo>> currentList = adapter.contents.snapshot();
                // Starts at 0, so a card not found in the list, or a null card, plays from the
                // first item. Example: cards A, B, C with B clicked give readables A, B, C and
                // index 1. If equal cards repeat, the last match wins.
                int currentIndex = 0;
                if (!CollectionUtils.isEmpty(currentList)) {
                    for (int count = 0; count < currentList.size(); count++) {
                        ShareCardInfo info = currentList.get(count).content;
                        PlayListItem playListItem = MetaDataHelper.createEntryForSource(info.getArticleInfo(), info.getType());
                        readableItemList.add(new CommonReadable(playListItem));
                        if (info.equals(shareCardInfo)) {
                            currentIndex = count;
                        }
                    }
                }
                docManager.startPlay(readableItemList, currentIndex, DocumentType.SHARE_LIST);
            } else {
                //提示网络未连接
                ToastUtils.show(adapter.mContext, "网络未连接");
            }
        }
    }
}

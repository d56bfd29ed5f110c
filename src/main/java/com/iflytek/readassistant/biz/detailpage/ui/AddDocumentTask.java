/*
 * Toggles whether the article shown in a BrowserActivity is in the document list. It first takes
 * the parsed play-list item of the current readable. If there is none, it builds an article record
 * from the page's share data. It then removes the list entry found by origin id, or adds the
 * article if no entry is found.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;

/**
 * 收藏按钮：当前文章已在列表中则移出，否则加入列表
 */
final class AddDocumentTask implements Runnable {

    final BrowserActivity activity;

    AddDocumentTask(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PageData playItem = activity.getPlayItem();
        ReadableItem item = playItem == null ? null : playItem.getCurrentItem();
        PlayListItem article = item instanceof CommonReadable ? ((CommonReadable) item).getPlayListItem() : null;
        if (article == null) {
            // 没有解析过的文章时用页面信息
            MetaData metaData = BrowserActivity.getShareData(activity);
            article = metaData == null ? null : BrowserActivity.buildArticleRecord(metaData);
        }
        // Neither source produced an article, so the user sees a not-supported message in the
        // speaker-name slot and nothing else changes.
        if (article == null) {
            activity.setSpeakerName("暂不支持该网页");
            return;
        }
        // The lookup is by origin id, so the toggle works the same whichever path produced the
        // article.
        DocumentItem documentItem = DocumentListController.getInstance().getItem(article.getOriginId());
        if (documentItem != null) {
            BrowserActivity.removeDocument(activity, documentItem);
        } else {
            BrowserActivity.addArticleToList(activity, article);
        }
    }
}

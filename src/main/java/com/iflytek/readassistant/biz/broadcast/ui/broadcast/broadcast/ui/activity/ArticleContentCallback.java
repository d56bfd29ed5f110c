/*
 * Handles the server's reply to a content fetch for one document held together with its activity.
 * Both paths first close the loading dialog. Failure, or a reply without usable content, ends in a
 * toast. Success saves the text twice, first in the in-memory metadata and then through
 * MetaDataUpdateHelper by origin id, and only then opens the browser page.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ListenFolderItemCallback;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * The document's content is fetched from the server before the original is shown; on success the
 * content is stored with the document, the browser page opens and the broadcast page closes.
 */
final class ArticleContentCallback implements ListenFolderItemCallback {
    final BroadcastActivity activity;
    final DocumentItem entry;

    ArticleContentCallback(BroadcastActivity broadcastActivity, DocumentItem entry) {
        this.activity = broadcastActivity;
        this.entry = entry;
    }

    @Override
    public final void onSuccess(List<ListenItem> result) {
        this.activity.dismissLoadingDialog();
        // Only the first returned item counts; a null or empty list gives null, which falls into
        // the failure branch below.
        ArticleInfo articleInfo = CollectionUtils.isEmpty(result) ? null : result.get(0).getArticleInfo();
        if (articleInfo == null || TextUtils.isEmpty(articleInfo.getContent())) {
            ToastUtils.show(this.activity, "获取内容失败");
            return;
        }
        // The content must be on the metadata before BrowserData is built from the entry, so the
        // browser page receives the fetched text.
        this.entry.getMetaData().setContent(articleInfo.getContent());
        MetaDataUpdateHelper.getInstance().setContent(this.entry.getOriginId(), articleInfo.getContent());
        AndroidUtil.gotoBrowser(this.activity, BrowserData.fromDocumentItem(this.entry, FlagType.FLAG_SHOW_WITH_ACTION));
        // The activity finishes only after the browser page has been started, so closing the
        // broadcast page comes last.
        this.activity.finish();
    }

    @Override
    public final void onFailure(String errorCode) {
        // A failed request shows the same toast as an empty result; the error code is not used.
        this.activity.dismissLoadingDialog();
        ToastUtils.show(this.activity, "获取内容失败");
    }
}

/*
 * Handles the server's reply to a content fetch done before sharing one document. Both paths first
 * close the loading dialog. Failure, or a reply without usable content, ends in a toast. Success
 * saves the text twice, first in the in-memory metadata and then through MetaDataUpdateHelper by
 * origin id, and then opens sharing while the broadcast page stays open.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ListenFolderItemCallback;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.readassistant.route.share.ShareConstants;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * The document's content is fetched from the server before it is shared; on success the content
 * is stored with the document and the share panel opens.
 */
final class ShareContentCallback implements ListenFolderItemCallback {
    final BroadcastActivity activity;
    final DocumentItem entry;

    ShareContentCallback(BroadcastActivity broadcastActivity, DocumentItem entry) {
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
        // The content must be on the metadata before it is handed to the share service, which
        // receives that same metadata object.
        this.entry.getMetaData().setContent(articleInfo.getContent());
        MetaDataUpdateHelper.getInstance().setContent(this.entry.getOriginId(), articleInfo.getContent());
        // The share service is looked up through ModuleFactory and gets the entry's source and the
        // default mode; the last two arguments are null.
        ModuleFactory.getModule(ShareService.class).shareArticle(this.activity,
                this.entry.getMetaData(), this.entry.getSource(), ShareConstants.DEFAULT_MODE, null, null);
    }

    @Override
    public final void onFailure(String errorCode) {
        // A failed request shows the same toast as an empty result; the error code is not used.
        this.activity.dismissLoadingDialog();
        ToastUtils.show(this.activity, "获取内容失败");
    }
}

/*
 * Handles the reply to the article-detail request that BroadcastHandler sends for playMode "1". It
 * closes the loading dialog first. It then either shows a failure toast, or wraps the first
 * returned article in a one-item playlist, hands that to DocumentManager at index 0 and opens
 * BroadcastActivity from the activity that started the request. onError ends the same way as an
 * empty result.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情请求回调
 */
final class BroadcastArticleCallback implements Callback {
    /**
     * Supplies the context used for the failure toasts.
     */
    final BroadcastHandler handler;
    /**
     * Loading dialog shown before the request was sent; both callbacks dismiss it before doing
     * anything else.
     */
    final LoadingDialog progressDialog;
    /**
     * Activity that was on top when the request started; BroadcastActivity is launched from it.
     */
    final Activity activity;

    BroadcastArticleCallback(BroadcastHandler handler, LoadingDialog progressDialog, Activity activity) {
        this.handler = handler;
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result, long updateTimeMs) {
        // The result is taken to be a list of ArticleInfo and only its first element is played, so
        // a reply with three articles still starts a single-item playlist.
        List<ArticleInfo> articleInfoList = (List<ArticleInfo>) result;
        Logger.debug("BroadcastHandler", "onResult() | articleInfoList = " + articleInfoList);
        progressDialog.dismiss();
        if (CollectionUtils.isEmpty(articleInfoList)) {
            Logger.debug("BroadcastHandler", "onResult() | articleInfoList is null");
            ToastUtils.show(handler.context, "获取内容失败");
        } else {
            // Metadata is built as server TTS content, and its origin id becomes the playlist
            // item's id.
            MetaData metaData = MetaDataUtils.generateMetaData(articleInfoList.get(0), ContentOrigin.SERVER_TTS);
            PlayListItem playListItem = new PlayListItem();
            playListItem.setOriginId(metaData.getOriginId());
            playListItem.setMetaData(metaData);
            // The update time is the moment the reply arrived, not a time taken from the article.
            playListItem.setUpdateTime(System.currentTimeMillis());
            playListItem.setSource(RouteSource.subscribe);

            CommonReadable readable = new CommonReadable(playListItem);
            List<ReadableItem> readables = new ArrayList<ReadableItem>();
            readables.add(readable);
            // Replaces the current document list with this single readable, starts at position 0
            // and tags it as a subscribed article.
            DocumentManager.getInstance()
                    .setDocumentList(readables, 0, DocumentType.SUBSCRIBE_ARTICLE);
            AndroidUtil.startIntent(activity, new Intent(activity, BroadcastActivity.class));
        }
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long updateTimeMs) {
        Logger.debug("BroadcastHandler", "onError()| errorCode= " + errorCode);
        progressDialog.dismiss();
        ToastUtils.show(handler.context, "获取内容失败");
    }

}

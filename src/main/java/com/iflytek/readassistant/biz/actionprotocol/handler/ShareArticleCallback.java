/*
 * Handles the reply to the share-detail request that BroadcastHandler sends for playMode "2". The
 * result is read as a UserProfile whose profile tags are ShareInfo entries. The first entry's
 * article is wrapped in a one-item playlist, with its share type choosing the content origin and
 * route source, and BroadcastActivity is opened. A null profile, an empty list, a null first entry
 * or an error each close the dialog and show the failure toast instead.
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
import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareInfo;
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
 * 分享文章请求回调
 */
final class ShareArticleCallback implements Callback {
    final BroadcastHandler handler;
    /**
     * Dismissed as the first step of both callbacks.
     */
    final LoadingDialog progressDialog;
    final Activity activity;

    ShareArticleCallback(BroadcastHandler handler, LoadingDialog progressDialog, Activity activity) {
        this.handler = handler;
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result, long updateTimeMs) {
        UserProfile userProfile = (UserProfile) result;
        Logger.debug("BroadcastHandler", "onResult()");
        progressDialog.dismiss();
        if (userProfile == null) {
            ToastUtils.show(handler.context, "获取内容失败");
        } else {
            // Share entries are carried in the profile-tag list of the returned profile.
            List<ShareInfo> shareInfoList = userProfile.getProfileTags();
            if (CollectionUtils.isEmpty(shareInfoList)) {
                ToastUtils.show(handler.context, "获取内容失败");
            } else {
                // Only the first entry is used.
                ShareInfo shareInfo = shareInfoList.get(0);
                Logger.debug("BroadcastHandler", "startShareArticleBroadcast() shareInfo = " + shareInfo);
                if (shareInfo == null) {
                    ToastUtils.show(handler.context, "获取内容失败");
                    return;
                }
                ArticleInfo articleInfo = shareInfo.getArticleInfo();
                //来源,1是手动输入网址，2是订阅，3是编辑撰写, 4是专栏

                ContentOrigin origin=ContentOrigin.SERVER_TTS;
                // These defaults stay for any type outside "1" to "4"; type "2" sets the same
                // values again.
                RouteSource source=RouteSource.subscribe;
                // getType() is compared directly, so each share entry must carry a non-null type;
                // for example type "4" gives SERVER_AUDIO content with the column source.
                if (shareInfo.getType().equals("1")){
                    origin=ContentOrigin.URL_PARSE;
                    source=RouteSource.url_parse;
                }else  if (shareInfo.getType().equals("2")){
                    origin=ContentOrigin.SERVER_TTS;
                    source=RouteSource.subscribe;
                }else  if (shareInfo.getType().equals("3")){
                    origin=ContentOrigin.USER_EDIT;
                    source=RouteSource.user_edit;
                }else  if (shareInfo.getType().equals("4")){
                    origin=ContentOrigin.SERVER_AUDIO;
                    source=RouteSource.column;
                }
                // The chosen origin goes into the metadata and the matching source onto the
                // playlist item, so the two stay paired as set above.
                MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, origin);
                PlayListItem playListItem = new PlayListItem();
                playListItem.setOriginId(metaData.getOriginId());
                playListItem.setMetaData(metaData);
                playListItem.setUpdateTime(System.currentTimeMillis());
                playListItem.setSource(source);

                CommonReadable readable = new CommonReadable(playListItem);
                List<ReadableItem> readables = new ArrayList<ReadableItem>();
                readables.add(readable);
                // Tagged as an article document, whereas the article-id path uses the
                // subscribed-article type.
                DocumentManager.getInstance()
                        .setDocumentList(readables, 0, DocumentType.ARTICLE_DOC);
                // Launched from the activity that was on top when the request began.
                AndroidUtil.startIntent(activity, new Intent(activity, BroadcastActivity.class));
            }
        }
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long updateTimeMs) {
        Logger.debug("BroadcastHandler", "onError()| errorCode= " + errorCode);
        progressDialog.dismiss();
        // Any request failure ends the same as an empty reply: the dialog is closed and the
        // failure toast is shown.
        ToastUtils.show(handler.context, "获取内容失败");
    }

}

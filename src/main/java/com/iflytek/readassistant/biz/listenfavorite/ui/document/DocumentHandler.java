/*
 * Turns article metadata into a DocumentItem through the route builder and starts playback through
 * DocumentManager, optionally bringing up the broadcast screen. saveArticleDocument also starts
 * fetching article content when none is cached. It uses a server detail request when the article
 * has server content and analyses its detail page otherwise, and the two callbacks write the
 * content back. Saved documents are played as the matching readable parsed out of the document
 * list controller's items. Unsaved ones are wrapped directly from their metadata and recorded in
 * article history. PlayMode decides whether nothing happens, playback runs in the background, or
 * the broadcast activity opens after playback starts.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.biz.history.record.ArticleRecorder;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentOperationHelper;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.RouteBuilder;
import com.iflytek.readassistant.biz.subscribe.articlelist.ArticleDetailRequestHelper;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理播报信息的辅助类。
 */
public class DocumentHandler {
    private static final String TAG = "DocumentHandler";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partially constructed handler.
     */
    private static volatile DocumentHandler instance;

    private RouteBuilder routeBuilder;

    public static DocumentHandler getInstance() {
        if (null == instance) {
            synchronized (DocumentHandler.class) {
                if (null == instance) {
                    instance = new DocumentHandler();
                }
            }
        }

        return instance;
    }

    private DocumentHandler() {
        // Every document built by this class goes through this DocumentOperationHelper instance.
        this.routeBuilder = DocumentOperationHelper.getInstance();
    }

    /**
     * 保存文章数据并播报
     */
    public final void saveArticleDocument(MetaData articleMetaData, PlayMode mode,
                                          RouteSource source, boolean isFront,
                                          boolean isSave, boolean checkNetworkException,
                                          DocumentCallback callback) {
        Logger.d(TAG, "saveArticleDocument()| metaData= " + articleMetaData + " playMode= "
                + mode + " playImmediately= " + isFront);

        // isSave is handed to the builder, and the result may be null, in which case nothing
        // plays.
        DocumentItem createdDocument = routeBuilder.buildRouteWithFlag(articleMetaData, source, isSave);

        // This runs before the null check, so a content fetch starts even when no document could
        // be built. articleMetaData must be non-null, since its origin id is read.
        requestContentIfNeed(articleMetaData);

        if (null == createdDocument) {
            Logger.d(TAG, "saveArticleDocument()| created document info is null");
            notifyCallback(callback, null);
            return;
        }

        // An unsaved document is played directly and the callback is not notified. A saved one
        // plays through the document list, and the callback then receives it.
        if (!isSave) {
            playDocumentNotSave(createdDocument, mode, checkNetworkException);
        } else {
            playDocument(createdDocument, mode, isFront, checkNetworkException);
            notifyCallback(callback, createdDocument);
        }
    }

    // 请求文章详细信息
    private void requestContentIfNeed(MetaData articleMetaData) {
        // A fetch happens only when the cache holds no content for this origin id, so replaying a
        // cached article makes no request.
        if(StringUtils.isEmpty(MetaDataUpdateHelper.getInstance().getContent(articleMetaData.getOriginId()))){
            ArticleInfo articleInfo  = MetaDataUtils.extractArticle(articleMetaData);
            if(null != articleInfo){
                // Articles without server content have it extracted from their detail page url,
                // and the result is stored under the origin id rather than that url.
                if (!articleInfo.hasServerContent()) {
                    Logger.d(TAG, "requestContentIfNeed()| request article content by url parse");
                    String articleContentUrl = articleMetaData.getOriginId();
                    if(!StringUtils.isEmpty(articleContentUrl) && articleInfo != null){
                        String url = ArticleDetailConverter.getDetailUrl(articleInfo);
                        if(StringUtils.isEmpty(url)){
                            Logger.d(TAG, "parseContentByUrl()| no url found");
                            return;
                        }
                        WebAnalysisWrapper analysisWrapper = new WebAnalysisWrapper();
                        analysisWrapper.getWebAnalysisResult(url, new ContentParseCallback(articleContentUrl));
                    }
                } else {
                    String articleId = articleInfo.getArticleId();
                    if(!StringUtils.isEmpty(articleId)){

                        // The server reply is matched by article id in ArticleInfoCallback, which
                        // updates both this MetaData object and the cache.
                        new ArticleDetailRequestHelper().requestDetailByArticleId("2", articleId, new ArticleInfoCallback(articleId, articleMetaData));
                    }
                }
            }
        }
    }

    /**
     * 修改文章数据并播报
     */
    public final DocumentItem modifyDocument(DocumentItem originDocument, MetaData metaData,
                                             RouteSource source, PlayMode playMode,
                                             DocumentCallback callback) {
        Logger.d(TAG, "modifyDocument()| documentItem= " + originDocument + " metaData= "
                + metaData + " playMode= " + playMode);

        DocumentItem createdDocument = routeBuilder.buildRoute(originDocument, metaData, source);
        if (null == createdDocument) {
            Logger.d(TAG, "modifyDocument()| document info is null");
            notifyCallback(callback, null);
            return null;
        }

        // Modified documents always play immediately and pass false here, so a foreground mode
        // opens BroadcastActivity by explicit class.
        playDocument(createdDocument, playMode, true, false);
        notifyCallback(callback, createdDocument);

        return createdDocument;
    }

    /**
     * A null callback is allowed. A null documentItem is delivered to signal that building failed.
     */
    private static void notifyCallback(DocumentCallback callback, DocumentItem documentItem) {
        if (null != callback) {
            callback.onDocumentResult(documentItem);
        }
    }

    private static void playDocument(DocumentItem documentItem, PlayMode mode,
                                     boolean playImmediately, boolean checkNetworkException) {
        Logger.d(TAG, "playDocument()| documentItem= " + documentItem + " playMode= " + mode
                + " playImmediately= " + playImmediately);

        if (null == documentItem || null == mode) {
            return;
        }

        // noPlay falls into the default branch and does nothing.
        switch (mode) {
            case playForeground:
                // The activity opens whenever playBackground returns true. This includes the case
                // where playImmediately is false and nothing was played.
                if (playBackground(documentItem, playImmediately)) {
                    startBroadcastActivity(checkNetworkException);
                }
                break;
            case playBackground:
                playBackground(documentItem, playImmediately);
                break;
            default:
                break;
        }
    }

    /**
     * 是否需要播报，如是，进行播报逻辑
     *
     * @param documentItem     需要处理的播报对象
     * @param playImmediately 是否立刻播报
     * @return 是否需要立刻播报
     */
    private static boolean playBackground(DocumentItem documentItem, boolean playImmediately) {

        // When playImmediately is false, nothing is parsed or played and the method still returns
        // true.
        if (playImmediately) {
            // 解析播报对象
            DocumentParseResult parseResult = DocumentUtil.parseFrom(
                    DocumentListController.getInstance().getAllCategoryItems(), documentItem);
            // The document is looked up among all category items. parseFrom falls back to a
            // one-item list of this document when it is absent, so failure here means conversion
            // produced no readable.
            if(null == parseResult || CollectionUtils.isEmpty(parseResult.documents)){
                Logger.d(TAG, "playBackground()| item is null");
                ToastUtils.show(ReadAssistantApp.getAppContext(),
                        "\u83b7\u53d6\u64ad\u62a5\u5185\u5bb9\u5931\u8d25");
                return false;
            }
            // Playback needs either a network connection or a downloaded current offline resource.
            // Otherwise a toast is shown and false stops the activity launch.
            if (!NetworkUtils.isNetworkAvailable() && !OfflineResourceHelper.isCurrentDownloaded()) {
                Logger.d(TAG, "playBackground()| offline mode and network not available");
                ToastUtils.show(ReadAssistantApp.getAppContext(),
                        "\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u65e0\u6cd5\u5728\u7ebf\u6717\u8bfb");
                return false;
            }

            // 执行播放操作
            ReadableItem currentDocument = parseResult.documents.get(0);
            // Only the first parsed readable is played, as a one-item list started at index 0,
            // with the list type taken from the document's source. selectedIndex is not consulted.
            List<ReadableItem> readableItems = new ArrayList<>();
            readableItems.add(currentDocument);
            DocumentManager.getInstance().play(readableItems, 0, DocumentUtil.getDocumentType(documentItem));
        }

        return true;
    }

    // 直接播报，不加入播放列表
    private void playDocumentNotSave(DocumentItem documentItem, PlayMode mode, boolean isHomePage) {
        // This is the same availability rule as in playBackground. It is checked before the null
        // check, so a missing network shows the toast even for a null item.
        if (NetworkUtils.isNetworkAvailable() || OfflineResourceHelper.isCurrentDownloaded()) {

            if (null == documentItem) {
                Logger.d(TAG, "playDocumentNotSave()| documentItem is null");
                return;
            }
            MetaData metaData = documentItem.getMetaData();
            if (null != metaData) {
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setArticleId(metaData.getOriginId());
                articleInfo.setTitle(metaData.getTitle());
                articleInfo.setContent(metaData.getContent());
                articleInfo.setContentUrl(metaData.getContentUrl());
                // The unsaved article is still written to history, built from the metadata's
                // origin id, title, content and content url.
                new ArticleRecorder().record(articleInfo);
            }
            // The item is wrapped straight from its metadata and source, without looking it up in
            // DocumentListController.
            PlayListItem listItem = MetaDataHelper.buildEntry(documentItem.getMetaData(),
                    documentItem.getSource());
            CommonReadable item = new CommonReadable(listItem);
            List<ReadableItem> readableItems = new ArrayList<>();
            readableItems.add(item);
            DocumentManager.getInstance().play(readableItems, 0, DocumentUtil.getDocumentType(documentItem));

            // The third parameter receives saveArticleDocument's checkNetworkException and only
            // selects which intent opens the broadcast screen.
            if (PlayMode.playForeground == mode) {
                startBroadcastActivity(isHomePage);
            }
        } else {
            Logger.d(TAG, "playDocumentNotSave()| offline mode and network not available");
            ToastUtils.show(ReadAssistantApp.getAppContext(),
                    "\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u65e0\u6cd5\u5728\u7ebf\u6717\u8bfb");
        }
    }

    private static void startBroadcastActivity(boolean isHomePage) {
        // The current top activity of the app's stack is used as the context for the launch.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // When false, an implicit action intent restricted to this app's package is sent.
        // Otherwise BroadcastActivity is started by explicit class.
        if (!isHomePage) {
            Intent intent = new Intent("com.iflytek.readassistant.voicereader.ENTER_BROADCAST_ACTIVITY");
            intent.setPackage(activity.getPackageName());
            AndroidUtil.startIntent(activity, intent);
        } else {
            AndroidUtil.startIntent(activity, new Intent(activity, BroadcastActivity.class));
        }
    }
}

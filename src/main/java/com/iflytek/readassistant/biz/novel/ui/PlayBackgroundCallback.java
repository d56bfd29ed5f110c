/*
 * Completes a playback started by FileDocumentHandler.prepareDocument. On onProgress it converts
 * the analyzed NovelItem into readable documents and a start index, and hands them to
 * DocumentManager as FILE_DOC. On onFinish it reports a parse failure. Messages use the
 * application context, since no activity is held.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableConvertHelper;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentParseResult;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ExtractListenerAdapter;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.ToastUtils;

final class PlayBackgroundCallback extends ExtractListenerAdapter {
    final FileDocumentHandler handler;
    final NovelItem novelItem;
    final DocumentAnalyzer analyzer;

    PlayBackgroundCallback(FileDocumentHandler handler, NovelItem novelItem, DocumentAnalyzer analyzer) {
        this.handler = handler;
        this.novelItem = novelItem;
        this.analyzer = analyzer;
    }

    @Override
    public void onProgress() {
        DocumentParseResult result = new DocumentParseResult();
        result.documents = ReadableConvertHelper.parseArticleReadables(novelItem,analyzer);
        // getReadIndex supplies the document that playback starts from for this item.
        result.selectedIndex = ReadableConvertHelper.getReadIndex(novelItem);

        // With no documents there is nothing to read, so the user is told and playback is skipped.
        if (CollectionUtils.isEmpty(result.documents)) {
            Logger.debug("FileDocumentHandler", "playBackground()| item is null");
            ToastUtils.show(ReadAssistantApp.getAppContext(), "获取播报内容失败");
            return;
        }

        // Playback is blocked only when the network is down and the current offline resource is
        // also not downloaded; either one alone is enough to continue.
        if (!NetworkUtils.isNetworkAvailable() && !OfflineResourceHelper.isCurrentDownloaded()) {
            Logger.debug("FileDocumentHandler", "playBackground()| offline mode and network not available");
            ToastUtils.show(ReadAssistantApp.getAppContext(), "网络未连接，无法在线朗读");
            return;
        }
        DocumentManager.getInstance().playDocuments(result.documents, result.selectedIndex, DocumentType.FILE_DOC);
    }

    @Override
    public void onFinish() {
        ToastUtils.show(ReadAssistantApp.getAppContext(), "解析章节内容失败");
    }
}

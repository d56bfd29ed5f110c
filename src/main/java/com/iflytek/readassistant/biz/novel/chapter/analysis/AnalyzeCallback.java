/*
 * Listens for chapter-list and chapter-URL events from NovelChapterListManager on behalf of one
 * DocumentAnalyzer and ignores events for any other novel id. When the chapter list for the
 * analyzer's novel arrives, it passes the item to NovelListController.setUpdated, reloads the
 * analyzer's segments from cache and reports progress. A matching URL event reports finish
 * instead. Both matching paths unregister the callback from the manager.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import com.iflytek.readassistant.biz.novel.chapter.NovelChapterListManager;
import com.iflytek.readassistant.biz.novel.chapter.NovelDataCallback;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ExtractListener;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.data.model.ChapterInfo;

import java.util.List;

final class AnalyzeCallback implements NovelDataCallback {

    final ExtractListener listener;
    final DocumentAnalyzer analyzer;
    final NovelChapterListManager analysisManager;

    AnalyzeCallback(DocumentAnalyzer analyzer, ExtractListener listener, NovelChapterListManager analysisManager) {
        this.analyzer = analyzer;
        this.listener = listener;
        this.analysisManager = analysisManager;
    }

    @Override
    public void onChaptersReady(NovelItem documentInfo, List<ChapterInfo> list) {
        // A null item or an analyzer without document info counts as no match, and events for
        // other novel ids leave the callback registered.
        if(documentInfo != null && analyzer.documentInfo != null
                && documentInfo.getNovelId().equals(analyzer.documentInfo.getNovelId())){
            NovelListController.getInstance();
            NovelListController.setUpdated(documentInfo);

            //列表更新完成之后，从缓存中重新加载列表
            analyzer.loadSegments(analyzer.documentInfo);
            if(listener != null){
                listener.onProgress();
            }

            // The callback is unregistered only after the listener has been told, which keeps it
            // bound to a single chapter-list request.
            analysisManager.removeListener(this);
        }
    }

    @Override
    public void onChapterUrlReady(NovelItem item, String chapterId, String url) {
        if(item != null && analyzer.documentInfo != null
                && item.getNovelId().equals(analyzer.documentInfo.getNovelId())) {
            if(listener != null){
                listener.onFinish();
            }

            analysisManager.removeListener(this);
        }
    }
}

/*
 * Runs in the background for one DocumentAnalyzer. It asks the extractor for the chapter list,
 * saves it on the item and through NovelListController, and reloads the analyzer's segments. It
 * then posts a ListenerNotifyTask to the main handler so waiting listeners are notified on that
 * thread.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.file.FileDescriptionHelper;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.ys.core.thread.TaskHandlers;

import java.util.List;

final class DocumentPrepareTask implements Runnable{
    final DocumentAnalyzer analyzer;

    DocumentPrepareTask(DocumentAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void run() {
        FileDescriptionHelper.extractAsync(analyzer.documentInfo);

        List<ChapterInfo> segmentList;

        // Needs a non-null textSource; analyze submits this task only after checking that.
        segmentList = analyzer.textSource.resolveChapters();
        analyzer.documentInfo.setChapterList(segmentList);

        NovelListController.getInstance().updateItem(analyzer.documentInfo);
        analyzer.loadSegments(analyzer.documentInfo);
        // Posting last ensures segments are loaded before any listener runs.
        TaskHandlers.getMainHandler().post(new ListenerNotifyTask(analyzer));
    }
}

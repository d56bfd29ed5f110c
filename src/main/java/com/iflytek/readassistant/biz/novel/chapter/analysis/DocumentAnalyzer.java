/*
 * Builds and holds the chapter list (segments) for one novel item and reads chapter text. analyze
 * picks a path by the item's source. online_public items use the cached list or ask
 * NovelChapterListManager for one, answered through AnalyzeCallback. online items finish at once.
 * Other items use the list stored on the item, or start a DocumentPrepareTask whose
 * ListenerNotifyTask later notifies the listeners held in AnalyzingListenerManager, so callers for
 * the same id share one task. loadSegments is the shared step that refreshes segments.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import com.iflytek.readassistant.biz.novel.chapter.NovelChapterListManager;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ContentExtractor;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ExtractListener;
import com.iflytek.readassistant.biz.novel.extractor.BookContentExtractor;
import com.iflytek.readassistant.biz.novel.extractor.ContentExtractorFactory;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.ys.core.thread.TaskExecutors;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.zip.FileUtils;

import java.util.ArrayList;
import java.util.List;

public final class DocumentAnalyzer {
    final String docId;
    final NovelItem documentInfo;
    /**
     * Replaced by loadSegments only when a non-empty list is found, otherwise it keeps its earlier
     * contents. getSegments exposes this same list, not a copy.
     */
    private final ArrayList<ChapterInfo> segments = new ArrayList<>();
    /**
     * Null when a file_system item has no path or its file does not exist. analyze then reports
     * progress with no segments, and getText can only return stored content.
     */
    ContentExtractor textSource;

    AnalyzingListenerManager listenerManager;

    public DocumentAnalyzer(NovelItem documentInfo) {
        if(documentInfo == null) {
            throw new RuntimeException("document info is null");
        }

        this.documentInfo = documentInfo;
        this.docId = documentInfo.getNovelId();
        listenerManager = AnalyzingListenerManager.getInstance();

        // file_system items are read from a local file through an extractor chosen by path; every
        // other source gets a BookContentExtractor built from the item.
        if (FileSource.file_system == documentInfo.getSource()) {
            if(!StringUtils.isEmpty(documentInfo.getFilePath())) {
                String filePath = documentInfo.getFilePath();
                if (FileUtils.exists(filePath)) {
                    this.textSource = ContentExtractorFactory.createExtractor(filePath);
                }
            }
        } else {//online or online_public
            this.textSource = new BookContentExtractor(documentInfo);
        }
    }

    public static DocumentAnalyzer create(NovelItem documentInfo) {
        return new DocumentAnalyzer(documentInfo);
    }

    /**
     * The listener must not be null, since each branch calls it directly. onProgress follows
     * loaded segments and also a local file that could not be opened. onStart follows the start of
     * a network request.
     */
    public final void analyze(ExtractListener listener) {
        if (FileSource.online_public == documentInfo.getSource()) {
            //先加载缓存的chapterList，缓存为空时再异步请求最新的chapterList，请求完成后通过回调返回
            loadSegments(documentInfo);
            if(!CollectionUtils.isEmpty(segments)) {
                listener.onProgress();
            }else{
                //需要清除广播进度
                documentInfo.setBroadcastProgressInfo(null);
                // The cleared progress is saved through the list controller before the request
                // starts.
                NovelListController.getInstance().updateItem(documentInfo);
                listener.onStart();

                NovelChapterListManager chapterListManager = NovelChapterListManager.getInstance();
                //添加回调来监听更新chapterList，并在回调发生时通知解析任务回调的发生和当前解析任务的完成
                chapterListManager.addListener(new AnalyzeCallback(this, listener, chapterListManager));
                //请求最新的chapterList
                chapterListManager.requestChapterList(documentInfo);
            }
        } else if (FileSource.online == documentInfo.getSource()) {
            // loadSegments keeps no list for online items, so analysis finishes immediately.
            listener.onFinish();
        } else {
            loadSegments(documentInfo);
            if(!CollectionUtils.isEmpty(segments)) {
                listener.onProgress();
            }else{
                boolean analyzing;

                // An existing entry means a DocumentPrepareTask for this id is already running.
                // This listener then only joins the list and is notified when that task completes.
                analyzing = listenerManager.isAnalyzing(docId);

                if(!analyzing) {//回调列表中不包含listener，说明当前并没有其他listener正在解析
                    // Returning before registering creates no entry, so the next call checks the
                    // file again.
                    if(textSource == null) {//本地文件内容未加载到
                        listener.onProgress();
                        return ;
                    }

                    //如果启动了异步分章任务，在设置segements之后，就会回调回调列表中的listener
                    TaskExecutors.executor.execute(new DocumentPrepareTask(this));
                }

                // Registering creates the entry that marks this id as analyzing until
                // ListenerNotifyTask removes it.
                listenerManager.addListener(docId, listener);
            }
        }
    }

    public final List<ChapterInfo> getSegments() {
        return segments;
    }

    public final int getSegmentCount() {
        return segments.size();
    }

    /**
     * Non-empty content stored on the chapter is returned as is; only otherwise is the extractor
     * asked. Returns null for a null chapter, or when there is neither content nor an extractor.
     */
    public final String getText(ChapterInfo segment) {
        String text = null;
        if(segment != null) {
            String url = segment.getContent();
            if(!StringUtils.isEmpty(url)) {
                text = url;
            }else if(textSource != null){
                text = textSource.readContent(segment);
            }
        }
        return text;
    }

    /**
     * Returns true only when a non-empty list was found and copied into segments; online items
     * always give false.
     */
    final boolean loadSegments(NovelItem document) {
        List<ChapterInfo> segmentList;

        if (FileSource.online_public == document.getSource()) {
            NovelChapterListManager.getInstance();
            segmentList = NovelChapterListManager.loadChapterList(document);
        } else if (FileSource.online == document.getSource()) {
            //和针对fileSource为online的操作保持一致
            return false;
        } else {
            segmentList = document.getChapterList();
        }
        // A null or empty list leaves the previous segments untouched, so a failed reload keeps
        // the chapters already loaded.
        if (!CollectionUtils.isEmpty(segmentList)) {
            segments.clear();
            segments.addAll(segmentList);
            return true;
        }
        return false;
    }
}

/*
 * Receives the events of one DocumentAnalyzer run started by a tap in the file list, and drives
 * its wait dialog. onStart shows the dialog, and both onProgress and onFinish dismiss it before
 * checking the adapter's isCanceled flag. onProgress is handled as the success path: it converts
 * the analyzed item into documents, starts playback and opens BroadcastActivity. onFinish is
 * handled as the failure path and only shows a toast.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.biz.listenfavorite.ui.ArticleEditWaitDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentParseResult;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ExtractListener;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

final class FileDocChapterResolveCallback implements ExtractListener {
    final FileDocAdapter adapter;
    final ArticleEditWaitDialog dialog;
    final NovelItem novelItem;
    final DocumentAnalyzer analyzer;

    FileDocChapterResolveCallback(FileDocAdapter adapter, ArticleEditWaitDialog dialog, NovelItem novelItem, DocumentAnalyzer analyzer) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.novelItem = novelItem;
        this.analyzer = analyzer;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onProgress() {
        dialog.dismiss();
        // Dismissing comes before the cancel check, so the dialog closes whether or not the result
        // is used.
        if (adapter.isCanceled) {
            Logger.debug("FileDocItemAdapter", "onChapterResolved()| is canceled");
            return;
        }

        DocumentParseResult parseResult = DataConverter.buildFavoriteItem(novelItem, analyzer);
        // An empty or missing document list means nothing can be read aloud, so the user is told
        // and playback is not started.
        if (CollectionUtils.isEmpty(parseResult.documents)) {
            Logger.debug("FileDocItemAdapter", "onChapterResolved()| item is null");
            ToastUtils.show(adapter.context, "获取播报内容失败");
            return;
        }
        // Plays from parseResult.selectedIndex with the FILE_DOC type, then opens the broadcast
        // page.
        DocumentManager.getInstance().playDocuments(parseResult.documents, parseResult.selectedIndex, DocumentType.FILE_DOC);
        AndroidUtil.gotoActivity(adapter.context, BroadcastActivity.class, null);
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        if (adapter.isCanceled) {
            Logger.debug("FileDocItemAdapter", "onError()| is canceled");
            return;
        }
        adapter.showToast("获取章节列表失败");
    }
}

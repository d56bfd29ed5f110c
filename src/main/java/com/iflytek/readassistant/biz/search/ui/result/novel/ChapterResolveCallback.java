/*
 * Receives the document analyzer's callbacks for one clicked novel and turns them into UI. onStart
 * shows the wait dialog. onProgress and onFinish both dismiss it, then return early if the
 * adapter's canceled flag was set while waiting. Otherwise onProgress builds the playable
 * documents and opens the broadcast screen, or toasts a failure. onFinish always toasts that the
 * chapter list could not be fetched. The adapter, dialog, novel and analyzer are fixed when
 * ResultItemClickListener creates the callback.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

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

final class ChapterResolveCallback implements
        ExtractListener {

    final LocalNovelSearchAdapter adapter;
    final ArticleEditWaitDialog loadingDialog;
    final NovelItem novelItem;
    final DocumentAnalyzer resolver;

    ChapterResolveCallback(LocalNovelSearchAdapter adapter, ArticleEditWaitDialog loadingDialog, NovelItem novelItem,
                           DocumentAnalyzer resolver) {
        this.adapter = adapter;
        this.loadingDialog = loadingDialog;
        this.novelItem = novelItem;
        this.resolver = resolver;
    }

    @Override
    public final void onStart() {
        loadingDialog.show();
    }

    @Override
    public final void onProgress() {
        loadingDialog.dismiss();
        // The dialog is dismissed before this check, so it closes even after a cancel; only the
        // navigation or toast is skipped.
        if (adapter.canceled) {
            Logger.debug("LocalNovelsSearchAdapter",
                    "onChapterResolved()| is canceled");
            return;
        }
        // The same analyzer instance that ran the analysis is passed in, so its parsed chapters
        // can be turned into documents here.
        DocumentParseResult parseResult = DataConverter.buildFavoriteItem(
                novelItem, resolver);
        // An empty document list means nothing can be played, so the user stays on the search
        // screen with a toast.
        if (CollectionUtils.isEmpty(parseResult.documents)) {
            Logger.debug("LocalNovelsSearchAdapter",
                    "onChapterResolved()| item is null");
            ToastUtils.show(adapter.context,
                    "获取播报内容失败");
        } else {
            // All documents are handed over with the selected index as file documents, and the
            // broadcast activity is opened afterwards without extras.
            DocumentManager
                    .getInstance()
                    .setDocuments(parseResult.documents, parseResult.selectedIndex,
                            DocumentType.FILE_DOC);
            AndroidUtil.gotoActivity(adapter.context, BroadcastActivity.class, null);
        }

    }

    @Override
    public final void onFinish() {
        // A cancel suppresses this failure toast as well.
        loadingDialog.dismiss();
        if (adapter.canceled) {
            Logger.debug("LocalNovelsSearchAdapter", "onError()| is canceled");
            return;
        }
        ToastUtils.show(adapter.context, "获取章节列表失败");
    }
}

/*
 * Reacts to chapter extraction for a novel detail page. Start shows the wait dialog. A progress
 * report dismisses it, converts the article and analyzer into documents and opens them in the
 * broadcast page. Finish dismisses it and shows a chapter-list failure text. Both result paths
 * check the activity's cancelled flag after dismissing, so a cancelled request only closes the
 * dialog.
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
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.LogUtils;

import java.util.Collection;

/**
 * 章节解析完成后打开播报页
 */
final class ChapterResolveCallback implements ExtractListener {


    final NovelDetailActivity activity;

    final ArticleEditWaitDialog dialog;

    final DocumentAnalyzer request;

    ChapterResolveCallback(NovelDetailActivity activity, ArticleEditWaitDialog dialog, DocumentAnalyzer request) {
        this.activity = activity;
        this.dialog = dialog;
        this.request = request;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onProgress() {
        // The dialog is dismissed before the cancel check, so it closes even when the result is
        // dropped.
        dialog.dismiss();

        if (activity.cancelled) {
            LogUtils.d("NovelDetailActivity", "onChapterResolved()| is canceled");
            return;
        }

        DocumentParseResult item = DataConverter.buildFavoriteItem(activity.article, request);
        // An empty document list means there is nothing to play, so the speaker text reports the
        // failure and no broadcast page is opened.
        if (CollectionUtils.isEmpty((Collection) item.documents)) {
            LogUtils.d("NovelDetailActivity", "onChapterResolved()| item is null");
            activity.setSpeakerName("获取播报内容失败");
            return;
        }

        // Documents are loaded into the shared manager before navigating, starting at the
        // converter's selected index, so the broadcast page finds them already open.
        DocumentManager.getInstance().openDocuments(item.documents, item.selectedIndex, DocumentType.FILE_DOC);
        AndroidUtil.gotoActivity(activity, BroadcastActivity.class, null);
    }

    @Override
    public void onFinish() {
        dialog.dismiss();

        if (activity.cancelled) {
            LogUtils.d("NovelDetailActivity", "onError()| is canceled");
            return;
        }
        activity.setSpeakerName("获取章节列表失败");
    }
}

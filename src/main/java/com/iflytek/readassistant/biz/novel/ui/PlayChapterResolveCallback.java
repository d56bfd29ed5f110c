/*
 * Receives the extraction events for one document started by FileDocumentHandler. Both progress
 * and finish close the owner's loading dialog and stop there if the owner has been canceled.
 * onProgress then plays the document with the stored play mode and notifies the finish callback
 * through notifyFinished, while onFinish only notifies.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ExtractListener;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 文档解析回调
 */
final class PlayChapterResolveCallback implements ExtractListener {
    /**
     * 小说文件实体
     */
    private NovelItem document;
    /**
     * 播放模式
     */
    private PlayMode favoriteItem;
    /**
     * 是否自动播放
     */
    private boolean autoPlay;
    /**
     * 是否强制重新识别
     */
    private boolean forceReload;
    /**
     * 完成回调
     */
    private OnFinishCallback chapterCallback;
    final FileDocumentHandler owner;

    public PlayChapterResolveCallback(FileDocumentHandler owner,
                                   NovelItem document, PlayMode favoriteItem, OnFinishCallback chapterCallback) {
        this.owner = owner;
        this.document = document;
        this.favoriteItem = favoriteItem;
        // Set to fixed values for this callback: playback always starts automatically and never
        // forces re-recognition.
        this.autoPlay = true;
        this.forceReload = false;
        this.chapterCallback = chapterCallback;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress() {
        // The dialog is dismissed and cleared before the cancel check, so it closes even for a
        // canceled load. Nulling the field keeps a later event from dismissing the dialog a second
        // time.
        if (this.owner.loadingDialog != null) {
            this.owner.loadingDialog.dismiss();
            this.owner.loadingDialog = null;
        }
        if (this.owner.canceled) {
            Logger.debug("FileDocumentHandler", "onChapterResolved()| is canceled");
            return;
        }
        // Playback uses the document, play mode and flags captured in the constructor.
        this.owner.playDocument(this.document, this.favoriteItem, this.autoPlay,
                this.forceReload);
        FileDocumentHandler.notifyFinished(this.chapterCallback);
    }

    @Override
    public final void onFinish() {
        if (this.owner.loadingDialog != null) {
            this.owner.loadingDialog.dismiss();
            this.owner.loadingDialog = null;
        }
        if (this.owner.canceled) {
            Logger.debug("FileDocumentHandler", "onChapterResolved()| is canceled");
            return;
        }
        // Unlike onProgress, no playback starts here; only the finish callback is notified.
        FileDocumentHandler.notifyFinished(this.chapterCallback);
    }
}

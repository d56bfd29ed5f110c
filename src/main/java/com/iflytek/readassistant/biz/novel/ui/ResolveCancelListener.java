/*
 * Cancelling the loading dialog from FileDocumentHandler.saveFileDocuments marks the handler
 * canceled and signals the caller's OnFinishCallback right away, so the caller is not left waiting
 * for the abandoned parse.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.DialogInterface;

import com.iflytek.readassistant.route.content.NovelItem;

final class ResolveCancelListener implements DialogInterface.OnCancelListener {
    final FileDocumentHandler handler;
    final OnFinishCallback  callback;
    final NovelItem novelItem;

    ResolveCancelListener(FileDocumentHandler handler, OnFinishCallback callback, NovelItem novelItem) {
        this.handler = handler;
        this.callback = callback;
        this.novelItem = novelItem;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        handler.canceled = true;
        FileDocumentHandler.notifyFinished(callback);
    }
}

/*
 * Cancelling the file list's wait dialog sets the adapter's isCanceled flag, so a parse result
 * that arrives later is ignored.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.DialogInterface;

final class FileDocCancelListener implements DialogInterface.OnCancelListener {
    final FileDocAdapter adapter;

    FileDocCancelListener(FileDocAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        adapter.isCanceled = true;
    }
}

/*
 * Dismisses the held ArticleEditWaitDialog when a dialog it is registered on is cancelled,
 * whichever dialog the callback passes in.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.DialogInterface;

/**
 * 取消时关闭对话框的监听器
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final ArticleEditWaitDialog dialog;

    DialogCancelListener(ArticleEditWaitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialog.dismiss();
    }
}

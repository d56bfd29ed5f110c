/*
 * Dismisses the held ArticleEditWaitDialog when the view it is attached to is clicked, whichever
 * view that is.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

/**
 * 关闭对话框的点击事件监听器
 */
final class DialogDismissClickListener implements View.OnClickListener {
    final ArticleEditWaitDialog dialog;

    DialogDismissClickListener(ArticleEditWaitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
